/*
 * Keeps a group of scene2d actors that are added to a stage, moved together and removed together.
 */
package pyramide9.objects.movement;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;

import pyramide9.primitives.FloatPoint;

public class ActorContainer extends ArrayList<Actor> {
    public FloatPoint coords = new FloatPoint(0,0);

    public void attachToStage(Stage stage) {
	for (Actor a: this) {
            stage.addActor(a);
	}
    }
    
    @Override
    public void clear() {
	for (Actor a: this) {
            a.remove();
	}
	// Actors are detached first, because once the list is emptied they can no longer be reached
	// here.
	super.clear();
    }
    
    /**
     * Shifts each actor by the change since the last coords, keeping their relative offsets; from
     * the initial (0,0), move(10, 5) shifts every actor by 10 and 5.
     */
    public void move(float x, float y) {
        float deltaX = x - coords.x;
        float deltaY = y - coords.y;
        for (Actor a: this) {
            a.setPosition(a.getX() + deltaX, a.getY() + deltaY);
        }
        coords.x = x;
        coords.y = y;
    }
}
