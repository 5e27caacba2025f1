package pyramide9.datamodel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

/**
 * this is action group info, not used for tile grouping
 */
public class GroupInfo extends DataNode {
    public NodeMapContainer<GroupInfo> subGroups = new NodeMapContainer<>();
    public TextureRegion image;
    /**
     * Both start null, so a group may have no default action. subGroups starts empty and nests
     * further groups.
     */
    public ActionInfo defaultAction = null;
    public String defaultActionCode = null;

}
