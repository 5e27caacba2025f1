/*
 * A Boolean Slot that prints as yes or no instead of true/false.
 */
package pyramide9.primitives;

import pyramide9.datamodel.Slot;

public class TBoolean extends Slot<Boolean> {
	public TBoolean(boolean setValue) {
		value = setValue;
	}
	
	public String toString() {
		if (value) {
			return "yes";
		} else {
			return "no";
		}
	}
}
