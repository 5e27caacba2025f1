/*
 * Shows a target on click in one of three ways, chosen by the constructor: it makes an actor
 * visible, enables a toggleable, or enables whatever toggleable a slot holds at click time.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Objects;

import pyramide9.datamodel.Slot;
import pyramide9.objects.Toggleable;
import pyramide9.preui.elements.PyramideTextButton;
import pyramide9.preui.elements.windows.PyramideWindow;

/**
 * Set an actor to be visible.
 */
public class ShowListener extends ChangeListener {

    private final Actor actor;
    private final Toggleable toggleObject;
    private final Slot<?> slot;

    public ShowListener(Actor actor) {
        this.actor = actor;
        this.toggleObject = null;
        this.slot = null;
    }

    public ShowListener(PyramideWindow toggleObject) {
        this((Toggleable) toggleObject);
    }

    public ShowListener(Toggleable toggleObject) {
        this.actor = null;
        this.slot = null;
        // Unlike the other constructors, this one rejects a null target when the listener is
        // built.
        this.toggleObject = Objects.requireNonNull(toggleObject);
    }

    public ShowListener(PyramideTextButton toggleObject) {
        this((Toggleable) toggleObject);
    }

    public ShowListener(Slot toggleObject) {
        this.actor = null;
        this.toggleObject = null;
        this.slot = toggleObject;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        if (this.actor != null) {
            this.actor.setVisible(true);
        } else if (toggleObject != null) {
            toggleObject.enable();
        } else {
            // The slot is raw, so its value is cast at click time; a value that is not a
            // Toggleable throws ClassCastException, and an empty slot does nothing.
            if (slot.value != null) {
                ((Toggleable)slot.value).enable();
            }
        }
    }
}
