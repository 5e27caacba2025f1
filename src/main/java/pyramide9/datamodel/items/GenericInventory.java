/*
 * Holds items of one Item subtype and supports adding, merging, counting and removing them by
 * item, ID or code. Stackable items are merged by raising the amount of the stored entry instead
 * of storing a second copy. The amount-based decrease drops an entry once its amount reaches zero,
 * unless its definition is tagged persistent. Crafting helpers check and spend ingredient amounts
 * listed in ValueSets, and a StatusChanges object is kept for change tracking.
 */
package pyramide9.datamodel.items;

import com.badlogic.gdx.Gdx;

import java.util.List;

import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.objects.DataNode;
import pyramide9.objects.Numeric;
import pyramide9.objects.containers.NodeBulkContainer;
import pyramide9.objects.containers.NodeUIDContainer;
import pyramide9.preui.layouts.StatusChanges;
import org.newdawn.slick.util.Log;

public class GenericInventory<t extends Item> {

    public StatusChanges statusChanges = new StatusChanges();
    
    /**
     * items the entity keeps currently in inventory
     */
    public NodeUIDContainer<t> items = new NodeUIDContainer<t>();

    public NodeBulkContainer<t> getItemList() {
        return items;
    }

    /**
     * adds one item to the inventory, if container item is stackable merges automatically, 
     * in case the item is already in inventory
     * @param item 
     */
    public void add(t item) {
        // A merge happens only for a stackable item already held by code, and then the stored
        // amount grows by exactly 1 whatever the incoming amount is. Every other item is added as
        // a new entry.
        if (item.isStackable()
                && getItemList().containsWithCode(item.code)) {
            getItemList().getByCode(item.code).amount++;
        } else {
            getItemList().add(item);
        }
    }

    /**
     * When the given item holds more than requested, the amount is subtracted from it; otherwise
     * the entry is removed. For example, amount 5 minus 2 leaves 3, while minus 5 or minus 7
     * removes it. Nothing happens if the item's ID is not found.
     */
    public void remove(t item, int amount) {
        if (hasItem(item)) {
            if (item.amount > amount){
                item.amount-=amount;
            }else{
                getItemList().remove(item);
            }
        }
    }

    /**
     * When only part of a stack moves, a new Item with the same definition and the moved amount is
     * passed on, and the source keeps the rest. A full move passes the object itself. For example,
     * moving 2 of 5 passes a new item of 2 and leaves 3 behind.
     */
    public void transferItem(t item, Inventory fromInventory, int amount) {
        passItem(item.amount > amount ? (t) new Item(item.info, amount) : item);
        fromInventory.remove(item, amount);
    }

    /**
     * Throws UnsupportedOperationException when no item with that ID is held, so the item must be
     * added first.
     */
    public void increaseItemAmount(int getItemID, int value) {
        if (!hasItem(getItemID)) {
            throw new UnsupportedOperationException("don't have that item, can't add to it");
        }
        getItemList().getByID(getItemID).amount += value;
    }

    /**
     * A persistent item can stay at zero or below, while an item without info is removed. For
     * example, amount 3 minus 3 removes a normal item but keeps a persistent one at 0.
     */
    private void decreaseItemAmount(t item, int value) {
        item.amount -= value;

        if (item.amount <= 0 && (item.info == null || !item.info.hasTag("persistent"))) {
            items.remove(item);
        }
    }

    /**
     * Uses the lookup result directly, so an item with that code is expected to be present.
     */
    public void decreaseItemAmount(String getItemCode, int value) {
        decreaseItemAmount(items.getByCode(getItemCode), value);
    }

    public void decreaseItemAmount(int getItemID, int value) {
        decreaseItemAmount(items.getByID(getItemID), value);
    }

    public void removeItemByCode(String byCode) {
        items.removeByCode(byCode);
    }

    /**
     * Works by the item's ID, so it acts on whichever stored entry has that ID.
     */
    public void removeItem(t setItem, int amount) {
        decreaseItemAmount(setItem.ID, amount);
    }

    public void removeItemByID(int itemID, int amount) {
        decreaseItemAmount(itemID, amount);
    }

    /**
     * For a stackable item already held, the incoming amount is added to the stored entry and the
     * passed object is not kept. Otherwise the passed object itself is stored and stays shared
     * with the caller.
     */
    public void passItem(t getItem) {
        if (hasItem(getItem) && getItem.isStackable()) {
            Log.info("Passing item. Exists, increasing amount.");
            getItemByItem(getItem).amount += getItem.amount;
        } else {
            Log.info("Passing item. No such item, add new one.");
            items.add(getItem);
        }
    }

    public Item getItemByCode(String itemCode) {
        return getItemList().getByCode(itemCode);
    }

    public Item getItemByItem(Item theItem) {
        return items.getByID(theItem.ID);
    }

    public boolean hasItem(Item theItem) {
        return hasItem(theItem.ID);
    }

    /**
     * Linear scan comparing each item's getID(). It keeps scanning after a match, but the result
     * is the same.
     */
    public boolean hasItem(int ByID) {
        boolean result = false;
        for (Item nowItem : items) {
            if (nowItem.getID() == ByID) {
                result = true;
            }
        }
        return result;
    }

    public boolean hasItemByCode(String compareValue) {
        return items.containsWithCode(compareValue);
    }

    /**
     * Each item goes through passItem, so stackables merge and the source list is left untouched.
     */
    public void copyAllItems(List<t> fromList) {
        Gdx.app.log("debug", "Total items in list: " + fromList.size());
        for (t i : fromList) {
            passItem(i);
        }
    }

    /**
     * The source keeps its items, so any entry stored here as an object rather than merged is
     * shared by both inventories.
     */
    public void copyAllItems(GenericInventory<t> fromInventory) {
        Gdx.app.log("debug", "Total items in from inventory: " + fromInventory.items.size());
        for (t i : fromInventory.items) {
            passItem(i);
        }
    }

    /**
     * Moves items one at a time from the front until the source is empty, leaving the source
     * inventory with no items.
     */
    public void extractAllItems(GenericInventory<t> fromInventory) {
        while (!fromInventory.items.isEmpty()) {
            passItem(fromInventory.items.getByIndex(0));
            fromInventory.items.remove(0);
        }
    }

    /**
     * True only if the crafting ingredients of every listed definition are all on hand; an empty
     * list gives true.
     */
    public boolean hasEnoughItems(List<ItemInfo> items) {
        boolean finalResult = true;
        for (ItemInfo item : items) {
            boolean result = hasEnoughItems(item.craftingIngredients);

            if (!result) {
                finalResult = false;
            }
        }

        return finalResult;
    }

    /**
     * Each ingredient must be present by code with at least the required amount. For example,
     * needing 3 of a code while holding 2 gives false; an empty set gives true.
     */
    public boolean hasEnoughItems(ValueSet<DataNode> craftingIngredients) {

        boolean result = true;

        for (Numeric ingredient : craftingIngredients.iterationList) {
            if (!(hasItemByCode(ingredient.code) && getItemByCode(ingredient.code).amount >= ingredient.value.value)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Subtracts each ingredient amount through decreaseItemAmount. Codes are not checked here, so
     * call hasEnoughItems first.
     */
    public void spendItems(ValueSet<DataNode> craftingIngredients) {
        for (Numeric ingredient : craftingIngredients.iterationList) {
            decreaseItemAmount(ingredient.code, ingredient.value.value);
        }
    }

    public void clear() {
        items.clear();
    }

    /**
     * Clears the recorded status changes to start a fresh tracking window.
     */
    public void trackChanges() {
        statusChanges.clear();
    }

    public void setStatusChanges(StatusChanges statusChanges) {
        this.statusChanges = statusChanges;
    }

    public StatusChanges getStatusChanges() {
        return statusChanges;
    }

    public void shuffle() {
        items.shuffle();
    }

    /**
     * Takes one unit from a random entry, by its ID. The returned object can still be in the
     * inventory if its amount was above one.
     */
    public t removeRandomItem() {
        t item = items.getRandomEntity();
        removeItem(item, 1);
        return item;
    }

}
