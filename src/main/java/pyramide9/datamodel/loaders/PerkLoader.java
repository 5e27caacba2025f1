/*
 * Builds a PerkInfo per YAML entry from the common entity fields, an optional image and a group.
 * It also fills two lists of Groovy scripts, requirements from reqs and effects from effect,
 * wrapping each string in its own GroovyPyramideScript.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.PerkInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.preui.processors.Pylon;

public class PerkLoader extends DataNodeLoader<PerkInfo> {

    public NodeMapContainer<GroupInfo> groups;

    public PerkLoader(String fromPath, NodeMapContainer<GroupInfo> actionGroups) {
        // The atlas comes from Pylon.INSTANCE, so it must be set up before a PerkLoader is
        // constructed.
        super(fromPath, Pylon.INSTANCE.atlas);
        wildcardFileExtension = "perks";
        groups = actionGroups;
    }


    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);

        PerkInfo perk = new PerkInfo();
        if (ya.hasKey("image")) perk.image = ya.getImage("image");

        perk.ID = results.getFreeID();
        perk.name = entityName;
        perk.code = entityCode;
        perk.rating = entityRating;
        perk.description = entityDescription;
        setGroup(perk,groups);

        if (ya.hasKey("reqs")) {
            ya.getList("reqs");
            for (Object o2 : ya.list) {
                // Each list element must be a String; any other type throws ClassCastException.
                perk.requirements.add(new GroovyPyramideScript((String) o2));
            }
        }

        if (ya.hasKey("effect")) {
            ya.getList("effect");
            for (Object o2 : ya.list) {
                // Effect scripts keep the order of the YAML list.
                perk.groovyEffectScripts.add(new GroovyPyramideScript((String) o2));
            }
        }

        results.add(perk);
    }
}
