package pyramide9.processors.groovy;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.DialogueOption;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.mvc.views.GenericInteractionView;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.preui.layouts.EventWindow;

public class ChoiceProcessor extends GroovyProcessor {

	protected RPGCreature creature;
	protected DialogueOption choiceInfo;
	protected EventWindow eventWindow;
	protected GenericInteraction interaction;
	protected GenericInteractionView view;

	/**
	 * Constructor; pass in the event window
	 * @param eventWindow
	 */
	public ChoiceProcessor(EventWindow eventWindow) {
		this.eventWindow = eventWindow;
	}

	//import java methods so we can call them within a script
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
	 * Quit interaction
	 */
	public void quit() {
		// Requires setContext(GenericInteractionView) to have been called first.
		view.hideInteractionDialog();
	}

	/**
	 * Set the current view
	 * @param setView
	 */
	public void setContext(GenericInteractionView setView) {
		view = setView;
	}

	/**
	 * Pass in main context
	 * @param setCreature
	 * @param setInteraction
	 * @param setAction
	 */
	public void setContext(RPGCreature setCreature, GenericInteraction setInteraction, DialogueOption setAction) {
		this.creature = setCreature;
		this.choiceInfo = setAction;
		this.interaction = setInteraction;
	}

	/**
	 * Bind all context variables to Binding
	 */
	public void bindValues() {
		super.bindValues();
		// Scripts reach this processor as "script", not "processor" as in the other processors.
		binding.setVariable("script", this);
		binding.setVariable("agent", creature);
		binding.setVariable("choice", choiceInfo);
		binding.setVariable("hotspot", interaction);
	}

	/**
	 * @return whether the requirement scripts hold (each sets script.result)
	 */
	public boolean reqsSatisfied(ArrayList<GroovyPyramideScript> reqs) {
		// Every requirement script runs. The result is true for an empty list, and false if result
		// is false after any script.
		processScripts(reqs, false);
		return finalResult;
	}

}
