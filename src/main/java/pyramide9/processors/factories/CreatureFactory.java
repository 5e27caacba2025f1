package pyramide9.processors.factories;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.creature.CreatureInfoList;
import pyramide9.datamodel.items.EquipmentSlotInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.movement.Point;

/**
 * Factory for instantiating basic RPGCreatures
 *
 */
public class CreatureFactory {

	//reference to current view
	protected GenericMapView view;

	//reference to current model
	protected TiledMapModel model;

	//allCreatures info list
	protected CreatureInfoList allCreatures;
	/**
	 * These three stay null when the three-argument constructor is used.
	 */
	protected NodeMapContainer<EquipmentSlotInfo> equipmentSlots;
	protected NodeMapContainer<ItemInfo> items;
	protected NodeMapContainer<StatInfo> stats;
	
	/**
	 * Constructor
	 * @param model
	 * @param setView
	 * @param allCreatures
	 */
	public CreatureFactory(TiledMapModel model, GenericMapView setView, CreatureInfoList allCreatures) {
		this.model = model;
		this.view = setView;
		this.allCreatures = allCreatures;
	}

	/**
	 * Constructor with pre-loaded external data
	 * @param model
	 * @param setView
	 * @param allCreatures
	 * @param equipmentSlots
	 * @param items
	 * @param stats
	 */
	public CreatureFactory(TiledMapModel model, GenericMapView setView, CreatureInfoList allCreatures, NodeMapContainer<EquipmentSlotInfo> equipmentSlots, NodeMapContainer<ItemInfo> items, NodeMapContainer<StatInfo> stats) {
		this(model, setView, allCreatures);
		this.equipmentSlots = equipmentSlots;
		this.items = items;
		this.stats = stats;
	}
	
	/**
	 * Produce a new RPGCreature
	 * @param creatureCode
	 * @param onX
	 * @param onY
	 * @return
	 */
	public RPGCreature produceUnit(String creatureCode, int onX, int onY) {
		// Resolves the code to an ID, then looks the creature up again by that ID.
		return produceUnit(allCreatures.getByCode(creatureCode).ID, onX, onY);
	}

	public RPGCreature produceUnit(int creatureID, int onX, int onY) {
		RPGCreature newUnit = new RPGCreature(new Point(onX, onY), allCreatures.getByID(creatureID));

		// The creature goes onto the model's map first, then into the view.
		model.getMap().placeCreature(newUnit);
		view.placeCreature(newUnit);

		// The first unit produced while no creature is active becomes the active one.
		if (view.activeCreature == null) {
			view.activeCreature = newUnit;
		}

		return newUnit;
	}
	
}
