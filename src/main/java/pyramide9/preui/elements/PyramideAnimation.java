/*
 * Actor that plays a libGDX Animation from elapsed time and, when not looped, takes itself away
 * once the animation finishes. Visibility is its own flag, so act and draw both skip while hidden
 * and the clock pauses. With a masterPool set, finishing hands the actor to the pool's
 * removeLabel, and remove() passes it to returnLabel before detaching it.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pyramide9.preui.processors.AnimationLabelPool;

public class PyramideAnimation extends Actor {
    public Animation animation;
    public boolean isVisible = true;
    /**
     * Seconds of play accumulated by act; setAnimation resets it to zero.
     */
    float stateTime = 0;
    public AnimationLabelPool masterPool = null;
    private boolean isLooped = false;

    public PyramideAnimation(Animation animation, boolean isLooped) {
        if (animation != null) {
            setAnimation(animation);
        } else {
            this.animation = null;
        }
        this.isLooped = isLooped;
    }

    public final void setAnimation(Animation animation) {
        this.stateTime = 0f;
        this.animation = animation;
    }

    @Override
    public void setVisible(boolean b) {
        // Only the local flag changes; the Actor's own visible flag is left as it was.
        isVisible = b;
    }

    @Override
    public void act(float delta) {
        if (isVisible) {
            super.act(delta);
            stateTime += delta;
            if (!isLooped && this.animation.isAnimationFinished(stateTime)) {

                if (masterPool != null) {
                    masterPool.removeLabel(this);
                } else {
                    this.remove();
                }
            }
        }
    }

    @Override
    public boolean remove() {
        if (masterPool != null) {
            masterPool.returnLabel(this);
        }
        return super.remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isVisible) {
            // The key frame is cast to TextureRegion and drawn at the frame's own pixel size,
            // ignoring the actor's width, height and scale.
            TextureRegion frame = (TextureRegion) animation.getKeyFrame(stateTime, isLooped);
            batch.draw(frame, getX(), getY(), frame.getRegionWidth(), frame.getRegionHeight());
        }
    }
}
