/*
 * Pans the map camera while the right button or back is dragged. touchDown records the start
 * point, and each touchDragged scrolls by the movement since the last event and stores the new
 * point. touchUp ends the drag.
 */
package pyramide9.archetypes.common.controller;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

import pyramide9.archetypes.common.view.TiledMapCamera;

public class ScrollingInput extends InputAdapter {

    private final TiledMapCamera camera;

    private boolean scrolling;
    private int scrollFromX;
    private int scrollFromY;

    public ScrollingInput(TiledMapCamera camera) {
        this.camera = camera;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Returning false leaves other buttons to other input processors.
        if (button != Input.Buttons.RIGHT && button != Input.Buttons.BACK) return false;

        scrolling = true;
        scrollFromX = screenX;
        scrollFromY = screenY;

        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (!scrolling) return false;

        // The delta is old minus new, so a drag from (100,50) to (90,60) scrolls by (10,-10).
        camera.scroll(scrollFromX - x, scrollFromY - y);
        scrollFromX = x;
        scrollFromY = y;

        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (button != Input.Buttons.RIGHT && button != Input.Buttons.BACK) return false;
        if (!scrolling) return false;

        scrolling = false;
        return true;
    }
}
