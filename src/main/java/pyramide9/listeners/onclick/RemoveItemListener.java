/*
 * Removes a fixed item from a fixed inventory on each click.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.datamodel.items.GenericInventory;
import pyramide9.datamodel.items.Item;

/**
 * An onclick listener that remove an item from an inventory.
 */
public class RemoveItemListener extends ChangeListener {


    private final GenericInventory inventory;
    private final Item item;
    private final int amount;

    public RemoveItemListener(GenericInventory inventory, Item item) {
        this.inventory = inventory;
        this.item = item;
        // This is the only constructor, so the amount is always one and each click asks the
        // inventory to remove a single unit.
        this.amount = 1;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        inventory.removeItem(item, amount);
    }
}
