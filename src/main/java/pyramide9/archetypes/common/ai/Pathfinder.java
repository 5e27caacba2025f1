/*
 * Slick's A* finder with a start held by reference. Callers set goalX/goalY, call updatePath, and
 * then read path or test pathAvailable. resetPath drops the result until the next update.
 */
package pyramide9.archetypes.common.ai;

import org.newdawn.slick.util.pathfinding.AStarPathFinder;
import org.newdawn.slick.util.pathfinding.Mover;
import org.newdawn.slick.util.pathfinding.Path;

import pyramide9.map.PyramideMap;
import pyramide9.objects.movement.Point;

/**
 * A creature's own A* path finder: finds a path from the creature's live position to (goalX, goalY).
 */
public class Pathfinder extends AStarPathFinder {

    public int goalX, goalY;

    public Path path;

    /**
     * Held by reference, so each updatePath starts from the point's values at that moment.
     */
    private final Point position;

    /**
     * An empty Mover fills findPath's required parameter and carries no data.
     */
    private final Mover mover = new Mover() {};

    public Pathfinder(PyramideMap map, int maxSearchDistance, boolean allowDiagMovement, Point position) {
        super(map, maxSearchDistance, allowDiagMovement);
        this.position = position;
    }

    public void updatePath() {
        // Slick's findPath returns null when no path is found within the search distance, which
        // pathAvailable then reports as false.
        path = findPath(mover, position.x, position.y, goalX, goalY);
    }

    public boolean pathAvailable() {
        return path != null;
    }

    public void resetPath() {
        path = null;
    }
}
