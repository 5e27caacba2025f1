package pyramide9.objects;

import pyramide9.mvc.views.Recalculable;

/**
 * Used to show that an object can be blocked from user input and hidden from display (equivalent to invisible, as far
 * as other simulation objects are concerned).
 */
public interface Toggleable extends Recalculable {
	/**
	 * Enables this component.
	 */
	public void enable();
	/**
	 * The counterpart of enable: a disabled component takes no user input and is hidden.
	 */
	public void disable();
	public boolean isEnabled();
}
