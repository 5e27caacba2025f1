package pyramide9.objects.movement;

import pyramide9.primitives.FloatPoint;

/**
 * An integer tile coordinate (y counts from the top); equal by value.
 */
public class Point {
    public int x, y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(float x, float y) {
        // The cast truncates toward zero, so -0.5f becomes 0, not -1.
        this((int) x, (int) y);
    }

    public FloatPoint toFloatPoint() {
        return new FloatPoint(x, y);
    }

    public float distanceTo(Point p) {
        return (float) Math.hypot(p.x - x, p.y - y);
    }

    public void copyFrom(Point p) {
        x = p.x;
        y = p.y;
    }

    /**
     * @return numpad direction towards the target: 4 left, 6 right, 8 up, 2 down, 5 none.
     */
    public int calculateVectorDirection(Point target) {
        // Rows count from the top, so a target above gives dy = -1. Up-right: 5 + 1 + 3 = 9.
        // Down-left: 5 - 1 - 3 = 1. Only the signs matter, so distance never changes the result.
        return 5 + Integer.signum(target.x - x) - 3 * Integer.signum(target.y - y);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
    }

    @Override
    public int hashCode() {
        // Built only from x and y, so it stays consistent with equals. Points can be used as map
        // keys.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
