/*
 * Gives each added Node the lowest UID not in use and indexes it in UIDMap for lookup. The remove
 * and clear overrides drop the matching map entries, so freed UIDs can be handed out again.
 */
package pyramide9.objects.containers;

import java.util.HashMap;
import java.util.Map;

import pyramide9.objects.Node;

/**
 * A NodeBulkContainer extension that assigns a unique ID to each added element
 */
public class NodeUIDContainer<t extends Node> extends NodeBulkContainer<t>{
    public Map<Integer,t> UIDMap = new HashMap();
    
    public NodeUIDContainer(){
        super();
    }
    
    public int getUniqueID(){
        // Counts up from 0 to the first free key; with UIDs {0, 1, 3} in use, it returns 2.
        int UID = 0;
        while(UIDMap.containsKey(UID)) UID++;
        return UID;
    }
    
    @Override
    public boolean add(t e) {
        // Any UID already set on the element is overwritten.
        e.UID = getUniqueID();
        UIDMap.put(e.UID, e);
        return super.add(e);
    }
    
    @Override
    public boolean remove(Object o) {
        // Removes one map entry whose value equals o, whatever its key.
        UIDMap.values().remove(o);
        return super.remove(o);
    }

    @Override
    public t remove(int index) {
        UIDMap.values().remove(list.get(index));
        return super.remove(index);
    }

    @Override
    public void clear() {
        UIDMap.clear();
        super.clear();
    }
    
    public t getByUID(int UID){
        return UIDMap.get(UID);
    }
}
