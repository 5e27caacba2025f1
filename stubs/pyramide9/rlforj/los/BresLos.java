/*
 * Stand-in for rlforj (not served by any registry): line of sight along a Bresenham line. Own code, written from the callers.
 */
package pyramide9.rlforj.los;

import java.util.ArrayList;
import java.util.List;

import pyramide9.rlforj.math.Point2I;

/**
 * Bresenham line of sight: walks from the start toward the end and stops at the first obstacle.
 * The end cell counts as seen even if it is an obstacle. The symmetric flag is kept for the callers only.
 */
public class BresLos implements ILosAlgorithm {

    private List<Point2I> path = new ArrayList<>();

    public BresLos(boolean symmetric) {
    }

    @Override
    public boolean existsLineOfSight(ILosBoard b, int startX, int startY, int x1, int y1, boolean calculateProject) {
        path = new ArrayList<>();
        int dx = Math.abs(x1 - startX), dy = -Math.abs(y1 - startY);
        int sx = startX < x1 ? 1 : -1, sy = startY < y1 ? 1 : -1;
        int err = dx + dy;
        int x = startX, y = startY;
        while (true) {
            if (calculateProject) {
                path.add(new Point2I(x, y));
            }
            if (x == x1 && y == y1) {
                return true;
            }
            if ((x != startX || y != startY) && b.isObstacle(x, y)) {
                return false;
            }
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y += sy;
            }
        }
    }

    @Override
    public List<Point2I> getProjectPath() {
        return path;
    }
}
