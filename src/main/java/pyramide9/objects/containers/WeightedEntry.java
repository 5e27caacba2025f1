/*
 * Pairs a value with a map of named integer weights, whose "score" entry, starting at 0, sets the
 * sort order through compareTo.
 */
package pyramide9.objects.containers;

import java.util.HashMap;
import java.util.Map;

/**
 * Container for weighted values
 */
public class WeightedEntry<t> implements Comparable<WeightedEntry>{
    public t entry;
    public Map<String,Integer> weight;
    
    public Integer getScore(){
        return weight.get("score");
    }
    
    public void setScore(Integer score){
        if(weight.containsKey("score")) weight.remove("score");
        weight.put("score", score);
    }
    
    public WeightedEntry(t entry){
        this.entry = entry;
        weight = new HashMap();
        weight.put("score", 0);
    }

    @Override
    public int compareTo(WeightedEntry o) {
        // Ascending by score by subtraction: scores 3 and 7 give -4; a missing score would fail
        // when unboxed.
        return getScore()-o.getScore();
    }
}
