package pyramide9.mvc.models;

import com.badlogic.gdx.assets.AssetManager;

import java.util.List;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.map.Floor;
import pyramide9.map.MapManager;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.AssetWanter;
import pyramide9.mvc.controllers.turncontrollers.CreatureMovementControllerManager;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.processors.factories.CreatureFactory;
import pyramide9.processors.map.CreatureSpawner;
import org.newdawn.slick.util.pathfinding.Mover;
import org.newdawn.slick.util.pathfinding.Path;

/**
 * mvc model for a game in which the world is a Tiled map, and characters are RPGCreatures
 * that operate in turns.
 *
 * Is most useful if you have a set of creatures with AI, and a set of creatures with user input, who must all
 * interleave in a turn-based fashion.
 */
public abstract class TiledMapModel extends PyramideModel implements AssetWanter {
    public CreatureMovementControllerManager creatureMovementControllerManager = null;

    public MapManager mapManager = null;

    public CreatureSpawner spawner = null;

    public CreatureFactory creatureFactory = null;

    /**
     * mapManager is created here because queueAssets calls loadMapList on it.
     */
    public TiledMapModel() {
        super();
        this.creatureMovementControllerManager = new CreatureMovementControllerManager();
        mapManager = new MapManager<>();
    }

    @Override
    public void init() {
        super.init();
    }

    public void creatureHasLOSToSpot(RPGCreature creature, Point target) {
    }

    /**
     * places the given map on this model; not implemented yet
     * @param toMap
     */
    public void setMap(PyramideMap toMap) {
        throw new UnsupportedOperationException("not implemented yet");
    }
    /**
     * switches to the given map
     * @param toMap
     */
    public void changeMap(PyramideMap toMap) {
        setMap(toMap);
    }

    /**
     * finds a path from the given start point to the given point on the tilemap
     * @param start
     * @param goal
     * @return the path, or null if there is none
     */
    public Path pathToTile(Point start, Point goal) {
        // getMap() returns null in the base model, so subclasses must override it with a map that
        // has a pathfinder. A fresh empty Mover is passed, so the pathfinder cannot tell movers
        // apart.
        return getMap().pathfinder.findPath(new Mover() {}, start.x, start.y, goal.x, goal.y);
    }

    public void creatureMoved(RPGCreature creature, Move move) {

    }

    public List<RPGCreature> getAllCreatures() {
        return null;
    }
    public List<RPGCreature> getPCCreatures() {
        return null;
    }
    public List<RPGCreature> getNPCCreatures() {
        return null;
    }

    public abstract void invokeNextTurn();

    /**
     * checks if a creature is colliding with something when stepping from one tile to the next
     */
    public boolean processCollisions(RPGCreature creature, Move move) {
        // get any creature currently at that point
        RPGCreature encounteredCreature = getMap().getCreature(move);
        // True only when another creature occupies the target tile of the move.
        return encounteredCreature != null;
    }

    /**
     * calculates the path from the creature to the goal and returns a movement goal for it,
     * or null if there is no path.
     */
    public MovementGoal canAddGoal(RPGCreature merc, Point goal) {
        MovementGoal result = null;

        // merc.position is the start tile, so the path runs from where the creature stands now.
        Path pathToGoal = pathToTile(merc.position, goal);
        if (pathToGoal != null) {
           result = new MovementGoal(goal.x, goal.y, pathToGoal);
        }

        return result;
    }

    public Floor getFloor() {
        // Throws ClassCastException when the map is not a Floor, and returns null when getMap() is
        // null.
        return (Floor) this.getMap();
    }

    public abstract EventWindow getEventWindow();

    public void checkForTileEffects(RPGCreature creature) {

    }

    @Override
    public void queueAssets(AssetManager assets) {
        // The parent queues its assets first; then the map list is read so maps can be chosen once
        // loading ends.
        super.queueAssets(assets);
        mapManager.loadMapList();
    }
}
