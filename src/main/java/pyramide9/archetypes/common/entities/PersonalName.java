package pyramide9.archetypes.common.entities;

import pyramide9.objects.DataNode;

/**
 * One first name for creatures.
 */
public class PersonalName extends DataNode {
}
