/*
 * Hides a target on click in one of three ways, chosen by the constructor: it makes an actor
 * invisible, disables a toggleable, or disables whatever toggleable a slot holds at click time.
 * Each constructor sets one target field and leaves the others null, and changed tests them in
 * that order.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.datamodel.Slot;
import pyramide9.objects.Toggleable;
import pyramide9.preui.elements.windows.PyramideWindow;

/**
 * Set an actor to not be visible.
 */
public class HideListener extends ChangeListener {

    private final Actor actor;
    private final Toggleable toggleObject;
    private final Slot<Toggleable> slot;

    public HideListener(Actor actor) {
        this.actor = actor;
        toggleObject = null;
        slot = null;
    }

    public HideListener(PyramideWindow toggleObject) {
        // The cast routes a window to the Toggleable constructor, so clicks call disable on it.
        this((Toggleable) toggleObject);
    }

    public HideListener(Toggleable toggleObject) {
        this.actor = null;
        this.toggleObject = toggleObject;
        this.slot = null;
    }

    public HideListener(Slot<Toggleable> toggleObject) {
        this.actor = null;
        this.toggleObject = null;
        this.slot = toggleObject;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // this.actor is the stored target, while the parameter named actor is the widget that
        // fired the event.
        if (this.actor != null) {
            this.actor.setVisible(false);
        } else if (toggleObject != null) {
            toggleObject.disable();
        } else {
            // An empty slot at click time makes the click do nothing.
            if (slot.value != null) {
                slot.value.disable();
            }
        }
    }
}
