/*
 * Shows an inventory as a column of text buttons, one per unit of each item that has an effect
 * script. recalculate clears the table and rebuilds it from the inventory by calling addItem once
 * per unit. Each button first gets a context-set listener that hands the item info to the item
 * processor under the key "item", and then a listener that runs the item's effect script. Consumed
 * items also get listeners that remove the item from the inventory and rebuild this window.
 */
package pyramide9.archetypes.rpg.view;

import java.util.ArrayList;

import pyramide9.datamodel.items.GenericInventory;
import pyramide9.datamodel.items.Item;
import pyramide9.listeners.onclick.GroovyContextSetListener;
import pyramide9.listeners.onclick.GroovyScriptListener;
import pyramide9.listeners.onclick.RecalculateOnClick;
import pyramide9.listeners.onclick.RemoveItemListener;
import pyramide9.mvc.views.Recalculable;
import pyramide9.preui.elements.PyramideTextButton;
import pyramide9.preui.elements.windows.PyramideWindow;
import pyramide9.processors.groovy.ItemProcessor;

public class TextInventoryWindow<t extends Item> extends PyramideWindow implements Recalculable {
    public int preferredWidth = 200;
    protected ArrayList<PyramideTextButton<Item>> buttons;
    protected ItemProcessor itemProcessor;
    protected GenericInventory<t> inventory;

    public TextInventoryWindow(ItemProcessor itemProcessor, GenericInventory<t> inventory) {
        super("Inventory");
        this.inventory = inventory;
        buttons = new ArrayList<>();
        this.itemProcessor = itemProcessor;
    }

    public void addItem(Item item) {
        itemTable.row();
        PyramideTextButton<Item> btn = new PyramideTextButton<>(item.name(), item);
        btn.addListener(new GroovyContextSetListener<>(itemProcessor, item.info, "item"));
        btn.addListener(new GroovyScriptListener(itemProcessor, item.info.invokeEffectScript));

        if (item.info.consumedOnUse) {
            btn.addListener(new RemoveItemListener(inventory, item));
            btn.addListener(new RecalculateOnClick(this));
        }

        lastCell = itemTable.add(btn);
        lastCell.prefWidth(preferredWidth);
    }

    @Override
    public void recalculate() {

        itemTable.clear();

        for (t item : inventory.items.list) {
            // Items without an effect script get no button. An item with amount 3 gets three
            // identical buttons, and amount 0 gets none.
            if (item.info.invokeEffectScript != null)
                for (int x = 0; x < item.amount; x++) {
                    addItem(item);
                }
        }
    }
}
