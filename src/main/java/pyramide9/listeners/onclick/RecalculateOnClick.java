/*
 * Calls recalculate on a stored target each time the widget fires a change event; the event and
 * the firing actor are ignored.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.mvc.views.Recalculable;

public class RecalculateOnClick extends ChangeListener {

    private final Recalculable target;

    public RecalculateOnClick(Recalculable target) {
        this.target = target;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        target.recalculate();
    }
}
