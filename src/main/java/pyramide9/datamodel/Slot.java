package pyramide9.datamodel;

/**
 * A slot is anything that can hold one element of a certain type (or subclass), like a belt slot or inventory piece.  when
 * a value is placed in this slot it will reference the actual object.  for immutable data you MUST use a copy.
 *
 */
public class Slot<t> {
	
	public t value;

	public Slot(t value) {
		this.value = value;
	}
	
	/**
	 * An empty slot holds null, so value must be checked before use.
	 */
	public Slot() {
		value = null;
	}
}
