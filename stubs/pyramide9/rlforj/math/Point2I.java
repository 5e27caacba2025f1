/*
 * Stand-in for rlforj (not served by any registry): its integer point (upstream extends java.awt.Point; not needed here).
 */
package pyramide9.rlforj.math;

/**
 * An integer grid cell.
 */
public class Point2I {

    public int x, y;

    public Point2I(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
