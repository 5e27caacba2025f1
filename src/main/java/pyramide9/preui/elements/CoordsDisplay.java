package pyramide9.preui.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pyramide9.mvc.views.Recalculable;
import pyramide9.preui.UiManager;

/**
 * Debug label showing the mouse position in screen pixels (y up), updated every frame.
 */
public class CoordsDisplay extends Label implements Recalculable {

    public CoordsDisplay() {
        super("", UiManager.instance().skin());
    }

    @Override
    public void recalculate() {
        // Gdx.input counts y from the top, so subtracting from the screen height flips it to y-up.
        // With height 768, a pointer at the top reads 768.
        setText(Gdx.input.getX() + ", " + (Gdx.graphics.getHeight() - Gdx.input.getY()));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Refreshed after the actor's own actions, once per act call.
        recalculate();
    }
}
