package pyramide9.datamodel;

import pyramide9.objects.DataNode;

//single stat definitions
public class StatInfo extends DataNode {
}
