/*
 * A screen that holds its LoadManager and draws nothing in render.
 */
package pyramide9.mvc.loading;

import pyramide9.mvc.BaseScreen;

public class LoadingScreen extends BaseScreen {
	private final LoadManager registry;

	public LoadingScreen(LoadManager registry) {
		this.registry = registry;
	}

	@Override
	public void render(float delta) {


	}

}
