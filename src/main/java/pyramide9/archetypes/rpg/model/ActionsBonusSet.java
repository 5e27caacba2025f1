/*
 * Keeps one BonusSet per ActionInfo and creates an empty set the first time an action is looked
 * up. The set looked up most recently is also held in activeBonusSet. Bonus changes can name the
 * action either by its ActionInfo or by its code, which is resolved through the NodeMapContainer
 * passed to the constructor.
 */
package pyramide9.archetypes.rpg.model;

import java.util.HashMap;

import pyramide9.datamodel.ActionInfo;
import pyramide9.objects.containers.NodeMapContainer;

public class ActionsBonusSet extends HashMap<ActionInfo, BonusSet> {

    private final NodeMapContainer<ActionInfo> actionInfoList;

    private BonusSet activeBonusSet;

    public ActionsBonusSet(NodeMapContainer<ActionInfo> actionInfo){
        this.actionInfoList = actionInfo;
    }

    public void applyDelta(ActionInfo action, String bonusCode, int bonusDelta) {
        // getBonusSet is called only for its side effect: it points activeBonusSet at this
        // action's set, which the next line then updates.
        getBonusSet(action);
        activeBonusSet.applyDeltaToBonus(bonusCode, bonusDelta);
    }

    public BonusSet getBonusSet(ActionInfo action) {
        // This lookup never returns null, because a missing action gets a fresh empty BonusSet
        // stored under it.
        if (containsKey(action)) {
            activeBonusSet = get(action);
        } else {
            activeBonusSet = new BonusSet();
            put(action, activeBonusSet);
        }
        return activeBonusSet;
    }

    public void setValue(ActionInfo action, String valueKey, int toValue) {
        if (containsKey(action)) {
            activeBonusSet = get(action);
        } else {
            activeBonusSet = new BonusSet();
            put(action, activeBonusSet);
        }

    }

    public void applyDelta(String actionCode, String bonusCode, int bonusDelta) {
        applyDelta(actionInfoList.getByCode(actionCode), bonusCode, bonusDelta);
    }

}
