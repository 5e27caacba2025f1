/*
 * Wraps an ArrayList of Nodes behind the List interface and adds lookups by code, ID, group, tag
 * and custom value, plus random picks filtered by rating. Every List method forwards to the public
 * list field. The bulk methods addAll, removeAll and extractEntities go through add and remove one
 * element at a time, so subclasses that override those two keep their own indexes in step. Lookups
 * here scan the list and return the first match, and the group and tag searches dump the whole
 * content to the log when they find nothing.
 */
package pyramide9.objects.containers;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import pyramide9.objects.Dice;
import pyramide9.objects.Node;
import org.newdawn.slick.util.Log;

/**
 * Container for nodes, provides access by code, list format, arraylist interface
 */
public class NodeBulkContainer<t extends Node> implements List<t> {
    /**
     * Public, so callers can edit it directly; such edits skip the add and remove overrides that
     * subclasses use to maintain their maps.
     */
    public List<t> list;

    public NodeBulkContainer(){
        list = new ArrayList();
    }
    
    public NodeBulkContainer(List<t> fromList){
        // The given list is copied into a new ArrayList, so later changes to either list do not
        // affect the other.
        list = new ArrayList(fromList);
    }
    
    /**
     * to get by index without using get(), which is deprecated as to prefer getByCode() and getByID()
     * @param byIndex
     * @return 
     */
    public t getByIndex(int byIndex){
        return list.get(byIndex);
    }
    
    public void shuffle(){
        // Moves every element into a plain buffer, then repeatedly draws a random one from the
        // buffer and appends it here until the buffer is empty.
        NodeBulkContainer<t> shuffleBuffer = new NodeBulkContainer();
        shuffleBuffer.addAll(this);
        // The list is cleared and refilled directly rather than through clear and add, so a
        // subclass's maps keep their entries; they stay correct because the same elements come
        // back.
        list.clear();
        while(!shuffleBuffer.isEmpty()){
            t element = shuffleBuffer.getRandomEntity();
            list.add(element);
            shuffleBuffer.remove(element);
        }
    }
    
    /**
     * Same retry scheme as the other containers: up to 100 unfiltered picks, then a final range
     * check that yields null if the last pick misses.
     */
    public t getRandomEntity(int minLevel, int maxLevel){
        t result;
        int failCount = 100;
        do{
            result = getRandomEntity();
            failCount--;
        }while(result != null && (result.getRating() < minLevel || result.getRating() > maxLevel) && failCount > 0);
        if(result == null || result.getRating() < minLevel || result.getRating() > maxLevel) return null;
        return result;
    }
    
    /**
     * Static form of getRandomEntity for any list of Nodes; an empty list gives null.
     */
    public static <T extends Node> T getRandom(List<T> fromList){
        if(!fromList.isEmpty()) return  fromList.get(Dice.getRandomValue(0, fromList.size()));
        else return null;
    }
    
    public t getRandomEntity(){
        if(!isEmpty()) return  getByIndex(Dice.getRandomValue(0, size()));
        else return null;
    }
    
    public ArrayList<t> getRandomEntities(int minLevel, int maxLevel, int amount){
        int failCount = 100;
        // At most 100 attempts, and each one counts even when it returns null or a duplicate, so
        // the result can be shorter than amount.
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
        // Doubles the attempt budget to 200; entities in discardList are rejected as well as
        // duplicates.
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
    
    /**
     * check if container contains element with given code
     * @param byCode
     * @return 
     */
    public boolean containsWithCode(String byCode){
        // Depends on getByCode, which subclasses may replace with a map lookup.
        return getByCode(byCode) != null;
    }
    
    /**
     * remove element with given code
     * @param byCode
     */
    public void removeByCode(String byCode){
        // An unknown code passes null to remove, which in this class changes nothing unless the
        // list holds a null entry.
        t removeItem = getByCode(byCode);
        remove(removeItem);
    }
    
    /**
     * return element by code
     * @param byCode
     * @return 
     */
    public t getByCode(String byCode){
        // Linear scan; if several elements share a code, the earliest in list order wins.
        for(t Entity:list){
            if(Entity.code.equals(byCode)){
                return Entity;
            }
        }
        return null;
    }
    
    public t getByID(int ID){
        // IDs are compared with ==, and the first element with a matching ID is returned, or null
        // if none matches.
        for(t entity:list){
            if(entity.ID == ID) return entity;
        }
        return null;
    }
    
    /**
     * ouput all values to the log
     */
    public void outputValues(){
        // An empty list only gets a warning; otherwise each entry's ID and code are logged,
        // followed by its tags.
        if(list.isEmpty()){
            Gdx.app.log("warn", "empty list");
        }
        for(t entity:list){
            Log.warn("ID: "+entity.ID+"; code: "+entity.code);
            entity.outputTags();
        }
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public Iterator<t> iterator() {
        return list.iterator();
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean add(t e) {
        return list.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return list.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean addAll(Collection<? extends t> c) {
        // Goes through add for each element so overrides run, and reports true even when c is
        // empty.
        for(t entity:c){
            add(entity);
        }
        return true;
    }

    @Override
    public boolean addAll(int index, Collection<? extends t> c) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        // Each element of c removes at most one matching entry here, and the call reports true
        // whether or not anything was removed.
        for(Object entity:c){
            remove(entity);
        }
        return true;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public t set(int index, t element) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void add(int index, t element) {
        list.add(index, element);
    }

    @Override
    public t remove(int index) {
        return list.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ListIterator<t> listIterator() {
        return list.listIterator();
    }

    @Override
    public ListIterator<t> listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public List<t> subList(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /** marked as deprecated to prefer getByCode() and getByID()
     */
    @Override
    @Deprecated
    public t get(int index) {
        // Same result as getByIndex.
        return list.get(index);
    }
    
    public List<String> customValuesInt = new ArrayList<String>();
    public List<String> customValuesString = new ArrayList<String>();
    
    public void addCustomValueInt(String addCode){
        // Int codes are stored as given, and duplicates are ignored.
        if(!customValuesInt.contains(addCode)) customValuesInt.add(addCode);
    }
    
    public void addCustomValueString(String addCode){
        // String codes are lowercased before the check and the store, so "Foo" and "foo" register
        // only once.
        if(!customValuesString.contains(addCode.toLowerCase())){
            customValuesString.add(addCode.toLowerCase());
        }
    }
    
    /**
     * returns arraylist of all objects that match a certain group code
     * @param group group code to search for
     * @return 
     */
    public ArrayList<t> getbyGroup(String group){
        ArrayList<t> result = new ArrayList<t>();
        for(t Entity:list){
            // Exact, case-sensitive match on the group code; an empty result also triggers
            // outputValues.
            if(Entity.getGroupCode().equals(group)){
                result.add(Entity);
            }
        }
        if(result.isEmpty()) outputValues();
        return result;
    }    
    
    public List<t> getByTag(String byTag){
        ArrayList<t> result = new ArrayList<t>();
        for(t Entity:list){
            if(Entity.hasTag(byTag)){
                result.add(Entity);
            }
        }
        if(result.isEmpty()) outputValues();
        return result;
    }    
    
    public t getByCustomIntValue(String customValue, int value){
        for(t Entity:list){
            // Returns the first element whose custom value under that key equals value, or null if
            // none does.
            if(Entity.getCustomValue(customValue) == value) return Entity;
        }
        return null;
    }
    
    public List<t> getEntities(int amount){
        List<t> result = new ArrayList<t>();
        // Takes the first amount elements in list order; amount must not exceed size(), or
        // list.get throws IndexOutOfBoundsException.
        for(int x = 0 ; x < amount ; x++){
            result.add(list.get(x));
        }
        return result;
    }
    
    public List<t> extractEntities(int amount){
        List<t> result = getEntities(amount);
        // Removal goes through removeAll and thus through remove, so subclass maps drop the
        // extracted elements too.
        removeAll(result);
        return result;
    }
}
