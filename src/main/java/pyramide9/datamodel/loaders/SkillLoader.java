/*
 * Creates one SkillInfo per YAML entry with the next free ID from results and the entry's name and
 * code, then appends it.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.SkillInfo;
import pyramide9.loaders.DataNodeLoader;

public class SkillLoader extends DataNodeLoader<SkillInfo> {

    public SkillLoader(String fromPath) {
        super(fromPath);
        wildcardFileExtension = "skills";
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        SkillInfo skill = new SkillInfo();

        skill.ID = results.getFreeID();
        skill.name = entityName;
        skill.code = entityCode;

        results.add(skill);
    }
}
