/*
 * Turns each YAML entry into an ItemInfo, resolving its group and subgroup against the item groups
 * and its action references against the action container. The no-argument constructor leaves the
 * path and all containers null, so setup must run before loading. parseYaml fills common fields,
 * then the group, an empty ActionsBonusSet, definitions, custom fields and tags. It then reads
 * optional keys: action bonuses, invoke and pickup scripts, the consumed flag, on-hit effects,
 * stats filtered by known codes, crafting ingredients and possible actions.
 */
package pyramide9.datamodel.loaders;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.ActionsBonusSet;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.items.ItemGroupInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class ItemLoader extends DataNodeLoader<ItemInfo> {

    /**
     * Holds the item currently being parsed; it is replaced at the start of each parseYaml call.
     */
    protected ItemInfo item;

    private NodeMapContainer<ItemGroupInfo> itemGroups;
    private NodeMapContainer<GroupInfo> itemGroupsAsGroupInfo;
    private NodeMapContainer<ActionInfo> allActions;
    private NodeMapContainer<StatInfo> itemStats;

    public void setup(String fromPath,NodeMapContainer<ItemGroupInfo> allItemGroups, NodeMapContainer<ActionInfo> actions, NodeMapContainer<StatInfo> setItemStats) {
        itemGroups = allItemGroups;
        // Copies the item groups into a GroupInfo container so they can be passed to setGroup;
        // stays null when no item groups are given.
        if (itemGroups!=null) { itemGroupsAsGroupInfo = new NodeMapContainer<>(); itemGroupsAsGroupInfo.addAll(itemGroups); }
        allActions = actions;
        itemStats = setItemStats;
        // Sets the base path, which the no-argument constructor left null.
        this.path = fromPath;
    }
    
    public ItemLoader() {
        // Path is null here; setup supplies it and the containers later.
        super(null);
        wildcardFileExtension = "items";
    }


    public ItemLoader(String fromPath,NodeMapContainer<ItemGroupInfo> allItemGroups, NodeMapContainer<ActionInfo> actions, NodeMapContainer<StatInfo> setItemStats) {
        super(fromPath);
        setup(fromPath,allItemGroups,actions,setItemStats);
        wildcardFileExtension = "items";
    }


    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        item = new ItemInfo();
        item.ID = results.getFreeID();
        item.name = entityName;
        item.code = entityCode;
        item.rating = entityRating;
        item.description = entityDescription;
        setGroup(item,itemGroupsAsGroupInfo);
        // groupCode comes from setGroup just above, so this lookup must follow it.
        item.itemGroupInfo = itemGroups.getByCode(item.groupCode);
        // The subgroup lookup runs only when setGroup produced a subgroup code.
        if (item.subGroupCode != null) item.itemSubGroupInfo = item.itemGroupInfo.subGroups.getByCode(item.subGroupCode);
        itemGroups.getByCode(item.groupCode);
        // Starts a bonus set over all actions; the actionbonuses key below applies deltas to it.
        item.actionsBonusSet = new ActionsBonusSet(allActions);
        parseDefinitions(results);
        parseCustomFields(results,item);
        fillGlobalTags(); this.setTags(item);
        if (ya.hasKey("actionbonuses")) {
            ya.getList("actionbonuses");
            for (Object o2 : ya.list) {
                // Format is "action bonus delta", e.g. "slash damage 2" adds 2 to the damage bonus
                // of action slash; fewer than three tokens throws ArrayIndexOutOfBoundsException.
                String actionCode = ((String)o2).split(" ")[0];
                String bonusCode = ((String)o2).split(" ")[1];
                String bonusDelta = ((String)o2).split(" ")[2];
                ActionInfo action = allActions.getByCode(actionCode);
                // An action code that getByCode cannot resolve stops parsing here with
                // NullPointerException; the same check guards effects and actions below.
                Objects.requireNonNull(action);
                item.actionsBonusSet.getBonusSet(action).applyDeltaToBonus(bonusCode, Integer.parseInt(bonusDelta));
            }
        }
        if (ya.hasKey("invokeeffects")) item.invokeEffectScript = new GroovyPyramideScript(ya.getString("invokeeffects"));
        if (ya.hasKey("consumed")) item.consumedOnUse = ya.getBoolean("consumed");
        if (ya.hasKey("pickupeffects")) item.pickupEffectScript = new GroovyPyramideScript(ya.getString("pickupeffects"));
        if (ya.hasKey("effects")) {
            ya.getList("effects");
            for (Object o2 : ya.list) {
                String actionCode = (String)o2;
                ActionInfo action = allActions.getByCode(actionCode);
                Objects.requireNonNull(action);
                item.effectsOnHit.add(action);
            }
        }
        if (ya.hasKey("stats")) {
            ya.getList("stats");
            for (Object o2 : ya.list) {
                String statCode = ((String)o2).split(" ")[0];
                String statValue = ((String)o2).split(" ")[1];
                // Stat codes not in itemStats are skipped silently, e.g. "weight 3" sets weight to
                // 3 only if weight is a known stat.
                if (itemStats.containsWithCode(statCode))  item.values.setValue(statCode, Integer.parseInt(statValue));
            }
        }
        if (ya.hasKey("ingredients")) {
            ya.getList("ingredients");
            for (Object o2 : ya.list) {
                String itemCode = ((String)o2).split(" ")[0];
                String amount = ((String)o2).split(" ")[1];
                // Ingredients use "code amount", e.g. "iron 2" requires 2 of iron; the codes are
                // not checked against any container.
                item.craftingIngredients.setValue(itemCode,Integer.parseInt(amount));
            }
        }
        if (ya.hasKey("actions")) {
            ya.getList("actions");
            for (Object o2 : ya.list) {
                String actionCode = (String)o2;
                ActionInfo action = allActions.getByCode(actionCode);
                Objects.requireNonNull(action);
                item.possibleActions.add(action);
            }
        }
        results.add(item);
    }

}
