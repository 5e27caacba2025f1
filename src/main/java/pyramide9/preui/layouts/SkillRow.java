/*
 * A pair of labels, a skill's name and its value, bound to one skill ID. Built from a SkillSet it
 * shows the current value; built from the full skill list the value starts at 0. setValue
 * refreshes it later.
 */
package pyramide9.preui.layouts;

import pyramide9.datamodel.SkillInfo;
import pyramide9.datamodel.creature.skills.SkillSet;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.elements.PyramideLabel;

public class SkillRow {
    public PyramideLabel skillName ;
    public PyramideLabel skillValue;
    public int skillID;
    
    public SkillRow(SkillSet skillSet, int setSkillID) {
        skillID = setSkillID;
        
        // Looks up the same ID twice, once for the name and once for the value.
        skillName = new PyramideLabel(skillSet.getByID(skillID).info.name);
        skillValue = new PyramideLabel(skillSet.getByID(skillID).value.value);
    }
    
    public SkillRow(NodeMapContainer<SkillInfo> fullSkillList, int setSkillID) {
        skillID = setSkillID;
        
        skillName = new PyramideLabel(fullSkillList.getByID(skillID).name);
        skillValue = new PyramideLabel(0);
    }
    
    public void setValue(SkillSet skillSet) {
        // Prefixes the value with two spaces, so it stands apart from the name column.
        skillValue.setText("  " + skillSet.getByID(skillID).value);
    }
}
