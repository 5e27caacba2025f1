package pyramide9.map;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.newdawn.slick.util.pathfinding.AStarPathFinder;
import org.newdawn.slick.util.pathfinding.PathFindingContext;
import org.newdawn.slick.util.pathfinding.TileBasedMap;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.map.TileCreatureList;
import pyramide9.mvc.AssetWanter;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.Point;
import pyramide9.rlforj.los.ILosBoard;
import pyramide9.rlforj.los.PrecisePermissive;

/**
 * A Tiled (TMX) map in y-down tile coordinates, with its creatures, visibility, A* path finder and field of view.
 * A tile blocks movement and sight when the tile layer named "walls" has a cell there.
 */
public class PyramideMap implements TileBasedMap, ILosBoard, AssetWanter {

    public TiledMap map;
    public String path;
    public String loadDir;
    public boolean isInitted = false;

    public HashMap<Point, TileCreatureList> creatures = new HashMap<>();
    public List<RPGCreature> fullCreatureList = new ArrayList<>();

    // visibility per tile, indexed [y][x]; filled by subclasses
    public List<List<Float>> visible = new ArrayList<>();
    public RPGCreature currentFovCreature;
    public PrecisePermissive fov = new PrecisePermissive();
    public AStarPathFinder pathfinder;

    public PyramideMap() {
    }

    public PyramideMap(String loadDir, String path) {
        this.loadDir = loadDir;
        this.path = path;
    }

    @Override
    public void queueAssets(AssetManager assets) {
        assets.load(path, TiledMap.class);
    }

    @Override
    public void onAssetsLoaded(AssetManager assets) {
        map = assets.get(path, TiledMap.class);
        // Search depth 150, no diagonal moves. The finder reads the map size, so it can only be
        // built once the map is loaded.
        pathfinder = new AStarPathFinder(this, 150, false);
    }

    @Override
    public int getWidthInTiles() {
        // Valid only after onAssetsLoaded has set map.
        return map.getProperties().get("width", Integer.class);
    }

    @Override
    public int getHeightInTiles() {
        return map.getProperties().get("height", Integer.class);
    }

    public int getTileWidth() {
        return map.getProperties().get("tilewidth", Integer.class);
    }

    public int getTileHeight() {
        return map.getProperties().get("tileheight", Integer.class);
    }

    public RPGCreature getCreature(Point p) {
        // Null when no creature list is registered at the point.
        return creatures.containsKey(p) ? creatures.get(p).getFirstAlive() : null;
    }

    // any creature currently at the point the move goes to
    public RPGCreature getCreature(Move m) {
        return getCreature(m.to);
    }

    public void placeCreature(RPGCreature c) {
        // Each call adds to fullCreatureList, so placing the same creature twice lists it twice.
        c.updateMapPosition(creatures);
        fullCreatureList.add(c);
    }

    // terrain only: outside the map, or a cell in the "walls" layer (libGDX rows are y-up)
    @Override
    public boolean blocked(PathFindingContext context, int x, int y) {
        if (!contains(x, y)) {
            return true;
        }
        // Without a "walls" layer, no tile inside the map blocks.
        TiledMapTileLayer walls = (TiledMapTileLayer) map.getLayers().get("walls");
        // On a map 20 rows high, y 0 (the top row) reads layer row 19.
        return walls != null && walls.getCell(x, getHeightInTiles() - 1 - y) != null;
    }

    @Override
    public float getCost(PathFindingContext context, int x, int y) {
        // Every step costs 1, so paths are shortest by number of steps.
        return 1;
    }

    @Override
    public void pathFinderVisited(int x, int y) {
    }

    @Override
    public boolean contains(int x, int y) {
        // Uses the TMX width and height, so the map must already be loaded.
        return x >= 0 && y >= 0 && x < getWidthInTiles() && y < getHeightInTiles();
    }

    @Override
    public boolean isObstacle(int x, int y) {
        // Sight is blocked by the same walls as movement.
        return blocked(null, x, y);
    }

    @Override
    public void visit(int x, int y) {
        // visible must already have a row for y with an entry for x. The visited tile is set to 1.
        visible.get(y).set(x, 1F);
    }
}
