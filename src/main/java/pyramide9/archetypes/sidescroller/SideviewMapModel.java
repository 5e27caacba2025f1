/*
 * Loads the side-view map in two phases. Queueing assets reads the map list, and once assets are
 * loaded the map whose code is mapCode is loaded into a new SideviewMap. mapCode must be set
 * before then, and getMap returns null until it happens.
 */
package pyramide9.archetypes.sidescroller;

import com.badlogic.gdx.assets.AssetManager;

import pyramide9.map.MapManager;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.models.PyramideModel;

public class SideviewMapModel extends PyramideModel {

    public MapManager<SideviewMap> mapManager = null;
    /** Catalogue code of the map to load. */
    public String mapCode;
    public SideviewMap map;

    public SideviewMapModel() {
        super();
        mapManager = new MapManager<>();
    }

    @Override
    public void queueAssets(AssetManager assets) {
        super.queueAssets(assets);
        mapManager.loadMapList();
    }

    @Override
    public void onAssetsLoaded(AssetManager assets) {
        map = mapManager.loadMap(mapCode, new SideviewMap());
    }

    @Override
    public PyramideMap getMap() {
        return map;
    }
}
