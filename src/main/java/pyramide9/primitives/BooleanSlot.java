/*
 * Holds a TBoolean, initially false, that other code can reference.
 */
package pyramide9.primitives;

public class BooleanSlot {
	public TBoolean referencedBoolean = new TBoolean(false);
}
