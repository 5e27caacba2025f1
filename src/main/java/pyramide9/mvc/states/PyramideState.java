package pyramide9.mvc.states;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;
import java.util.Objects;

import pyramide9.mvc.AssetWanter;
import pyramide9.mvc.PyramideGame;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.mvc.models.PyramideModel;
import pyramide9.mvc.views.PyramideAudioView;
import pyramide9.mvc.views.PyramideView;

/**
 * A GameState is a Controller in the MCV pattern. Usually controls 1 model and 1 view.
 *
 * A state should contain a group of models, views, and controllers that relates to that state. An example would
 * be a randomly generated level, any particle effects, or whatever would be annihilated at the end of the level.
 */
public class PyramideState implements Screen, AssetWanter {
	public PyramideGame genericGame;
    public PyramideView mainView = null;
    public PyramideModel mainModel = null;
    protected PyramideController mainController = null;
    protected PyramideAudioView audioView = null;

	public String ID;

	public ArrayList<PyramideView> views = new ArrayList<PyramideView>();
	public ArrayList<PyramideModel> models = new ArrayList<PyramideModel>();
	public boolean fullyInitted = false;

	public PyramideState(String setID) {
		ID = setID;
	}
    /**
     * Fails fast with a NullPointerException when the source view has no font generator, rather
     * than copying a null.
     */
    public void syncStyles(PyramideState fromState) {
		Objects.requireNonNull(fromState.mainView.fontGenerator);
		this.mainView.fontGenerator = fromState.mainView.fontGenerator;
	}
	public void changeState(String stateCode) {
	}

	/**
	 * Do setup that doesn't depend on loading anything
	 * Do not load anything inside init!
	 */
	public void init() {
		// Order is models, audio, views, then controller, so views can rely on initialised models.
		for (PyramideModel m : models) {
			m.init();
		}

		if (audioView != null) {
			audioView.init();
		}
		for (PyramideView v : views) {
			v.init();
			// Every view ends up with an input controller, a plain PyramideController by default.
			if (v.input == null) {
				v.input = new PyramideController();
			}
		}
		if (mainController != null) {
			mainController.init();
		}
	}

	public void render(float delta) {
		// The model is updated before the view renders, so each frame draws the current state.
		// mainView must not be null here.
		if (mainModel != null) {
			mainModel.update(delta);
		}
		mainView.render(delta);
		// first update the model
		// then update the view
	}
	public void resize(int width, int height) {
		mainView.resize(width, height);
		// screen has resized so we need to repaint the view
	}

	public void show() {
		for (PyramideModel m : models) {
			m.show();
		}
		if (audioView != null) {
			audioView.show();
		}
		for (PyramideView v : views) {
			v.show();
		}
		if (mainController != null) {
			mainController.show();
		}
	}
	/**
	 * Only mainView and the controller are hidden; other views and models get no hide call.
	 */
	public void hide() {
		mainView.hide();
		if (mainController != null) {
			mainController.hide();
		}
	}
	public void pause() {
	}
	public void resume() {
	}
	public void dispose() {
		mainView.dispose();
	}

	//////////// asset management
	public void queueAssets(AssetManager assets) {
		// queue up assets first
		if (mainModel == null) {
			// Falls back to the first model and view, then adds the main ones to the lists. This
			// way init, show and postInit reach them even if they were only assigned directly.
			// Only the main model and view queue assets.
			if (!models.isEmpty()) {
				mainModel = models.get(0);
			}
		}
		if (mainView == null) {
			if (!views.isEmpty()) {
				mainView = views.get(0);
			}
		}
		if (mainModel != null && !models.contains(mainModel)) {
			models.add(mainModel);
		}
		if (mainView != null && !views.contains(mainView)) {
			views.add(mainView);
		}
		if (mainModel != null) {
			mainModel.queueAssets(assets);
		}
		if (mainView != null) {
			mainView.queueAssets(assets);
		}
	}

	/**
	 * Same order as queueAssets: model before view.
	 */
	public void onAssetsLoaded(AssetManager assets) {
		// process assets after they're loaded
		if (mainModel != null) {
			mainModel.onAssetsLoaded(assets);
		}
		if (mainView != null) {
			mainView.onAssetsLoaded(assets);
		}
	}

	/**
	 * called after showing. do any initialization that depends on asset loading here
	 */
	public void postInit() {
		for (PyramideModel m : models) {
			m.postInit();
		}
		for (PyramideView m : views) {
			m.postInit();
		}
		if (mainController != null) {
			mainController.postInit();
		}
	}
}
