package pyramide9.archetypes.common.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;

/**
 * The camera of a TiledMapView: an orthographic camera the size of the screen, zoomable and scrollable.
 */
public class TiledMapCamera {

    private final OrthographicCamera ortho;

    public TiledMapCamera(TiledMap map) {
        ortho = new OrthographicCamera();
        // The viewport is the window size at construction, with y pointing up.
        ortho.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /** A larger zoom shows larger tiles. */
    public void setZoom(float zoom) {
        // Inverted because a larger libGDX zoom shows more world: zoom 2 sets 0.5, so tiles look
        // twice as large.
        ortho.zoom = 1 / zoom;
        ortho.update();
    }

    public OrthographicCamera getOrthoCam() {
        return ortho;
    }

    /** Scrolls by a screen-space delta (y down). */
    public void scroll(float dx, float dy) {
        // Scaled by zoom so the map moves with the pointer. dy is negated because world y points
        // up.
        ortho.translate(dx * ortho.zoom, -dy * ortho.zoom);
        ortho.update();
    }
}
