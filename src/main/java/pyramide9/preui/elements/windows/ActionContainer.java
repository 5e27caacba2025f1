/*
 * Marks a node that carries an ActionInfo, returned by getAction.
 */
package pyramide9.preui.elements.windows;

import pyramide9.datamodel.ActionInfo;
import pyramide9.objects.NodeInterface;

public interface ActionContainer extends NodeInterface {
    public ActionInfo getAction();
}
