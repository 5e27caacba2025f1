/*
 * Keeps two stat sets filled from the same definitions and preset values. The baseline holds the
 * starting numbers, and the adjusted set can be changed and later restored from it, stat by stat,
 * by ID.
 */
package pyramide9.datamodel.creature.skills;

import com.badlogic.gdx.Gdx;

import java.util.Map;

import pyramide9.datamodel.StatInfo;
import pyramide9.objects.containers.NodeMapContainer;

public class DynamicStatSet {

    public StatSet baselineStats = new StatSet();
    public StatSet adjustedStats = new StatSet();

    public DynamicStatSet() {

    }

    /**
     * Copies each baseline value into the adjusted stat with the same ID. This relies on both sets
     * holding the same IDs, which initFromStatList provides by filling both from one definition
     * list.
     */
    public void resetToBaseline() {
        for (Stat s : baselineStats.list) {
            adjustedStats.getByID(s.ID).value.value = s.value.value;
        }
    }

    public void initFromStatList(Map<String, Integer> valueList,
            NodeMapContainer<StatInfo> statList) {
        baselineStats.initFromStatList(valueList, statList);
        // Each set builds its own Stat objects, so changing an adjusted value leaves the baseline
        // intact.
        adjustedStats.initFromStatList(valueList, statList);
    }

    public void outputAdjustedValues() {
        for (Stat s : adjustedStats) {
            Gdx.app.log("debug", "stat "+s.info.code+", value " + s.value.value);
        }
        
    }
    
}
