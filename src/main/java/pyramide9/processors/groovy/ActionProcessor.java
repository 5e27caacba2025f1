package pyramide9.processors.groovy;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.ActionInfo;
import pyramide9.preui.layouts.EventWindow;

public class ActionProcessor extends GroovyProcessor {

	protected RPGCreature creature;
	protected ActionInfo actionInfo;
	protected EventWindow eventWindow;
	/**
	 * Boxed into the binding when bindValues runs. A later change to this field is not seen by
	 * scripts until bindValues runs again.
	 */
	protected int defenseRoll;

	/**
	 * Constructor; pass in the event window
	 * @param eventWindow
	 */
	public ActionProcessor(EventWindow eventWindow) {
		this.eventWindow = eventWindow;
	}

	/**
	 * Add event window message
	 * @param setText
	 */
	public void event(String setText) {
		eventWindow.addEvent(setText);
	}

	/**
	 * Expand existing event
	 * @param setText
	 */
	public void expandEvent(String setText) {
		eventWindow.expandEvent(setText);
	}

	/**
	 * Pass in main context
	 * @param setCreature
	 * @param setAction
	 */
	public void setContext(RPGCreature setCreature, ActionInfo setAction) {
		this.creature = setCreature;
		this.actionInfo = setAction;
	}

	/**
	 * Bind all context variables to Binding
	 */
	public void bindValues() {
		super.bindValues();
		binding.setVariable("processor", this);
		binding.setVariable("agent", creature);
		binding.setVariable("action", actionInfo);
		binding.setVariable("defenseRoll", defenseRoll);
	}

}
