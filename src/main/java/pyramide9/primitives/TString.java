/*
 * Wraps a mutable String; the no-argument constructor leaves it null.
 */
package pyramide9.primitives;

public class TString {
	public String value;

	public TString(String setValue) {
		value = setValue;
	}

	public TString() {}
	
	public String toString() {
		return value;
	}
}
