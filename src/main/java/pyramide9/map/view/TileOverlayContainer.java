/*
 * Keeps the label overlays shown on one tile, with at most one overlay per code. The map finds an
 * overlay by its code, and the list keeps overlays in the order they were added, so every change
 * must update both. addLabel takes an overlay from the HUD view's label pool, places it on the
 * tile and scales it to the map's current zoom.
 */
package pyramide9.map.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pyramide9.mvc.views.GenericMapHUDView;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Point;
import pyramide9.preui.elements.PyramideTileImage;

public class TileOverlayContainer {

    private final Point tileCoords;

    private final Map<String, PyramideTileImage> overlayMap;
    private final List<PyramideTileImage> overlayList = new ArrayList<>();

    public TileOverlayContainer(Point tileCoords) {
        overlayMap = new HashMap<>();
        this.tileCoords = tileCoords;
    }

    public void addLabel(String code, GenericMapHUDView view, GenericMapView mapView) {

        // If the code is already present, nothing happens, so the existing overlay keeps the scale
        // it was given when it was created.
        if (!overlayMap.containsKey(code)) {

            PyramideTileImage overlay = view.tileLabelPool.setLabel(view.stage, code, tileCoords);
            overlay.setPosition(tileCoords);
            overlay.scale = mapView.mapZoom;
            view.tileLabelPool.setupUi(overlay);

            overlayMap.put(code, overlay);
            overlayList.add(overlay);
        }
    }

    public void clear() {
        // Both collections are emptied, but remove() is not called on the overlays.
        overlayList.clear();
        overlayMap.clear();
    }

    /**
     * @returns the tile if it was found and removed
     */
    public PyramideTileImage removeLabel(String overlayCode) {

        // Returns null when no overlay has this code.
        PyramideTileImage overlay = overlayMap.get(overlayCode);
        if (overlay != null) {
            overlayList.remove(overlay);
            overlayMap.remove(overlayCode);
            overlay.remove();
            return overlay;
        }

        return null;
    }
}
