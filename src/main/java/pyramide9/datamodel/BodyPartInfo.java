/*
 * Body-part definition that adds nothing to the fields inherited from DataNode.
 */
package pyramide9.datamodel;

import pyramide9.objects.DataNode;

public class BodyPartInfo extends DataNode {
}
