package pyramide9.map.view;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import pyramide9.listeners.onclick.ScrollingListener;
import pyramide9.mvc.views.GenericMapView;

/**
 * An invisible, actor-less stage in screen pixels that turns mouse clicks and drags on the map into input.
 */
public class MouseStage extends Stage {

    public MouseStage() {
        // ScreenViewport maps one world unit to one pixel, so listener coordinates are screen
        // pixels.
        super(new ScreenViewport());
    }

    public void initScrolling(GenericMapView view) {
        // Each call adds another scrolling listener, so call it once.
        addListener(new ScrollingListener(view));
    }
}
