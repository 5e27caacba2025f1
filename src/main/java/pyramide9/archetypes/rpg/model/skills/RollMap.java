package pyramide9.archetypes.rpg.model.skills;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The YAML map of a skill-roll interaction, in file order.
 */
public class RollMap extends LinkedHashMap<Object, Object> {

    @SuppressWarnings("unchecked")
    public RollMap(Map source) {
        // Copies the source's entries in the source's iteration order. A null source throws.
        super(source);
    }

    public String getString(Object key) {
        // A missing key gives null. A value of another type throws ClassCastException.
        return (String) get(key);
    }

    public Map getMap(Object key) {
        return (Map) get(key);
    }
}
