/*
 * An item that can sit in an inventory with an amount, or on the map at a position, and that has
 * hit points it can lose and regain. Its ID, code and starting HP come from its ItemInfo.
 * Stackability comes from the info flag and is false when there is no info.
 */
package pyramide9.datamodel.items;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.archetypes.rpg.model.entities.interfaces.Damageable;
import pyramide9.objects.DataNode;
import pyramide9.objects.movement.MapObject;
import pyramide9.primitives.Int;

public class Item extends MapObject implements Damageable {

    public int uniqueInventoryID;

    /**
     * Per-item values; HP refers to the Int under the hp entry here.
     */
    public ValueSet<DataNode> resources = new ValueSet<>();

    /**
     * two major uses: 1. inventory items, 2. item on map
     */
    public int amount = 1;

    public ItemInfo info;

    /**
     * MaxHP refers to the Int held in the definition's values, so every item built from that
     * definition shares that object.
     */
    public Int HP, MaxHP;

    public boolean isStackable() {
        if (info != null) {
            return info.stackable;
        }
        return false;
    }

    @Override
    public Int getHP() {
        return HP;
    }
    
    public boolean isOnMap(){
        return position!=null;
    }

    @Override
    public void damage(int damageAmount, int damageType) {
        HP.decrease(damageAmount);
    }

    @Override
    public void heal(int healAmount, int healType) {
        HP.increase(healAmount);
    }

    public Item(ItemInfo setInfo) {

        this(setInfo, 1);
    }

    /**
     * Sets ID, code and info from the definition and the amount from the caller, and then starts
     * HP at the definition's hp value.
     */
    public Item(ItemInfo setInfo, int setAmount) {
        super(null);

        ID = setInfo.ID;
        code = setInfo.code;

        info = setInfo;
        
        amount = setAmount;

        Objects.requireNonNull(resources);
        MaxHP = info.values.get("hp").value;
        HP = resources.get("hp").value;
        // Copies the number, so later damage changes this item's HP but not the shared MaxHP.
        HP.value = MaxHP.value;
    }

    /**
     * Leaves info, HP and MaxHP null; isStackable then reports false, while name() and getID()
     * read info.
     */
    public Item() {
        super(null);
    }

    @Override
    public String name() {
        return info.name;
    }

    @Override
    public void outputTags() {
        if (info != null) {
            info.outputTags();
        }
    }

    /**
     * Returns the definition's ID instead of the ID field; the main constructor sets both to the
     * same value.
     */
    @Override
    public int getID() {
        return info.ID;
    }
}
