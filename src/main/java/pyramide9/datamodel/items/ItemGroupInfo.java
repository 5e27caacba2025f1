/*
 * Item group definition that adds the ID of the equipment slot its items are equipped into.
 */
package pyramide9.datamodel.items;

import pyramide9.datamodel.GroupInfo;

public class ItemGroupInfo extends GroupInfo {

    public int equipmentSlot;

}
