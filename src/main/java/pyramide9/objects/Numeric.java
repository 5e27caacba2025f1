package pyramide9.objects;

import pyramide9.primitives.Int;

/**
 * A node holding a single numeric value.<br/>
 * If possible, use a fully qualified object instead.
 *
 */
public class Numeric extends Node {
	public Int value;


	/**
	 *
	 * @param setID the ID this item will respond to
	 * @param value the initial value
	 */
	public Numeric(int setID,int value) {
		ID = setID;
		this.value = new Int(value);
	}

	/**
	 *
	 * @param setCode the code this item will respond to
	 * @param value the initial value
	 */
	public Numeric(String setCode,int value) {
		code = setCode;
		// A node built from a code gets ID -1 instead of a numeric ID.
		ID = -1;
		this.value = new Int(value);
	}
	@Override
	public String toString() {
		return Integer.toString(value.value);
	}

}
