/*
 * The result of one skill check: it runs its optional Groovy code with the acting creature, the
 * hotspot and the model bound, then shows its description, success flag and the recorded changes
 * in the interaction view.
 */
package pyramide9.archetypes.rpg.model.map;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import pyramide9.archetypes.common.view.TiledMapView;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.preui.layouts.StatusChanges;

public class Outcome
{
	public final String description;
	public final TiledMapView view;
	private boolean disableOnPerform;
	public  String code;
	private final boolean success;

	public Outcome(String desc, boolean success, TiledMapView setView)
	{
		description = desc;

		disableOnPerform = false;
		code = null;

		view = setView;
		this.success = success;
	}

	public void addCode(String codeToAdd)
	{
		this.code = codeToAdd;
	}

	void perform(RPGCreature merc, Hotspot hotspot, TiledMapModel model)
	{
		// Tracking starts before the script runs, so the changes the script makes land in the
		// lists merged below.
		merc.trackChanges();
		merc.inventory.trackChanges();

		// Do the code effects.
		if (code != null)
		{
			Binding binding = new Binding();
			binding.setVariable("merc", merc);
			binding.setVariable("hotspot", hotspot);
			binding.setVariable("game", model);

			// A new shell compiles the code on every call; if the script throws, the view below is
			// never updated.
			GroovyShell shell = new GroovyShell(binding);
			shell.evaluate(code);
		}

		StatusChanges changes = new StatusChanges();
		changes.addAll(merc.getStatusChanges());
		changes.addAll(merc.inventory.getStatusChanges());

		view.interactionView.setInteractionCompletionText(description);
		view.interactionView.setInteractionTitle(success);
		view.interactionView.setInteractionStatusChanges(changes);
		view.interactionView.interactionComplete(description, success, changes);
	}
}
