package pyramide9.listeners.onhover;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import pyramide9.preui.elements.PyramideHoverOverlayImage;

/**
 * Hides a hover overlay when the mouse leaves it.
 */
public class HideOnUnhoverListener extends InputListener {

    private final PyramideHoverOverlayImage target;

    public HideOnUnhoverListener(PyramideHoverOverlayImage target) {
        this.target = target;
    }

    /**
     * A null toActor means the pointer left to no actor at all, and that still counts as a real
     * exit.
     */
    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        // moving between the overlay and its own inner image is not an exit
        if (toActor != null && toActor.isDescendantOf(event.getListenerActor())) return;
        // This listener never shows the overlay again. Showing it is the enter side's job.
        target.setHidden(true);
    }
}
