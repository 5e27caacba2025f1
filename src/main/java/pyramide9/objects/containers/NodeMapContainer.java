/*
 * Extends the bulk container with a code map and an ID map so lookups by code or ID are hash
 * lookups rather than scans. The add, remove and clear overrides update both maps before
 * delegating to the list, which keeps them in step as long as callers do not edit the public list
 * directly. Elements with a null code or an ID of -1 enter the list but not the matching map.
 * Lookups for unknown codes or IDs log an error and dump the contents, then return null.
 */
package pyramide9.objects.containers;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

import pyramide9.objects.Node;
import org.newdawn.slick.util.Log;

/**
 * NodeBulkContainer with code and ID maps for quicker access 
 */
public class NodeMapContainer<t extends Node> extends NodeBulkContainer<t>{
    /**
     * The maps are public; they hold only one element per key, the last one added with that key.
     */
    public Map<String,t> codeMap = new HashMap();
    public Map<Integer,t> IDMap = new HashMap();
    
    @Override
    public t getByID(int byID){
        // An unknown ID is logged along with the full contents, and the lookup still returns null.
        if(!IDMap.containsKey(byID)){
            Gdx.app.log("error","unknown ID: "+byID);
            outputValues();
        }
        return IDMap.get(byID);
    }
    
    @Override
    public boolean containsWithCode(String compareValue){
        return codeMap.containsKey(compareValue);
    }
    
    public boolean containsWithID(int byID){
        return IDMap.containsKey(byID);
    }
    
    @Override
    public void removeByCode(String byCode) {
        t removeItem = codeMap.get(byCode);
        remove(removeItem);
    }
    
    public void removeByID(int byID){
        t removeItem = IDMap.get(byID);
        remove(removeItem);
    }
    
    public int getFreeID(){
        // Starts from the element count and climbs past taken IDs; with IDs {0, 1, 3} the size is
        // 3, 3 is taken, so the result is 4.
        int result = size();
        while(IDMap.containsKey(result)) result++;
        return result;
    }
    
    @Override
    public t getByCode(String byCode){
        // A missing code logs the code and the entity count, then dumps every entry.
        if(codeMap.get(byCode) == null){
            Log.error("Unknown entity: '"+byCode+"'");
            Log.error("Total entities: "+ list.size());
            outputValues();
        }
        return codeMap.get(byCode);
    }
    
    @Override
    public boolean add(t e){
        // A duplicate code is only logged; the new element still replaces the old one in codeMap
        // while both stay in the list.
        if(codeMap.containsKey(e.code)) Gdx.app.error("error", e.code+" is already stored! Check for duplicates.");
        if(e.code != null) codeMap.put(e.code,e);
        if(e.ID != -1) IDMap.put(e.ID, e);
        return super.add(e);
    }
    
    @Override
    public boolean remove(Object o){
        // A null argument returns false and leaves the maps untouched; a non-Node argument would
        // throw ClassCastException at the cast below.
        if(o == null) return false;
        codeMap.remove(((Node)o).code);
        IDMap.remove(((Node)o).ID);
        return super.remove(o);
    }
    
    @Override
    public void clear(){
        codeMap.clear();
        IDMap.clear();
        super.clear();
    }
    
    @Override
    public void add(int index, t element) {
        if(element.code != null) codeMap.put(element.code,element);
        if(element.ID != -1) IDMap.put(element.ID, element);
        super.add(index, element);
    }
    
    @Override
    public t remove(int index){
        // The element is read before removal so its code and ID keys can be dropped from the maps.
        t object = list.get(index);
        codeMap.remove(object.code);
        IDMap.remove(object.ID);
        return super.remove(index);
    }
}
