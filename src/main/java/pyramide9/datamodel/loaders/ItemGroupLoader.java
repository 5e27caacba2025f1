/*
 * Builds an ItemGroupInfo per YAML entry. It stores the equipment slot the entry names by that
 * slot's numeric ID, plus a list of subgroup GroupInfo objects read from maps. The slot container
 * given to the constructor serves as the lookup table for the slot key.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;

import java.util.Map;

import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.items.EquipmentSlotInfo;
import pyramide9.datamodel.items.ItemGroupInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;

public class ItemGroupLoader extends DataNodeLoader<ItemGroupInfo> {

    /**
     * Looked up by code whenever an entry has a slot key.
     */
    public NodeMapContainer<EquipmentSlotInfo> slots;

    public ItemGroupLoader(String fromPath, NodeMapContainer<EquipmentSlotInfo> allSlots) {
        super(fromPath);
        slots = allSlots;
        wildcardFileExtension = "groups";
    }


    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        ItemGroupInfo itemGroup = new ItemGroupInfo();

        itemGroup.ID = results.getFreeID();
        itemGroup.name = entityName;
        itemGroup.code = entityCode;
        // Stores the slot's ID rather than the slot object, e.g. slot: head resolves to the ID of
        // the slot whose code is head.
        if (ya.hasKey("slot")) itemGroup.equipmentSlot = slots.getByCode(ya.getString("slot")).ID;
        if (ya.hasKey("subgroups")) {
            ya.getList("subgroups");
            for (Object subgroupObject : ya.list) {
                GroupInfo subgroup = new GroupInfo();

                Map subgroupData = (Map)subgroupObject;

                if (subgroupData.containsKey("defaultAction")) {
                    subgroup.defaultActionCode = (String) subgroupData.get("defaultAction");
                    Gdx.app.log("debug","Added defaultAction code: " + subgroup.defaultActionCode);
                }
                // Unlike GroupInfoLoader, code is set only when a name is present.
                if (subgroupData.containsKey("name")) {
                    subgroup.name = (String)subgroupData.get("name");
                    subgroup.code = subgroup.name; // the subgroup's code mirrors its name
                }
                // Subgroups are added in list order.
                itemGroup.subGroups.add(subgroup);
                Gdx.app.log("debug", "Added subgroup: " + subgroup.name);
            }

        }

        results.add(itemGroup);
    }
}
