/*
 * Wraps a scene2d actor in a Node so that it carries an ID or code and can have its image swapped
 * and listeners attached. The typed button constructors record whether the wrapped button has text
 * and an image. setImage relies on hasText to choose between an ImageButton cast and an
 * ImageTextButton cast. Drawables are looked up by name in the shared atlas held by
 * Pylon.INSTANCE.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pyramide9.objects.Node;
import pyramide9.objects.PyramideEffect;
import pyramide9.preui.processors.Pylon;
import org.newdawn.slick.util.Log;

public class PyramideActor extends Node {
    public Actor actor;
    /**
     * Only the three button constructors set these flags; the other constructors leave both false.
     */
    public boolean hasText;
    public boolean hasImage;

    // Слушатель с именем действия; событие всегда считается обработанным
    public class PyramideEvent implements EventListener {

        public String action;

        public PyramideEvent(String action) {
            this.action = action;
        }

        @Override
        public boolean handle(Event event) {
            // Returning true marks each event reaching this listener as handled.
            return true;
        }

    }

    public PyramideActor(Actor setActor, int setID) {
        this.ID = setID;
        actor = setActor;
    }

    public PyramideActor(Actor actor) {
        this.actor = actor;
    }

    ///   В зависимости от того, что является классом!!!
    public PyramideActor(ImageButton imageButton) {
        this.hasImage = true;
        this.hasText = false;
        this.actor = imageButton;
    }

    public PyramideActor(TextButton textButton) {
        this.hasImage = false;
        this.hasText = true;
        this.actor = textButton;
    }

    public PyramideActor(ImageTextButton imageTextButton) {
        this.hasImage = true;
        this.hasText = true;
        this.actor = imageTextButton;
    }

    public PyramideActor(Actor setActor, String setIDCode) {
        this.actor = setActor;
        this.code = setIDCode;
    }

    /**
     * Looks the region up in the atlas held by Pylon.INSTANCE; findRegion returns null when no
     * region has that name.
     */
    public TextureAtlas.AtlasRegion getRegion(String byCode) {
        return Pylon.INSTANCE.atlas.findRegion(byCode);
    }

    public TextureRegionDrawable getDrawable(String byCode) {
        // Each call wraps the region in a new drawable.
        return new TextureRegionDrawable(Pylon.INSTANCE.atlas.findRegion(byCode));
    }

    public void setImage(String byCode) {
        if (Pylon.INSTANCE.atlas == null) {
            Log.error("Atlas is not set");
        }
        if (actor == null) {
            Log.error("Actor is not set");
        }
        // An actor without text is cast to ImageButton, so an actor from the generic constructors
        // must be an ImageButton. One with text must be an ImageTextButton.
        if (hasText == false) {
            ((ImageButton) actor).getStyle().imageUp = getDrawable(byCode);
        } else {
            ((ImageTextButton) actor).getStyle().imageUp = getDrawable(byCode);
        }
    }

    public void addPayload(String toState) {
        // Builds the effect from a state name; the overload below attaches a prepared effect.
        actor.addListener(new PyramideEffect(toState));
    }

    public void addPayload(PyramideEffect effect) {
        actor.addListener(effect);
    }

    public void addEvent(String setAction) {
        // Attaches a PyramideEvent carrying the action name.
        actor.addListener(new PyramideEvent(setAction));
    }

}
