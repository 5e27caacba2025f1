/*
 * Writes a fixed info-level log line through the libGDX application on every click, whichever
 * actor fired the event.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Onclick listener that outputs a log message.
 */
public class ClickLogListener extends ChangeListener {

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        Gdx.app.log("info", "This stuff just got clicked");
    }
}
