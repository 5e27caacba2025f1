/*
 * Invokes the stored sub controller on each click, then writes a debug log line. The log comes
 * after the invoke call, so it is written only if invoke returns normally.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.mvc.controllers.PyramideSubController;

/**
 * Onclick listener that invokes a sub controller.
 */
public class ProcessSubControllerListener extends ChangeListener {

    private final PyramideSubController controller;

    public ProcessSubControllerListener(PyramideSubController controller) {
        this.controller = controller;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        controller.invoke();
        Gdx.app.log("debug", "clicked");
    }
}
