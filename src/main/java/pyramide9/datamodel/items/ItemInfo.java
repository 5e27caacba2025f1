package pyramide9.datamodel.items;

import java.util.ArrayList;
import java.util.List;

import pyramide9.archetypes.rpg.model.ActionsBonusSet;
import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.creature.combat.CombatEffectInfo;
import pyramide9.objects.DataNode;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * The model of an item type: stats, actions, scripts and its item group.
 */
public class ItemInfo extends DataNode {
    /** item stats; "hp" is the item's durability */
    public ValueSet<DataNode> values = new ValueSet<>();
    public ValueSet<DataNode> craftingIngredients = new ValueSet<>();
    public List<ActionInfo> effectsOnHit = new ArrayList<>();
    public List<ActionInfo> possibleActions = new ArrayList<>();
    public ActionsBonusSet actionsBonusSet;
    public ItemGroupInfo itemGroupInfo;
    public GroupInfo itemSubGroupInfo;
    public CombatEffectInfo combatInfo;
    public GroovyPyramideScript invokeEffectScript, pickupEffectScript;
    public boolean consumedOnUse = false;
    public boolean stackable = true;

    /** @return the subgroup's default action if it has one, else the group's */
    public ActionInfo getDefaultAction() {
        // itemGroupInfo must be set when the subgroup has no default. The group's own default may
        // still be null.
        if (itemSubGroupInfo != null && itemSubGroupInfo.defaultAction != null) return itemSubGroupInfo.defaultAction;
        return itemGroupInfo.defaultAction;
    }
}
