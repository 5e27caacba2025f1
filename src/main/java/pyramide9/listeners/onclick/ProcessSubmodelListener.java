/*
 * Runs the stored sub model's process method on every click and does nothing else, so each click
 * triggers one more processing pass.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.mvc.models.PyramideSubModel;

/**
 * Onclick listener that processes a sub model.
 */
public class ProcessSubmodelListener extends ChangeListener {

    private final PyramideSubModel model;

    public ProcessSubmodelListener(PyramideSubModel model) {
        this.model = model;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        model.process();
    }
}
