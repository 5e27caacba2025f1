/*
 * Data node holding a built animation plus the frame grid and frame duration behind it.
 */
package pyramide9.dataview;

import com.badlogic.gdx.graphics.g2d.Animation;

import pyramide9.objects.DataNode;

public class AnimationViewInfo extends DataNode {
    public int frameColumns;
    public int frameRows;
    public float frameDuration;
    public Animation animation;
}
