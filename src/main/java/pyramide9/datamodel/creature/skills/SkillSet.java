/*
 * Container of skills built from the full list of skill definitions, with one Skill per
 * definition. Values come from an optional preset map keyed by skill code.
 */
package pyramide9.datamodel.creature.skills;

import java.util.Map;

import pyramide9.datamodel.SkillInfo;
import pyramide9.objects.containers.NodeMapContainer;
import org.newdawn.slick.util.Log;

public class SkillSet extends NodeMapContainer<Skill> {

    public SkillSet() {
        super();
    }

    public void addSkill(String code, int ID, int intValue, SkillInfo info) {
        add(new Skill(ID, intValue, info));
    }

    /**
     * A code missing from the map, or a null map, gives value 0; for example, map {x=3} over
     * definitions x and y gives x=3 and y=0. Each call adds new entries through add and does not
     * update existing ones.
     */
    public void initFromSkillList(Map<String, Integer> skillSet, NodeMapContainer<SkillInfo> skillInfo) {
        for (SkillInfo skill : skillInfo) {
            if (skillSet != null && skillSet.containsKey(skill.code)) {
                addSkill(skill.code, skill.ID, skillSet.get(skill.code), skill);
            } else {
                addSkill(skill.code, skill.ID, 0, skill);
            }
        }
    }

    @Override
    public void outputValues() {
        for (Skill s : list) {
            Log.info("Skill: " + s.info.name + " (" + s.ID + "/" + s.info.ID + ")");
        }
    }
}
