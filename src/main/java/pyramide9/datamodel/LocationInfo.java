package pyramide9.datamodel;

import pyramide9.objects.DataNode;

//for defining names of locations
public class LocationInfo extends DataNode {
}
