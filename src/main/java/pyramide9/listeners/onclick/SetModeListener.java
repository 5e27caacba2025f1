/*
 * Switches a mode selector to one fixed mode name on every click. The name is passed on unchanged,
 * so what an unknown name does depends on the selector.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.objects.ModeSelector;

public class SetModeListener extends ChangeListener {

    private final ModeSelector modeSelector;
    private final String toMode;

    public SetModeListener(ModeSelector modeSelector, String toMode) {
        this.modeSelector = modeSelector;
        this.toMode = toMode;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        modeSelector.switchMode(toMode);
    }
}
