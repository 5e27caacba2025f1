/*
 * Definition type for equipment slots that adds nothing to DataNode.
 */
package pyramide9.datamodel.items;

import pyramide9.objects.DataNode;

public class EquipmentSlotInfo extends DataNode {
    
}
