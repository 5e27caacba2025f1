/*
 * Asks the libGDX application to exit when the widget fires a change event, whichever actor fired
 * it.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * An onclick listener for quitting the game.
 */
public class QuitListener extends ChangeListener {

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        Gdx.app.exit();
    }
}
