/*
 * Contract for holders of an inventory and an equipment set, each readable and replaceable whole.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.datamodel.items.Equipment;
import pyramide9.datamodel.items.Inventory;

public interface ItemOwner
{
	Inventory getInventory ();
	Equipment getEquipment();

	void setInventory(Inventory value);
	void setEquipment(Equipment value);
}
