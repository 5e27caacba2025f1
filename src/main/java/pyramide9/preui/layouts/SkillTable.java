/*
 * A table with one row per entry in the full skill list. Each row places a SkillRow's name and
 * value labels side by side. setTable then refreshes every row from a SkillSet, which looks up
 * values by the same IDs.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import pyramide9.datamodel.SkillInfo;
import pyramide9.datamodel.creature.skills.SkillSet;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.elements.PyramideTable;

/**
 * SkillTable with fade effects and update-method
 */
public class SkillTable extends PyramideTable {
    
    public ArrayList<SkillRow> skillRows = new ArrayList();
    
    public SkillTable(NodeMapContainer<SkillInfo> fullSkillList) {
        // Rows follow the order of fullSkillList.list, and each row is keyed by that entry's ID.
        for(SkillInfo thisInfo : fullSkillList.list) {
            SkillRow skillRow = new SkillRow(fullSkillList,thisInfo.ID);
            skillRows.add(skillRow);
            this.row();
            this.add(skillRow.skillName);
            this.add(skillRow.skillValue);
        }
    }
    
    public void setTable(SkillSet skills) {
        for(SkillRow skillRow : skillRows)
            skillRow.setValue(skills);
    }
    
    public void fadeout() {
        // A zero duration makes the table transparent at once.
        addAction(Actions.fadeOut(0f));
    }
    
    public void fadein() {
        // Fades out over 0.1 s and back in over 0.1 s, so it briefly dims even when already
        // visible: 0.2 s in total.
        addAction(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f)));
    }
}
