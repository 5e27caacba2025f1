/*
 * Wraps a mutable long; toString gives its decimal form.
 */
package pyramide9.primitives;

public class TLong {
	public long value;
	
	public TLong(long setValue) {
		value = setValue;
	}
	
	public String toString() {
		return String.valueOf(value);
	}
}
