/*
 * Drags a map view with the middle or right mouse button. touchDown records the press point,
 * touchDragged sends the movement since the previous event to the map view, and touchUp clears the
 * scrolling flag.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import pyramide9.mvc.views.GenericMapView;

/**
 * An input listener that handles scrolling.
 */
public class ScrollingListener extends InputListener {

    protected float scrollFromX;
    protected float scrollFromY;
    protected final GenericMapView mapView;
    public boolean scrolling;

    /**
     * Constructor
     *
     * @param mapView map view to use.
     */
    public ScrollingListener(GenericMapView mapView) {
        this.mapView = mapView;
        scrollFromX = 0;
        scrollFromY = 0;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Scrolling is done with the middle or right mouse button.
        if (button == Input.Buttons.MIDDLE || button == Input.Buttons.RIGHT) {
            scrolling = true;
            scrollFromX = x;
            scrollFromY = y;
            // Returning true makes scene2d send this touch's drag and up events here.
            return true;
        }
        return false;
    }

    @Override
    public void touchDragged(InputEvent event, float touchX, float touchY, int pointer) {
        if (scrolling) {
            // The delta is previous minus current, so dragging right by 10 gives -10 on x. The
            // stored point then moves, so each step sends only the new movement.
            mapView.doScroll(scrollFromX - touchX, scrollFromY - touchY);
            scrollFromX = touchX;
            scrollFromY = touchY;
        }
    }

    @Override
    public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
        if (button == Input.Buttons.MIDDLE || button == Input.Buttons.RIGHT) {
            scrolling = false;
        }
    }
}
