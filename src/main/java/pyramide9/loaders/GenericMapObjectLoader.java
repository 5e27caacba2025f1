package pyramide9.loaders;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;

import java.util.ArrayList;

/**
 * Reads typed objects from a Tiled map layer and turns them into model objects.
 */
public abstract class GenericMapObjectLoader<T> {
    protected TiledMap map;
    protected ArrayList<T> result = new ArrayList<>();

    public GenericMapObjectLoader(TiledMap map) {
        this.map = map;
    }

    protected String getProperty(MapObject object, String key) {
        // Null when the object has no such property.
        return object.getProperties().get(key, String.class);
    }

    protected int getHeightInTiles() {
        // Map height in tiles, from the TMX "height" property.
        return map.getProperties().get("height", Integer.class);
    }
}
