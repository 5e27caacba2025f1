/*
 * Callback that runs an action through its single process method.
 */
package pyramide9.objects;

public interface ClickProcessor {
	public void process();
}
