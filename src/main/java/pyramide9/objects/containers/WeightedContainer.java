/*
 * Holds values wrapped in WeightedEntry objects, each carrying a weight map with a "score" key.
 * Values can be drawn uniformly at random, or the highest-scoring one can be taken, which sorts
 * the list in place.
 */
package pyramide9.objects.containers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pyramide9.objects.Dice;

/**
 * A randomly accessed container for data with weighted scores
 */
public class WeightedContainer<t>{
    public final List<WeightedEntry<t>> list = new ArrayList();
    
    public WeightedEntry add(t value, int score){
        // The plain add already sets score 0, so this only overwrites it.
        WeightedEntry entry = add(value);
        entry.weight.put("score",score);
        return entry;
    }
    
    public WeightedEntry add(t value){
        WeightedEntry entry = new WeightedEntry(value);
        list.add(entry);
        return entry;
    }
    
    public t getRandomEntry(){
        // Uniform pick; the scores play no part here.
        if(!list.isEmpty()) return  list.get(Dice.getRandomValue(0, list.size())).entry;
        else return null;
    }
    
    public void clear(){
        list.clear();
    }
    
    /**
     * gets last entry of sorted list - the best entry. sorts list.
     * @return 
     */
    public t getBestEntry(){
        if(list.isEmpty()) return null;
        // Sorts ascending by score in place, which changes the list order; the last element has
        // the highest score, and equal scores keep their relative order because Collections.sort
        // is stable.
        Collections.sort(list);
        return list.get(list.size()-1).entry;
    }
    
    public void removeAll(List<WeightedEntry<t>> removeEntries){
        list.removeAll(removeEntries);
    }
    
    public boolean isEmpty(){
        return list.isEmpty();
    }
    
    public void addAll(WeightedContainer<t> fromList){
        // The same entry objects are shared, so a score change through either container shows in
        // both.
        list.addAll(fromList.list);
    }
    
    public int size(){
        return list.size();
    }
}
