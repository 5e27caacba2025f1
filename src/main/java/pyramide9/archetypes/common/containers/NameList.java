/*
 * Container of PersonalName entries, with all behaviour inherited from NodeMapContainer.
 */
package pyramide9.archetypes.common.containers;

import pyramide9.archetypes.common.entities.PersonalName;
import pyramide9.objects.containers.NodeMapContainer;

public class NameList extends NodeMapContainer<PersonalName> {
}
