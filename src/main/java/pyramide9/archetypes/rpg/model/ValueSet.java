/*
 * Maps codes to Numeric values, and looking up a missing String code stores and returns a zero
 * Numeric, so get does not return null. iterationList mirrors the values in insertion order
 * through the put overloads. setValue writes into the Numeric already stored, so other holders of
 * that object see the change. The type parameter k only lets put take a DataNode key, whose code
 * becomes the map key and whose ID becomes the Numeric's set ID.
 */
package pyramide9.archetypes.rpg.model;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import pyramide9.objects.DataNode;
import pyramide9.objects.Numeric;

public class ValueSet<k extends DataNode> extends HashMap<String, Numeric> {


    /**
     * This relies on get creating missing codes: an unknown code starts at 0, so a delta of 5
     * leaves 5.
     */
    public void applyDeltaToValue(String valueCode, int valueDelta) {
         get(valueCode).value.increase(valueDelta);
    }

    public ArrayList<Numeric> iterationList;

    public Numeric currentValue;

    public ValueSet(){
        iterationList = new ArrayList<>();
     }

    public Numeric get(Object key) {
        if (containsKey(key)){
            return super.get(key);
        }
        else {
            Numeric newInt = new Numeric((String) key, 0);
            put((String) key, newInt);
            return newInt;
        }
    }

    public void setValue(String key, Numeric value){
        currentValue = get(key);
        // Only the inner value is copied; the passed Numeric is not stored, so later changes to it
        // do not reach this set.
        currentValue.value.value = value.value.value;
    }

    public void setValue(String key, int toValue){
        currentValue = get(key);
        currentValue.value.value = toValue;
    }

    public Numeric put(String key, Numeric value) {
        Numeric result = super.put(key, value);
        // A replaced Numeric is removed from iterationList before the new one is appended, so a
        // code does not leave two entries behind.
        iterationList.remove(result);
        iterationList.add(value);
        return result;
    }

    public Numeric put(String key, int setID, int value) {
        Numeric newV = new Numeric(setID, value);
        newV.code = key;
        Numeric result = super.put(key, newV);
        iterationList.remove(result);
        iterationList.add(newV);
        return result;
    }

    public Numeric put(k key, int value) {
        Numeric newV = new Numeric(key.ID, value);
        newV.code = key.code;
        // The map key is key.code, so two DataNodes with the same code overwrite each other.
        Numeric result =  super.put(key.code, newV);
        iterationList.remove(result);
        iterationList.add(newV);
        return result;
    }

    public void outputValues(){
        Gdx.app.log("debug", "Output values (size " + iterationList.size()+")");
        for (Numeric n : iterationList){
            // The first entry that lacks a code or value throws a NullPointerException before it
            // is logged.
            Objects.requireNonNull(n);
            Objects.requireNonNull(n.code);
            Objects.requireNonNull(n.value);
            Gdx.app.log("debug", n.code + ": " + n.value.value);
        }
    }

}
