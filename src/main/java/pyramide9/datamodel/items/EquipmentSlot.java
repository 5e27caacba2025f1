/*
 * One equipment slot that takes its ID and code from its definition and holds at most one item.
 * Unequipping moves the item back into a given inventory.
 */
package pyramide9.datamodel.items;

import pyramide9.objects.Node;

public class EquipmentSlot extends Node {

    public EquipmentSlotInfo slotInfo;

    public Item equippedItem = null;

    public EquipmentSlot(EquipmentSlotInfo setInfo) {
        ID = setInfo.ID;
        code = setInfo.code;
        slotInfo = setInfo;
    }

    /**
     * Any previous item goes into the inventory before the new one takes its place.
     */
    public void equip(Item item, Inventory inventory) {
        unequip(inventory);
        equippedItem = item;
    }

    public void unequip(Inventory toInventory) {
        if (equippedItem != null) {
            // Adds through the item container directly, so stackable items are not merged here.
            toInventory.items.add((equippedItem));
            equippedItem = null;
        }
    }

    public boolean hasEquippedItem() {
        return equippedItem != null;
    }
    
    /**
     * Gives the slot name followed by the item name, or the slot name with a trailing colon and
     * space when the slot is empty.
     */
    @Override
    public String extendedName(){
        if (hasEquippedItem()){
            return name()+": "+equippedItem.name();
        }
        return name()+": ";
    }

}
