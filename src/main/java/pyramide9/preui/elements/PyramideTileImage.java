/*
 * Image placed on a map. Its stage coordinates come from the GenericMapView for its Point,
 * multiplied by the view's mapZoom. draw recomputes them each frame, so zoom or view changes show
 * without further calls.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Point;

public class PyramideTileImage extends PyramideImage {

    private GenericMapView view;

    public Point position;
    public float scale = 1;

    public PyramideTileImage(TextureRegion region, Pixmap setPicture, Point setPosition, GenericMapView setView) {
        super(region, setPicture);
        this.view = setView;
        position = setPosition;
    }

    public void recalculateCoords() {
        // For example, a stage coordinate of 40 at mapZoom 2 gives x 80.
        setX(view.getPositionStageCoordX(position) * view.mapZoom);

        setY(view.getPositionStageCoordY(position) * view.mapZoom);
        setScale(scale);
    }

    public void setPosition(Point position) {
        this.position = position;
        recalculateCoords();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        recalculateCoords();
        super.draw(batch, parentAlpha);
    }
}
