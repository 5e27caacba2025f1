/*
 * A conversation: its interactions keyed by code, and the one in progress, which starts out null.
 */
package pyramide9.archetypes.rpg.model.interactions;

import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

public class GenericConversation extends DataNode
{
	public NodeMapContainer<GenericInteraction> interactions;
	public GenericInteraction currentInteraction;

	public GenericConversation()
	{
		interactions = new NodeMapContainer<>();
	}
}
