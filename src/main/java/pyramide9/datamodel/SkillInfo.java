package pyramide9.datamodel;

import pyramide9.objects.DataNode;

/**
 * creature gets a hashmap of level ints for each skill this data represents.
 */
public class SkillInfo extends DataNode {
}
