/*
 * Checks line of sight between two grid points using a Bresenham line algorithm and keeps the
 * outcome in public fields for later use. A caller picks one of the calculatePath overloads to set
 * the board and both endpoints, and the no-argument calculatePath then stores the success flag and
 * the projected cell path. outputPath logs that path. renderPath walks the same path and converts
 * each cell to screen coordinates relative to fromScreenX/fromScreenY.
 */
package pyramide9.map.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.objects.movement.Point;
import pyramide9.rlforj.los.BresLos;
import pyramide9.rlforj.los.ILosAlgorithm;
import pyramide9.rlforj.los.ILosBoard;
import pyramide9.rlforj.math.Point2I;
import org.newdawn.slick.util.Log;

public class LOSCalculator
{
	// TODO: try the RPGCreature LOSCalculator

	public FOVBoard board;
	public PyramideMap map;

	public ILosAlgorithm BresenhamCalculator = new BresLos(false);

	// test path
	public List<Point2I> path = new ArrayList<>();
	public ArrayList<Point> cpath = new ArrayList<>();
	public Point fromCoords;
	public Point toCoords;

	public int fromScreenX, fromScreenY;
	public int tileSizeX, tileSizeY;
	public boolean pathExists;
	public TextureRegion greenTile, redTile;

	public void calculatePath(ILosBoard losBoard, Point setFromCoords,
			Point setToCoords)
	{
		// losBoard must be an FOVBoard, or this cast throws ClassCastException.
		board = (FOVBoard) losBoard;
		fromCoords = setFromCoords;
		toCoords = setToCoords;
		calculatePath();
	}

	public void calculatePath(RPGCreature attackingCreature, RPGCreature targetCreature)
	{
		// A new FOVBoard is built from map on every call, so map must be assigned before this
		// overload is used.
		board = new FOVBoard(map, attackingCreature);

		fromCoords = attackingCreature.position;
		toCoords = targetCreature.position;
		calculatePath();
	}

	public void outputPath()
	{
		for (Point2I p : path)
			Log.warn(p.x + "/" + p.y);
	}

	public void calculatePath()
	{

		// Both endpoints must be set first, because a null fromCoords or toCoords throws
		// NullPointerException here.
		pathExists = BresenhamCalculator.existsLineOfSight(board,
				fromCoords.x, fromCoords.y, toCoords.x, toCoords.y, true);
		// The path is replaced after each check, so it always belongs to the latest pair of
		// endpoints.
		path = BresenhamCalculator.getProjectPath();
	}

	// this is not the actual LOS, I should modify it in order for it to work
	// with the existing architecture
	// and I should use the board/BresLOSCalculator reference in the calling
	// methods
	public void renderPath()
	{

		Point2I coords;
		Iterator<Point2I> it = path.iterator();
		// The first point of the path is skipped before the loop.
		if (it.hasNext()) it.next();
		while (it.hasNext()) {
			coords = it.next();
			// For example, with fromCoords.x 3, cell x 5, tileSizeX 32 and fromScreenX 100, onX is
			// 100 + 2 * 32 = 164.
			int onX = fromScreenX + (coords.x - fromCoords.x) * tileSizeX;
			int onY = fromScreenY + (coords.y - fromCoords.y) * tileSizeY;
		}
	}

}
