/*
 * Holds a TLong, initially zero, that other code can reference.
 */
package pyramide9.primitives;

public class LongSlot {
	public TLong referencedLong = new TLong(0);
}
