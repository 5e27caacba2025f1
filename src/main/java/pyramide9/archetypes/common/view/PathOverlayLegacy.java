/*
 * Path display that draws onto the map view's stage and reads the active creature's goal from the
 * view. initPathOverlay must run after pathImage is set and before the other methods. It builds
 * the point map and a fixed pool of view.MAX_PATH_LENGTH hidden markers, which the other methods
 * index into.
 */
package pyramide9.archetypes.common.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import org.newdawn.slick.util.pathfinding.Path;

public class PathOverlayLegacy {

    public final GenericMapView view;
    public final float PATH_FADE_OUT_TIME = 0.1f;
    public List<Actor> pathOverlay;
    public TextureRegion pathImage;
    public HashMap<Point, Actor>pathOverlayByPoint;


    public PathOverlayLegacy(GenericMapView view) {
        this.view = view;
    }

    public void clearAndUpdateGoalDisplay() {
        for (Actor pathActor : pathOverlay) {
            pathActor.addAction(Actions.fadeOut( PATH_FADE_OUT_TIME));
        }

        MovementGoal goal = view.activeCreature.movementGoal;
        if (goal != null) {

            // A path longer than the pool makes get(i) throw. With no pathImage the pool is empty,
            // and any path of two or more steps throws.
            for (int i = 1; i < goal.path.getLength(); i++) {
                Path.Step step = goal.path.getStep(i);
                float pmX = step.getX() * view.rawTileSizeX;
                float pmY = (view.genericModel.getMap().getHeightInTiles() - 1 - step.getY()) * view.rawTileSizeY;
                Actor pathActor = pathOverlay.get(i);
                pathActor.addAction(Actions.sequence(Actions.delay(PATH_FADE_OUT_TIME), Actions.moveTo(pmX, pmY), Actions.fadeIn(PATH_FADE_OUT_TIME * 2)));
                pathOverlayByPoint.put(new Point(step.getX(), step.getY()), pathActor);
            }
        }
    }

    public void initPathOverlay() {
        pathOverlayByPoint = new HashMap<>();
        pathOverlay = new ArrayList<>();
        if (pathImage != null) {
            for (int i = 0; i < view.MAX_PATH_LENGTH; i++) {
                Image pathWaypointActor = new Image(pathImage);
                // fadeOut(0) makes each marker invisible from the first act.
                pathWaypointActor.addAction(Actions.fadeOut(0));
                pathOverlay.add(pathWaypointActor);
                view.stage.addActor(pathWaypointActor);
            }
        }
    }

    public void removePathMarker(Point from) {
        // Pending actions are cleared first so a queued move and fade-in cannot bring the marker
        // back after it fades.
        pathOverlayByPoint.get(from).clearActions();
        pathOverlayByPoint.get(from).addAction(Actions.fadeOut(PATH_FADE_OUT_TIME));
    }
}
