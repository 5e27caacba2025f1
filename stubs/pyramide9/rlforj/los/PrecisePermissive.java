/*
 * Stand-in for rlforj (not served by any registry): its precise permissive LOS/FOV, replaced here by Bresenham lines.
 * Own code, written from the callers.
 */
package pyramide9.rlforj.los;

/**
 * Line of sight as BresLos; field of view visits every cell within the radius whose line from the origin is clear.
 */
public class PrecisePermissive extends BresLos {

    public PrecisePermissive() {
        super(false);
    }

    public void visitFieldOfView(ILosBoard b, int x, int y, int distance) {
        for (int yy = y - distance; yy <= y + distance; yy++) {
            for (int xx = x - distance; xx <= x + distance; xx++) {
                if (b.contains(xx, yy) && (xx - x) * (xx - x) + (yy - y) * (yy - y) <= distance * distance
                        && existsLineOfSight(b, x, y, xx, yy, false)) {
                    b.visit(xx, yy);
                }
            }
        }
    }
}
