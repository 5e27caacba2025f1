/*
 * Sets up the libGDX game that holds the registered states. create builds the shared texture atlas
 * and UI skin and gives them to the Pylon singleton. It then makes the YAML state loader and last
 * calls the init hook, so a subclass's init can already use loadState. attachState records each
 * state both by ID and in a list and links it back to this game. render clears the colour buffer
 * before the active screen draws. The deprecated initAllStates loads every state's assets at once
 * and then runs each state's onAssetsLoaded and init.
 */
package pyramide9.mvc;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

import pyramide9.loaders.state.StateLoader;
import pyramide9.loaders.state.YamlStateLoader;
import pyramide9.multimedia.Music;
import pyramide9.multimedia.Sound;
import pyramide9.mvc.states.PyramideState;
import pyramide9.preui.UiManager;
import pyramide9.preui.processors.Pylon;

public class PyramideGame extends Game {

	public TextureAtlas atlas;
	public HashMap<String, PyramideState> states = new HashMap<>();
	public ArrayList<PyramideState> stateIterationList = new ArrayList<>();
	public StateLoader stateLoader;

	/**
	 * La attachea muchas veces, con 1 vez alcanza y sobra
	 *
	 * @param state
	 */
	public void attachState(PyramideState state) {
		// A state already attached is ignored, so calling this more than once for the same state
		// has no effect.
		if (!states.containsValue(state)) {
			states.put(state.ID, state);
			stateIterationList.add(state);
			// The back-reference lets the state reach this game.
			state.genericGame = this;
		}
	}

	protected void loadConfig() {
		// Music stays disabled unless the config file turns it on.
		Music.instance().isEnabled = false;
		Yaml yaml = new Yaml();
		if (Gdx.files.internal("data/config.yml").exists()) {
			Map<String, Object> config;
			try {
				// The file's existence is checked through Gdx internal files, but it is read with
				// java.nio from the relative path data/config.yml, so that path depends on the
				// working directory.
				config = yaml.load(new String(Files.readAllBytes(
						Paths.get("data", "config.yml")
				)));
				// The "music" value must be a YAML boolean, or the cast throws ClassCastException.
				if (config != null && config.containsKey("music"))
					Music.instance().isEnabled = (Boolean) config.get("music");
			} catch (IOException ex) {
				// On a read failure the warning is logged and music stays disabled.
				Logger.getLogger(PyramideGame.class.getName()).log(Level.WARNING, null, ex);
			}
		} else {
			Music.instance().isEnabled = false;
		}
	}

	@Override
	public void render() {
		// Only the colour buffer is cleared on each frame, and then Game.render draws the current
		// screen.
		Gdx.graphics.getGL20().glClear(
				GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}

	public void loadAllData() {
		Music.instance().load();
		Sound.instance().load();
	}

	public PyramideState loadState(String file) {
		return stateLoader.load(file);
	}

	/**
	 * Intentar no meter cosas de cliente acá, en vez usar el init()
	 */
	@Override
	public void create() {

		Pylon.INSTANCE.game = this;

		atlas = new TextureAtlas("data/imgpacked/packed.atlas");

		UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
		UiManager.instance().setAtlas(atlas);
		Pylon.INSTANCE.atlas = atlas;

		// The loader is created before init() so that subclass initialisation can load states.
		stateLoader = new YamlStateLoader(this);

		init();
	}

	public void postInit() {
	}

	public void init() {
	}

	@Deprecated
	public void initAllStates() {
		new File("data/imgpacked/").mkdirs();
		new File("data/tilespacked/").mkdirs();

		// ----------------------------------------------------------------
		AssetManager assets = new AssetManager();
		// Tiled maps are loaded with TmxMapLoader.
		assets.setLoader(TiledMap.class, new TmxMapLoader());
		Pylon.INSTANCE.assets = assets;

		// ---------------------------------------------------------------
		assets.load("data/imgpacked/packed.atlas", TextureAtlas.class);

		// The states are stored in a HashMap, so the order in which they queue and initialise is
		// not defined.
		for (Map.Entry<String, PyramideState> state : states.entrySet()) {
			state.getValue().queueAssets(assets);
		}
		// finishLoading blocks until every queued asset is loaded, so onAssetsLoaded below can
		// fetch them.
		assets.finishLoading();

		Pylon.INSTANCE.atlas = atlas;

		// armor init
		for (PyramideState state : states.values()) {
			// Each state gets its loaded assets before its init runs.
			state.onAssetsLoaded(assets);
			state.init();
		}
	}
}
