/*
 * Layer drawn over the tiled map using the map view's camera.
 */
package pyramide9.archetypes.common.view;

import com.badlogic.gdx.graphics.OrthographicCamera;

public interface TiledMapOverlay {

    void draw(OrthographicCamera camera);
}
