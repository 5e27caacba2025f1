/*
 * Data node for a frame sequence: its image frames, display scale and delay between frames.
 */
package pyramide9.dataview;

import java.util.ArrayList;

import pyramide9.objects.DataNode;

public class ShiftingViewInfo extends DataNode {
    public float scale;
    public ArrayList<ViewInfo> frames = new ArrayList<>();
    public float frameDelay;
}
