/*
 * Reads creature definitions into CreatureModelInfo objects collected in a CreatureInfoList. The
 * constructor swaps results for that list type so that load() can return it with a cast. parseYaml
 * fills numeric attributes and copies the skills and stats maps. It equips and stocks items
 * through the item container and looks up actions by code. Items and actions are processed only
 * when their containers are non-null; ID, rating, tags, definitions and custom fields are applied
 * last, just before the creature is appended.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.creature.CreatureInfoList;
import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;

public class CreatureModelInfoLoader extends DataNodeLoader<CreatureModelInfo> {

    private NodeMapContainer<ItemInfo> items;
    private NodeMapContainer<ActionInfo> actions;
    public CreatureModelInfoLoader(String fromPath , NodeMapContainer<ItemInfo> setItems, NodeMapContainer<ActionInfo> actions) {
        super(fromPath);
        // Replaces the base results container; the cast in load() depends on this type.
        results = new CreatureInfoList();
        wildcardFileExtension = "creatures";
        items = setItems;
        this.actions = actions;
    }

    @Override
    public CreatureInfoList load() {
        return (CreatureInfoList) super.load();
    }

    @Override
    public void parseYaml(Object o) {

        super.parseYaml(o);

        CreatureModelInfo creature = new CreatureModelInfo(entityName,entityCode,items);
        if (ya.hasKey("hp")) creature.hp = ya.getInteger("hp");
        if (ya.hasKey("sight")) creature.sightRange = ya.getInteger("sight");
        if (ya.hasKey("speed")) creature.speed = ya.getInteger("speed");
        if (ya.hasKey("template")) creature.templateID = ya.getString("template");
        if (ya.hasKey("skills")) {
            // Each key is cast to String and each value to Integer, so a non-integer level throws
            // ClassCastException.
            HashMap<String, Integer> skills = new HashMap<>(); // copy map
            Map skillYaml = ya.getMap("skills");
            for (Object skillName : skillYaml.keySet()) {
                Integer skillLevel = ((Integer)skillYaml.get(skillName));
                skills.put((String) skillName, skillLevel);
            }
            creature.skillList = skills;
        }

        // Each listed code is equipped with a count of 1; the key is skipped entirely when no item
        // container was given.
        if (ya.hasKey("equip") && items != null) {
            ya.getList("equip");
            for (Object itemCode : ya.list) {
                creature.equippedItems.addItemByCode((String) itemCode, 1);
            }
        }

        if (ya.hasKey("actions") && actions != null) {
            ya.getList("actions");
            for (Object actionName : ya.list) {
                creature.actions.add(actions.getByCode((String)actionName));
            }
        }

        if (ya.hasKey("items") && items != null) {
            ya.getList("items");
            for (Object o2 : ya.list) {
                // Entries have the form "code amount", e.g. "arrow 20" adds 20 of arrow; a missing
                // amount throws ArrayIndexOutOfBoundsException and a non-numeric one throws
                // NumberFormatException.
                String itemCode = ((String)o2).split(" ")[0];
                String amount = ((String)o2).split(" ")[1];
                creature.getInventory().addItemByCode(itemCode, Integer.parseInt(amount));
            }
        }

        if (ya.hasKey("stats")) {
            Gdx.app.log("debug","parse stats");
            Map<String, Integer> stats = new HashMap<>(); // copy map
            Map statYaml = ya.getMap("stats");
            for (Object statName : statYaml.keySet()) {
                Integer statValue = ((Integer)statYaml.get(statName));
                stats.put((String) statName, statValue);
                Gdx.app.log("debug","Added stat: " + statName);
            }

            creature.statList = stats;
        }
        creature.name = entityName;
        // The ID is taken from results before the creature is added to it.
        creature.ID = results.getFreeID();
        creature.rating = entityRating;
        this.setTags(creature);
        parseDefinitions(results);
        parseCustomFields(results,creature);
        results.add(creature);
    }
}
