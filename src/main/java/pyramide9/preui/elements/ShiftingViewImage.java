/*
 * Image that cycles through the frames of a ShiftingViewInfo, switching once per frameDelay as its
 * owner calls update with elapsed time. nextFrame holds the frame after the one shown and wraps to
 * the first.
 */
package pyramide9.preui.elements;

import pyramide9.dataview.ShiftingViewInfo;
import pyramide9.dataview.ViewInfo;

public class ShiftingViewImage extends PyramideImage {

    public ShiftingViewInfo info;

    private float timeToChangeFrame;
    public ViewInfo currentFrame;
    private ViewInfo nextFrame;
    private int currentIndex;

    public ShiftingViewImage(ShiftingViewInfo info) {
        super(info.frames.get(0).image);
        this.info = info;
        this.timeToChangeFrame = info.frameDelay;
        reset();
    }

    /**
     * Adding the delay back keeps leftover time, and one call advances at most one frame. With 3
     * frames the order after reset is 1, 2, 0, 1.
     */
    public void update(float delta) {
        timeToChangeFrame -= delta;
        if (timeToChangeFrame <= 0) {
            timeToChangeFrame += info.frameDelay;
            currentFrame = nextFrame;
            setImage(currentFrame.drawableImage);
            currentIndex++;
            if (currentIndex >= info.frames.size()) {
                currentIndex = 0;
            }
            nextFrame = info.frames.get(currentIndex);
        }
    }

    public final void reset() {
        // Index 1 means frame 0 is shown and frame 1 is next, so the list needs at least two
        // frames; the timer is not reset here.
        currentIndex = 1;
        currentFrame = info.frames.get(0);
        nextFrame = info.frames.get(1);
        setImage(info.frames.get(0).drawableImage);
    }

}
