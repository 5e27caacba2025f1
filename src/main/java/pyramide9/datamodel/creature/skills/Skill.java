/*
 * A numeric skill value linked to its SkillInfo. The caller supplies the ID, and the code is
 * copied from the definition.
 */
package pyramide9.datamodel.creature.skills;

import pyramide9.datamodel.SkillInfo;
import pyramide9.objects.Numeric;

public class Skill extends Numeric {

    public SkillInfo info;

    public Skill(int ID, int intValue, SkillInfo setInfo) {
        super(ID, intValue);
        info = setInfo;
        code = setInfo.code;
    }
}
