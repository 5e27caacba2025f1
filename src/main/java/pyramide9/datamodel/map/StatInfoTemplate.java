/*
 * Data node carrying a container of StatInfo entries under the public statList field.
 */
package pyramide9.datamodel.map;

import pyramide9.datamodel.StatInfo;
import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

public class StatInfoTemplate extends DataNode {
    public NodeMapContainer<StatInfo> statList;

}
