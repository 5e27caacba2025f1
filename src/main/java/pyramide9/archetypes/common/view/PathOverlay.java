/*
 * Shows a movement goal's path as marker images on a private Stage. switchGoal grows a reusable
 * marker pool to the path length and fades every marker out. It then queues each marker from step
 * 1 on to move to its tile and fade back in. markersByPoint records which marker sits on which
 * tile, so removePathMarker can fade one out.
 */
package pyramide9.archetypes.common.view;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import org.newdawn.slick.util.pathfinding.Path;

public class PathOverlay implements TiledMapOverlay {

    private static final float PATH_FADE_TIME = 0.1f;

    private final List<Actor> markers;
    private final TextureRegion pathImage;
    private final HashMap<Point, Actor> markersByPoint;
    private final Stage stage;
    private final int mapHeight;

    public PathOverlay(TextureRegion pathImage, TiledMap map) {
        markers = new ArrayList<>();
        this.pathImage = pathImage;
        markersByPoint = new HashMap<>();
        stage = new Stage();
        mapHeight = map.getProperties().get("height", Integer.class);
    }

    public void switchGoal(MovementGoal goal) {
        if (goal.path.getLength() > markers.size()) {
            int difference = goal.path.getLength() - markers.size();
            for (int i = 0; i < difference; i++) {
                Image marker = new Image(pathImage);
                markers.add(marker);
                stage.addActor(marker);
            }
        }

        for (Actor pathActor : markers) {
            pathActor.addAction(Actions.fadeOut(PATH_FADE_TIME));
        }

        // Step 0 gets no marker, so marker 0 only ever fades out.
        for (int i = 1; i < goal.path.getLength(); i++) {
            Path.Step step = goal.path.getStep(i);
            float pmX = step.getX() * pathImage.getRegionWidth();
            int invertedY = mapHeight - 1 - step.getY();
            // Rows are flipped and scaled by the marker image size: with mapHeight 10, step y 2
            // gives row 7, so y = 7 * regionHeight.
            float pmY = invertedY * pathImage.getRegionHeight();
            Actor pathActor = markers.get(i);
            // The delay lets the fade-out queued above finish first, so the marker is already
            // invisible when it jumps.
            pathActor.addAction(Actions.sequence(
                    Actions.delay(PATH_FADE_TIME),
                    Actions.moveTo(pmX, pmY),
                    Actions.fadeIn(PATH_FADE_TIME)));
            markersByPoint.put(new Point(step.getX(), step.getY()), pathActor);
        }
    }

    public void removePathMarker(Point from) {
        // Throws if no marker was placed on that point. Entries from earlier goals stay until a
        // later path overwrites them.
        markersByPoint.get(from).addAction(Actions.fadeOut(PATH_FADE_TIME));
    }

    @Override
    public void draw(OrthographicCamera camera) {
        stage.getViewport().setCamera(camera);
        stage.act();
        stage.draw();
    }
}
