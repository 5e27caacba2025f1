package pyramide9.archetypes.sidescroller;

import com.badlogic.gdx.assets.AssetManager;

import pyramide9.map.MapManager;
import pyramide9.mvc.models.PyramideModel;

public class SideviewMapModel extends PyramideModel {

    public MapManager<SideviewMap> mapManager = null;

    public SideviewMapModel() {
        super();
        mapManager = new MapManager<>();
    }

    @Override
    public void queueAssets(AssetManager assets) {
        super.queueAssets(assets);
        mapManager.loadMapList();
    }
}
