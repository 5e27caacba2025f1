/*
 * Contract for holders of a value set of resources typed by the DataNode parameter.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.objects.DataNode;

public interface ResourceOwner <t extends DataNode>
{
	ValueSet<t> getResources();
	void setResources(ValueSet<t> value);
}
