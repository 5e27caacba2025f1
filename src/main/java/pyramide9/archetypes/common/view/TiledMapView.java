/*
 * Renders a TiledMap and then each overlay in the order added, all through one TiledMapCamera, so
 * later overlays draw on top. setMap must be called before draw because it creates the renderer
 * and the camera, which starts at zoom 2.
 */
package pyramide9.archetypes.common.view;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

import java.util.ArrayList;

import pyramide9.mvc.views.GenericInteractionView;

public class TiledMapView {

    public GenericInteractionView interactionView;


    private OrthogonalTiledMapRenderer renderer;
    private TiledMapCamera camera;
    private ArrayList<TiledMapOverlay> overlays;

    {
        // Created in an initializer so addOverlay works before setMap.
        overlays = new ArrayList<>();
    }

    public void setMap(TiledMap map) {
        renderer = new OrthogonalTiledMapRenderer(map);
        camera = new TiledMapCamera(map);
        camera.setZoom(2f);
    }

    public TiledMapCamera getCamera() {
        return camera;
    }

    public void addOverlay(TiledMapOverlay overlay) {
        overlays.add(overlay);
    }

    public void clearOverlays() {
        overlays.clear();
    }

    public void draw() {
        renderer.setView(camera.getOrthoCam());
        renderer.render();
        for (TiledMapOverlay overlay : overlays) {
            overlay.draw(camera.getOrthoCam());
        }
    }
}
