/*
 * Owns a libGDX AssetManager, a LoadingScreen that keeps a reference back to this manager, and the
 * AssetWanter objects registered with it.
 */
package pyramide9.mvc.loading;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import java.util.ArrayList;
import java.util.List;

import pyramide9.mvc.AssetWanter;
import pyramide9.mvc.PyramideGame;

/**
 * Holds the asset manager, the loading screen and the registered asset wanters.
 */
public class LoadManager {
	
	private AssetManager assets;
	private List<AssetWanter> wanters = new ArrayList<AssetWanter>();
	private final LoadingScreen loadingScreen;
	private final PyramideGame game;
	private Screen nextScreen;

	
	public LoadManager(PyramideGame game) {
		assets = new AssetManager();
		loadingScreen = new LoadingScreen(this);
		this.game = game;

		// TiledMap assets queued on this manager are read through TmxMapLoader.
		assets.setLoader(TiledMap.class, new TmxMapLoader());
		
	}
	
	public void registerWanter(AssetWanter wanter) {
		// Wanters stay in the order they were registered, and adding the same wanter twice lists
		// it twice.
		wanters.add(wanter);
	}
}
