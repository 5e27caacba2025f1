/*
 * Flips the boolean held by a shared TBoolean on each click, so two clicks restore the original
 * value, and every holder of the same TBoolean sees the change.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.primitives.TBoolean;

public class ToggleBooleanListener extends ChangeListener {

    public TBoolean slot;

    public ToggleBooleanListener(TBoolean slot) {
        this.slot = slot;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        this.slot.value = !this.slot.value;
    }
}
