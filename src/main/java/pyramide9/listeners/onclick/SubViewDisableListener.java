/*
 * Marks the view as not enabled and then hides it on click; the flag is set first, so it is
 * already false while hide runs.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.mvc.views.PyramideView;

public class SubViewDisableListener extends ChangeListener {

    private PyramideView view;

    public SubViewDisableListener(PyramideView viewToDisable) {
        this.view = viewToDisable;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        this.view.isEnabled = false;
        this.view.hide();
    }
}
