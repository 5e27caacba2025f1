package pyramide9.primitives;

import pyramide9.objects.movement.Point;

/**
 * A position with float coordinates, e.g. a screen position during a move.
 */
public class FloatPoint {
    public float x, y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point toPoint() {
        // Truncates toward zero through Point(float, float), so 2.9 becomes 2.
        return new Point(x, y);
    }
}
