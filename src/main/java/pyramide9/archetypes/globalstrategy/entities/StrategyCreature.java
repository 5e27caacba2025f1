/*
 * A node for a global-strategy creature that holds a name, a dynamic stat set, resource values,
 * perks, an action bonus set and a general bonus set. It also exposes the bonus sets and status
 * changes through the BonusOwner and StatusTracking accessors. The stats, resources and perks
 * collections are created with the object; the rest are set by the constructor or the setters.
 */
package pyramide9.archetypes.globalstrategy.entities;

import pyramide9.archetypes.rpg.model.ActionsBonusSet;
import pyramide9.archetypes.rpg.model.BonusSet;
import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.archetypes.rpg.model.entities.interfaces.BonusOwner;
import pyramide9.archetypes.rpg.model.entities.interfaces.StatusTracking;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.PerkInfo;
import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.creature.skills.DynamicStatSet;
import pyramide9.objects.DataNode;
import pyramide9.objects.Node;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.containers.NodeSet;
import pyramide9.preui.layouts.StatusChanges;

public class StrategyCreature extends Node implements BonusOwner, StatusTracking {

	public String name = null;
	public ActionsBonusSet actionsBonusSet;
	public BonusSet bonusSet;
	public DynamicStatSet stats = new DynamicStatSet();
	public ValueSet<DataNode> resources = new ValueSet<DataNode>();
	public NodeSet<PerkInfo> perks = new NodeSet<PerkInfo>();
	/**
	 * Null until setStatusChanges is called; getStatusChanges returns it as stored.
	 */
	public StatusChanges statusChanges;

	/**
	 * Either argument may be null. Null stats leave the stat set uninitialised, and null actions
	 * leave actionsBonusSet null until setActionsBonusSet is called. bonusSet always starts as a
	 * new instance.
	 */
	public StrategyCreature(NodeMapContainer<StatInfo> stats, NodeMapContainer<ActionInfo> actions) {
		if (stats != null) this.stats.initFromStatList(null, stats);
		if (actions != null) actionsBonusSet = new ActionsBonusSet(actions);
		bonusSet = new BonusSet();
	}

	@Override
	public void setStatusChanges(StatusChanges statusChanges) {
		this.statusChanges = statusChanges;
	}

	@Override
	public StatusChanges getStatusChanges() {
		return statusChanges;
	}

	@Override
	public ActionsBonusSet getActionsBonusSet() {
		return actionsBonusSet;
	}

	@Override
	public BonusSet getBonusSet() {
		return bonusSet;
	}

	@Override
	public void setBonusSet(BonusSet bonusSet) {
		this.bonusSet = bonusSet;
	}

	@Override
	public void setActionsBonusSet(ActionsBonusSet actionsBonusSet) {
		this.actionsBonusSet = actionsBonusSet;

	}
}
