/*
 * A dialogue interaction with its text and its options keyed by code; the file name serves as its
 * string form.
 */
package pyramide9.archetypes.rpg.model.interactions;

import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

public class GenericInteraction extends DataNode
{
	public NodeMapContainer<DialogueOption> options;

	public String text;
	/**
	 * Starts true; once disabled, Floor.getInteraction no longer returns it.
	 */
	public boolean isEnabled;

	public String filename;

	public GenericInteraction()
	{
		options = new NodeMapContainer<>();
		isEnabled = true;
	}

	public void disable()
	{
		isEnabled = false;
	}

	@Override public String toString()
	{
		return filename;
	}
}
