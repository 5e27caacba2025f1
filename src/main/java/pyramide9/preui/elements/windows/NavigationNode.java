/*
 * A node that pairs a state code with a related node, and can also carry a slot and the value
 * meant for it. setSlot fills both and returns this, so it can be chained onto the constructor.
 */
package pyramide9.preui.elements.windows;

import pyramide9.datamodel.Slot;
import pyramide9.objects.Node;

public class NavigationNode<T extends Node> extends Node {

    public String stateCode;
    public Node relatedNode;
    public Slot<T> slotReference;
    public T slotValueToSet;
    /**
     * slotReference and slotValueToSet stay null until setSlot is called.
     */
    public NavigationNode (String stateCode, Node relatedNode) {
        this.stateCode = stateCode;
        this.relatedNode = relatedNode;
    }
    
    public NavigationNode setSlot(Slot<T> slot,T value) {
        slotReference = slot;
        slotValueToSet = value;
        return this;
    }
}
