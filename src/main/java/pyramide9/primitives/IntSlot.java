/*
 * Holds an Int, zero unless given, whose current value value() returns.
 */
package pyramide9.primitives;

public class IntSlot {
	public Int referencedInt = new Int(0);
	public int value() {
		return referencedInt.value;
	}
	
	public IntSlot() {
		
	}
	
	public IntSlot(int setValue) {
		referencedInt.value = setValue;
	}
}
