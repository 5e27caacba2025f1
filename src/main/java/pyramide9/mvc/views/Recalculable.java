package pyramide9.mvc.views;

/**
 * This interface allows an object to be resized.
 *
 */
public interface Recalculable {
	/**
	 * Redraw the object.
	 */
	public void recalculate();

}
