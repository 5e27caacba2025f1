/*
 * Links each equipment slot definition to a slot holder and keeps a summed CombatStatsInfo of the
 * equipped items. Equipping puts an item into the slot named by its item group and then rebuilds
 * weaponStats from scratch, so the totals follow the current slot contents. Slots can be looked up
 * by ID or code, or filtered down to those whose item still has HP.
 */
package pyramide9.datamodel.items;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.datamodel.creature.combat.CombatStatsInfo;
import pyramide9.objects.containers.NodeMapContainer;

public class Equipment {

    /**
     * Derived totals that recalculateModifiers rebuilds, so direct edits are lost on the next
     * equip.
     */
    public CombatStatsInfo weaponStats = new CombatStatsInfo();
    
    public Inventory inventory;

    public NodeMapContainer<EquipmentSlot> slots = new NodeMapContainer<>();

    /**
     * Creates one EquipmentSlot per definition, which takes its ID and code from that definition.
     */
    public Equipment(NodeMapContainer<EquipmentSlotInfo> allEquipmentSlots) {
        for (EquipmentSlotInfo e : allEquipmentSlots) {
            slots.add(new EquipmentSlot(allEquipmentSlots.getByID(e.ID)));
        }
    }

    /**
     * Uses the global slot definitions from the RPG data provider.
     */
    public Equipment() {
        this(RPGModelDataProvider.instance().equipmentSlots);
    }

    public EquipmentSlot getSlot(int byID) {
        return slots.getByID(byID);
    }

    public EquipmentSlot getSlot(String byCode) {
        return slots.getByCode(byCode);
    }

    /**
     * Throws NullPointerException for a null item. The target slot is the slot ID stored in the
     * item's group info.
     */
    public void equipItem(Item item) {
        Objects.requireNonNull(item);
        
        EquipmentSlot toSlot = getSlot(item.info.itemGroupInfo.equipmentSlot);
        
        if (toSlot.equippedItem != null) {
            unequipItem(toSlot.equippedItem);
        }
        
        toSlot.equippedItem = item;
        
        // Runs after the slot is set so that the new item's combat values are counted.
        recalculateModifiers();
    }

    public void unequipItem(Item item) {
       
    }

    /**
     * Resets the totals and then adds the combat stats of each equipped item; items with no combat
     * info add nothing. For example, equipped items with damageBonus 2 and 3 give
     * weaponStats.damageBonus 5.
     */
    public void recalculateModifiers() {
        weaponStats.reset();
        
        for (EquipmentSlot e : slots) {
            Item i = e.equippedItem;
            if (i != null) {
                if (i.info.combatInfo!=null){
                    weaponStats.applyDelta(i.info.combatInfo.combatStatsInfo);
                }
            }
        }
        
    }
    
    
    
    /**
     * Returns a new container of the slots whose item has HP above 0; items at 0 or below are left
     * out. The slot objects themselves are the same ones held in slots.
     */
    public NodeMapContainer<EquipmentSlot> getSlotsWithNonDestroyedItems(){
        
        NodeMapContainer<EquipmentSlot> result = new NodeMapContainer<>();
        
        for (EquipmentSlot eq : slots.list){
            if (eq.hasEquippedItem()){
                if (eq.equippedItem.getHP().value>0){
                    result.add(eq);
                }
            }
        }
        
        return result;
    }
}
