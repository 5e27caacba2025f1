package pyramide9.listeners.onhover;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import pyramide9.preui.elements.PyramideHoverOverlayImage;

/**
 * Shows a hover overlay while the mouse is over it.
 */
public class DisplayOnHoverListener extends InputListener {

    private final PyramideHoverOverlayImage target;

    public DisplayOnHoverListener(PyramideHoverOverlayImage target) {
        this.target = target;
    }

    /**
     * enter fires for each pointer; a null fromActor means the pointer came from no actor at all,
     * and that still counts as a real enter.
     */
    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // moving between the overlay and its own inner image is not an enter
        if (fromActor != null && fromActor.isDescendantOf(event.getListenerActor())) return;
        // This listener never hides the overlay. Pair it with one that does, such as
        // HideOnUnhoverListener.
        target.setHidden(false);
    }
}
