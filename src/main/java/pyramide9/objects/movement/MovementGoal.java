/*
 * A target grid point plus the Slick path that leads to it, walked one step at a time through
 * advance and getPoint.
 */
package pyramide9.objects.movement;

import org.newdawn.slick.util.pathfinding.Path;

public class MovementGoal extends Point {
    public Path path;
    public int pathIndex;
    public boolean finished;

    public MovementGoal(int goalX, int goalY, Path path) {
            super(goalX, goalY);
            this.path = path;
            this.finished = false;
    }

    public void advance() {
            pathIndex++;
            // Valid steps run from 0 to length minus 1; finished turns true once pathIndex passes
            // the last one, for example after two advances on a two-step path.
            if (pathIndex >= path.getLength()) finished = true;
    }

    /**
     * These overloads compare only x and y and do not override equals(Object), so collections do
     * not use them.
     */
    public boolean equals(Point point) {
            if (point == null) return false;
            return ((this.x == point.x) && (this.y == point.y));
    }

    public boolean equals(MovementGoal goal) {
            if (goal == null) return false;
            return ((this.x == goal.x) && (this.y == goal.y));
    }

    public Point getPoint() {
            Path.Step step = path.getStep(pathIndex);
            return new Point(step.getX(), step.getY());
    }
}
