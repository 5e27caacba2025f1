package pyramide9.mvc;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Cualquiera que use AssetManager::get tiene que implementar la interface y
 * volver a buscar los objetos cargados en onAssetsLoaded.
 */
public interface AssetWanter {

	/**
	 * Called before the manager loads; onAssetsLoaded runs only after loading has finished.
	 */
	public void queueAssets(AssetManager assets);

	public void onAssetsLoaded(AssetManager assets);
}
