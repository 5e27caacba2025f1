/*
 * Creates one EquipmentSlotInfo per YAML entry, giving it the next free ID from results plus the
 * entry's name and code, and appends it.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.items.EquipmentSlotInfo;
import pyramide9.loaders.DataNodeLoader;

public class EquipmentSlotLoader extends DataNodeLoader<EquipmentSlotInfo> {

    public EquipmentSlotLoader(String fromPath) {
        super(fromPath);
        // Selects which files this loader reads, by extension.
        wildcardFileExtension = "equipslots";
    }


    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        EquipmentSlotInfo equipmentSlot = new EquipmentSlotInfo();

        equipmentSlot.ID = results.getFreeID();
        equipmentSlot.name = entityName;
        equipmentSlot.code = entityCode;

        results.add(equipmentSlot);
    }
}
