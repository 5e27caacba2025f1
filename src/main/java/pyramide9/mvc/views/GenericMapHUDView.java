/*
 * Keeps tile overlay containers keyed by map point and adds or removes named labels on them.
 */
package pyramide9.mvc.views;

import java.util.HashMap;
import java.util.Map;

import pyramide9.map.view.TileOverlayContainer;
import pyramide9.objects.movement.Point;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class GenericMapHUDView extends PyramideView {


    public Map<Point,TileOverlayContainer> tileOverlays = new HashMap<>();

    /**
     * The base version throws `NotImplementedException`, so `setLabelForTile` works only in a
     * subclass that overrides this.
     */
    public GenericMapView getMapView() {
        throw new NotImplementedException();
    }


    public void setLabelForTile(Point position, String labelCode) {
        tileOverlays.get(position).addLabel(labelCode, this, getMapView());
    }

    public void setLabelForTile(int x, int y, String labelCode) {
        setLabelForTile(new Point(x,y), labelCode);
    }

    /**
     * Precondition: the position already has a container in `tileOverlays`. The label it detaches
     * is handed to `tileLabelPool.removeLabel`.
     */
    public void removeLabelFromTile(Point position, String overlayCode) {
        tileLabelPool.removeLabel(tileOverlays.get(position).removeLabel(overlayCode));
    }



}
