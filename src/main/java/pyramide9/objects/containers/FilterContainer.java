/*
 * An ArrayList of Nodes that picks random elements, optionally only those whose rating lies in an
 * inclusive range. The ranged pick repeats the unfiltered pick until it finds a match or runs out
 * of tries, and returns null on failure. The multi-pick methods call the ranged pick repeatedly
 * under their own attempt budgets, skipping duplicates and, in one overload, anything in a discard
 * list.
 */
package pyramide9.objects.containers;

import java.util.ArrayList;

import pyramide9.objects.Dice;
import pyramide9.objects.Node;

public class FilterContainer<t extends Node> extends ArrayList<t>{
    public FilterContainer(){
    }
    
    public t getRandomEntity(int minLevel, int maxLevel){
        t result;
        int failCount = 100;
        do{
            result = getRandomEntity();
            failCount--;
        }while(result != null && (result.getRating() < minLevel || result.getRating() > maxLevel) && failCount > 0);
        // After 100 misses the last pick can still be out of range, so it is checked again; with
        // ratings 1 and 5 and range 3..4, the result is null.
        if(result == null || result.getRating() < minLevel || result.getRating() > maxLevel) return null;
        return result;
    }
    
    public t getRandomEntity(){
        if(!isEmpty()) return  get(Dice.getRandomValue(0, size()));
        else return null;
    }
    
    public ArrayList<t> getRandomEntities(int minLevel, int maxLevel, int amount){
        int failCount = 100;
        // Capping amount at size() is no promise of a full result: each of the 100 attempts counts
        // whether or not it adds an entity, and out-of-range elements never qualify.
        if(amount > size()) amount = size();
        ArrayList<t> result = new ArrayList();
        while(result.size() < amount && failCount > 0){
            t entity = getRandomEntity(minLevel,maxLevel);
            if(entity != null && !result.contains(entity)) result.add(entity);
            failCount--;
        }
        return result;
    }
    
    public ArrayList<t> getRandomEntities(int minLevel, int maxLevel, int amount, ArrayList<t> discardList){
        // This overload allows 200 attempts and also rejects any entity already in discardList.
        int failCount = 200;
        if(amount > size()) amount = size();
        ArrayList<t> result = new ArrayList();
        while(result.size() < amount && failCount > 0){
            t entity = getRandomEntity(minLevel,maxLevel);
            if(entity != null && !result.contains(entity) && !discardList.contains(entity)) result.add(entity);
            failCount--;
        }
        return result;
    }
    
    /** Randomly selects an entry from the list and removes it. */
    public t extractRandomValue(){
        // On an empty list the pick is null and remove(null) finds nothing, so null comes back and
        // the list is unchanged.
        t result = getRandomEntity();
        remove(result);
        return result;
    }
}
