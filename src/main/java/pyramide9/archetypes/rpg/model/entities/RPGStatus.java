/*
 * A named status effect with a countdown: each processTimer call takes one from timeLeft and marks
 * it over at zero or below.
 */
package pyramide9.archetypes.rpg.model.entities;

import com.badlogic.gdx.Gdx;

import pyramide9.objects.DataNode;

public class RPGStatus extends DataNode {
    public int timeLeft;
    public boolean isOver = false;

    public RPGStatus(String code, int duration) {
        this.code = code;
        this.name = code;
        timeLeft = duration;
    }

    public void processTimer() {
        timeLeft--;
        Gdx.app.log("debug", "Status time left: " + timeLeft);
        if (timeLeft <= 0) {
            isOver = true;
        }
    }
}
