/*
 * Holds one Stat per stat definition, keyed by the definition's ID. It can be filled from a preset
 * map of values keyed by stat code, or filled again later. A repeat fill updates existing entries
 * in place instead of adding duplicates.
 */
package pyramide9.datamodel.creature.skills;

import java.util.Map;

import pyramide9.datamodel.StatInfo;
import pyramide9.objects.containers.NodeMapContainer;
import org.newdawn.slick.util.Log;

public class StatSet extends NodeMapContainer<Stat> {

    public StatSet() {
        super();
    }

    public void addStat(String code, int ID, int intValue, StatInfo info) {
        add(new Stat(ID, intValue, info));
    }

    /**
     * Each definition gets its preset value if the map is non-null and has the code, and 0
     * otherwise. A Stat with that ID is overwritten if it exists, or added if not. For example,
     * preset {str=5} on a set holding str=2 and dex=4 leaves str=5 and dex=0. Stats whose
     * definitions are not in the list keep their values.
     */
    public void initFromStatList(Map<String, Integer> characterPresetStatValues, NodeMapContainer<StatInfo> statModelInfo) {
        for (StatInfo stat : statModelInfo) {
            if (characterPresetStatValues != null && characterPresetStatValues.containsKey(stat.code)) {
                if (containsWithID(stat.ID)) {
                    getByID(stat.ID).value.value = characterPresetStatValues.get(stat.code);
                } else {
                    addStat(stat.code, stat.ID, characterPresetStatValues.get(stat.code), stat);
                }
            } else {
                if (containsWithID(stat.ID)) {
                    getByID(stat.ID).value.value = 0;
                } else {
                    addStat(stat.code, stat.ID, 0, stat);
                }
            }
        }
    }

    @Override
    public void outputValues() {
        for (Stat s : list) {
            Log.info("Stat: " + s.info.name + " (" + s.ID + "/" + s.info.ID + ") -> " + s.value.value);
        }
    }

    /**
     * Zeroes every value but keeps all Stat entries.
     */
    public void resetAllToZero() {
        for (Stat s : list) {
            s.value.value = 0;
        }
    }

}
