/*
 * Records which tiles one creature can see by acting as the board for the map's shared
 * field-of-view algorithm. updateFov clears the previous result and runs that algorithm from the
 * creature's position within its sight range, and visit collects each tile it reports. canSee
 * answers from that set until the next update. Bounds and obstacles come from the map, so walls
 * block sight here as they block movement.
 */
package pyramide9.map.utils;

import java.util.HashSet;
import java.util.Set;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.objects.movement.Point;
import pyramide9.rlforj.los.ILosBoard;

/**
 * The field of view of one creature: the tiles it saw at the last updateFov().
 */
public class FOVBoard implements ILosBoard {

    private final PyramideMap map;
    private final RPGCreature creature;
    private final Set<Point> seen = new HashSet<>();

    public FOVBoard(PyramideMap map, RPGCreature creature) {
        this.map = map;
        this.creature = creature;
    }

    public void updateFov() {
        // Clearing first keeps tiles seen from an older position from still counting.
        seen.clear();
        map.fov.visitFieldOfView(this, creature.position.x, creature.position.y, creature.sightRange);
    }

    public boolean canSee(Point p) {
        return seen.contains(p);
    }

    @Override
    public boolean contains(int x, int y) {
        return map.contains(x, y);
    }

    @Override
    public boolean isObstacle(int x, int y) {
        return map.isObstacle(x, y);
    }

    @Override
    public void visit(int x, int y) {
        seen.add(new Point(x, y));
    }
}
