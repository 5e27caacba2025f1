/*
 * A switchable map hotspot that sends a chosen option to its Interaction. It passes itself, the
 * model and the acting creature, so the outcome's script can act on them.
 */
package pyramide9.archetypes.rpg.model.map;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.TiledMapModel;

public class Hotspot
{
	public Interaction interaction;

	public boolean enabled;

	private final TiledMapModel model;

	public Hotspot(Interaction interaction, TiledMapModel model)
	{
		this.interaction = interaction;
		enabled = true;
		this.model = model;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void doChoice(int choiceNo, RPGCreature merc)
	{
		interaction.processChoice(choiceNo, this, model, merc);
	}

	void disable()
	{
		enabled = false;
	}
}
