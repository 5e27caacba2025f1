package pyramide9.map;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import pyramide9.datamodel.MapInfo;
import pyramide9.datamodel.loaders.MapYamlLoader;
import pyramide9.objects.containers.NodeMapContainer;

/**
 * Reads the map catalogue (data/maps/maps.yml) and loads maps from it by code.
 */
public class MapManager<T extends PyramideMap> {

    private static final String MAP_LIST_PATH = "data/maps/maps.yml";

    private NodeMapContainer<MapInfo> maps;

    private final AssetManager assets = new AssetManager();

    public MapManager() {
        // TMX files are loaded as TiledMap through this manager.
        assets.setLoader(TiledMap.class, new TmxMapLoader());
    }

    public void loadMapList() {
        // Must run before loadMap, because maps stays null until then.
        maps = new MapYamlLoader(MAP_LIST_PATH).load();
    }

    // loads the TMX of the given catalogue entry into the map, synchronously
    public T loadMap(String code, T map) {
        MapInfo info = maps.getByCode(code);
        map.loadDir = info.directory;
        // E.g. directory "data/maps/town" and tmx "town.tmx" give "data/maps/town/town.tmx".
        map.path = info.directory + "/" + info.tmx;
        map.queueAssets(assets);
        // Blocks until every queued asset is loaded, so onAssetsLoaded can read the map at once.
        assets.finishLoading();
        map.onAssetsLoaded(assets);
        return map;
    }
}
