package pyramide9.processors.groovy;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.items.Item;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.mvc.models.PyramideModel;

/**
 * Groovy Item processor
 *
 */
public class ItemProcessor extends GroovyProcessor {

	private RPGCreature creature;
	private Item item;
	private ItemInfo itemInfo;
	public PyramideModel genericModel;

	/**
	 * Pass in context
	 * @param setCreature
	 * @param setItem
	 */
	public void setContext(RPGCreature setCreature, Item setItem) {
		this.creature = setCreature;
		this.item = setItem;
		// Only one of item or itemInfo is set at a time, so "item" in bindValues refers to the
		// latest context.
		this.itemInfo = null;
	}

	
	/**
	 * Pass in context
	 * @param setItem
	 */
	public void setContext(ItemInfo setItem) {
		this.itemInfo = setItem;
		// Keeps the current creature.
		this.item = null;
	}


	/**
	 * Pass in context
	 * @param setCreature
	 * @param setItem
	 */
	public void setContext(RPGCreature setCreature, ItemInfo setItem) {
		this.creature = setCreature;
		this.itemInfo = setItem;
		this.item = null;
	}

	/**
	 * Bind all variables to Binding objecct
	 */
	public void bindValues() {
		super.bindValues();
		binding.setVariable("processor", this);
		binding.setVariable("agent", creature);
		
		// An Item takes precedence. Otherwise the ItemInfo, possibly null, is bound under the same
		// name.
		if (item != null) {
			binding.setVariable("item", item);
		} else {
			binding.setVariable("item", itemInfo);
		}
	}


	public void setContext(RPGCreature pc) {
		// Leaves item and itemInfo unchanged.
		creature = pc;
	}

}
