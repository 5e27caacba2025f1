/*
 * Stand-in for rlforj (not served by any registry): a line-of-sight algorithm.
 */
package pyramide9.rlforj.los;

import java.util.List;

import pyramide9.rlforj.math.Point2I;

/**
 * Tells whether one cell can see another, and gives the cells on the line walked.
 */
public interface ILosAlgorithm {

    boolean existsLineOfSight(ILosBoard b, int startX, int startY, int x1, int y1, boolean calculateProject);

    // the cells walked by the last existsLineOfSight with calculateProject, start cell first
    List<Point2I> getProjectPath();
}
