/*
 * Wraps a single char as a mutable object, with an isNull flag that defaults to false.
 */
package pyramide9.primitives;

//primitive char wrapper
public class Char {

	public char value;
	public boolean isNull = false;
	
	public Char(char setChar) {
		value = setChar;
	}
	

	public Char(char setChar, boolean setNull) {
		value = setChar;
		isNull = setNull;
	}

	
	public String toString() {
		return Character.toString(value);
	}
}
