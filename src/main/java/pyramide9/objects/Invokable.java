package pyramide9.objects;

/**
 * This interface is a brute method of creating a callback
 * @see ClickProcessor
 *
 */
public interface Invokable {
	/**
	 * Called with no arguments; the implementer must hold any state it needs.
	 */
	public void invoke();
}
