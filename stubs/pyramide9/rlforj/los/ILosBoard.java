/*
 * Stand-in for rlforj (not served by any registry): the board that line-of-sight and field-of-view algorithms walk over.
 */
package pyramide9.rlforj.los;

/**
 * A grid that says which cells exist and which block sight, and records the cells that are seen.
 */
public interface ILosBoard {

    boolean contains(int x, int y);

    boolean isObstacle(int x, int y);

    void visit(int x, int y);
}
