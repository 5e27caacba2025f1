package pyramide9.loaders;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.List;
import java.util.Map;

import pyramide9.preui.UiManager;

/**
 * Typed access to the keys of the YAML entry a loader is parsing.
 */
public class YamlLoader {
    /** atlas for images; the UiManager atlas when null */
    public TextureAtlas atlas;
    /** name of the file being parsed, without extension */
    public String lastFile;
    /** the list last read by getList */
    public List list;
    private Map node;

    public void setNextYamlNode(Object node) {
        this.node = (Map) node;
    }

    public boolean hasKey(String key) {
        // A key whose value is null counts as absent.
        return node.get(key) != null;
    }

    public String getString(String key) {
        Object value = node.get(key);
        // Non-string values come back through toString, e.g. 5 as "5".
        return value == null ? null : value.toString();
    }

    public Integer getInteger(String key) {
        // Null for a missing key. A value such as 2.5 throws ClassCastException.
        return (Integer) node.get(key);
    }

    public float getFloat(String key) {
        // Accepts any number, e.g. 3 or 2.5. The key must be present.
        return ((Number) node.get(key)).floatValue();
    }

    public boolean getBoolean(String key) {
        // The key must be present, since a null value cannot unbox.
        return (Boolean) node.get(key);
    }

    public List getList(String key) {
        // Also kept in list for later reads.
        list = (List) node.get(key);
        return list;
    }

    public Map getMap(String key) {
        return (Map) node.get(key);
    }

    /** @return the atlas region named by the key's value; null for BLANK or a missing key */
    public TextureAtlas.AtlasRegion getImage(String key) {
        String name = getString(key);
        if (name == null || name.equals("BLANK")) return null;
        return atlas().findRegion(name);
    }

    /** splits the region into cols x rows frames, row by row */
    public Animation<TextureRegion> getAnimation(String region, int cols, int rows, float frameDuration) {
        TextureRegion sheet = atlas().findRegion(region);
        Array<TextureRegion> frames = new Array<>();
        // Frame size uses integer division: a 100x50 region with 3 cols and 2 rows gives 33x25
        // frames, and the leftover pixels are dropped.
        for (TextureRegion[] row : sheet.split(sheet.getRegionWidth() / cols, sheet.getRegionHeight() / rows)) {
            frames.addAll(row);
        }
        return new Animation<>(frameDuration, frames);
    }

    private TextureAtlas atlas() {
        // Resolved on each call, so an atlas set later still takes effect.
        return atlas != null ? atlas : UiManager.instance().atlas();
    }
}
