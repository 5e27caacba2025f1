/*
 * Creates items from item definitions looked up by ID or code, either in the shared RPG data or in
 * a supplied catalogue. When an entry is already held, its amount is topped up instead of adding a
 * new one.
 */
package pyramide9.datamodel.items;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.objects.DataNode;
import pyramide9.objects.Numeric;
import pyramide9.objects.containers.NodeMapContainer;

public class Inventory extends GenericInventory<Item> {

    private final NodeMapContainer<ItemInfo> allItemInfo;

    public Inventory() {
        allItemInfo = RPGModelDataProvider.instance().items;
    }

    public Inventory(NodeMapContainer<ItemInfo> allItemInfo) {
        this.allItemInfo = allItemInfo;
    }
    
    
    

    /**
     * Ignores stackability, so an existing entry grows by the full amount; for example, holding 2
     * and adding 3 gives 5.
     */
    public void addItemByID(int byID, int amount) {
        if (hasItem(byID)) {
            items.getByID(byID).amount += amount;
        } else {
            items.add(new Item(allItemInfo.getByID(byID), amount));
        }
    }
    
    /**
     * Adds each code and amount pair in the set through addItemByCode.
     */
    public void addAll(ValueSet<DataNode> itemList) {
        for (Numeric ingredient : itemList.iterationList) {
            addItemByCode(ingredient.code, ingredient.value.value);
        }
    }

    /**
     * Matches by code; a new Item is built from the definition found under that code.
     */
    public void addItemByCode(String byCode, int amount) {
        if (items.containsWithCode(byCode)) {
            items.getByCode(byCode).amount += amount;
        } else {
            items.add(new Item(allItemInfo.getByCode(byCode), amount));
        }
    }

}
