/*
 * Maps bonus codes to mutable Int values, and a lookup never misses: get on an absent code stores
 * and returns a new Int(0). iterationList mirrors the map's values in insertion order, kept in
 * step by the put and remove overrides. apply adds each bonus to the StatSet entry that has the
 * same code.
 */
package pyramide9.archetypes.rpg.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pyramide9.datamodel.creature.skills.StatSet;
import pyramide9.primitives.Int;

public class BonusSet extends HashMap<String, Int> {

    public ArrayList<Int> iterationList;

    private Int currentBonus = null;

    public Int damageBonus;
    public Int accuracyBonus;
    public Int defenseBonus;


    public void applyDeltaToBonus(String bonusCode, int bonusDelta){
        get(bonusCode).increase(bonusDelta);
    }


    public BonusSet(){
        iterationList = new ArrayList<>();
    }

    @Override
    public Int put(String key, Int value) {
        Int result = super.put(key, value);
        // When a key is replaced, the value it displaced is removed from iterationList before the
        // new one is appended, so a key does not leave two entries behind.
        iterationList.remove(result);
        iterationList.add(value);
        return result;
    }

    @Override
    public Int remove(Object key) {
        Int result = super.remove(key);
        iterationList.remove(result);
        return result;
    }

    @Override
    public Int get(Object key) {
        if (containsKey(key)){
            return super.get(key);
        }
        else {
            Int newInt = new Int(0);
            // The cast means get expects String keys; any other missing key type fails here with a
            // ClassCastException.
            put((String) key, newInt);
            return newInt;
        }
    }

    public void setValue(String key, int toValue){
        currentBonus = get(key);
        currentBonus.value = toValue;
    }

    public void apply(StatSet adjustedStats) {
        for (Map.Entry<String, Int> entry : entrySet()){
            // Each bonus is added onto the stat that shares its code, so bonus codes are used as
            // stat codes.
            adjustedStats.getByCode(entry.getKey()).value.increase(entry.getValue());
        }
    }
}
