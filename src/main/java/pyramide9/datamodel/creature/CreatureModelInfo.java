package pyramide9.datamodel.creature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.items.Inventory;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

/**
 * The model of a creature type, from which RPGCreatures are made.
 */
public class CreatureModelInfo extends DataNode {
    public int hp, sightRange, speed;
    /** stat template id; null means the general creature stats */
    public String templateID;
    public Map<String, Integer> statList, skillList;
    public List<ActionInfo> actions = new ArrayList<>();
    /**
     * Two separate inventories, carried and equipped, both built over the same item list.
     */
    public Inventory inventory, equippedItems;

    public CreatureModelInfo(String name, String code, NodeMapContainer<ItemInfo> items) {
        this.name = name;
        this.code = code;
        // given the item list: the no-arg Inventory would re-enter RPGModelDataProvider.init()
        inventory = new Inventory(items);
        equippedItems = new Inventory(items);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
