/*
 * Passes every click on to a stored Invokable by calling its invoke method, ignoring the event and
 * the actor that fired it.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.objects.Invokable;

/**
 * Use Invokable to do the listener link
 */
public class InvokeListener extends ChangeListener {

    private final Invokable trigger;

    public InvokeListener(Invokable setTrigger) {
        trigger = setTrigger;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        trigger.invoke();
    }
}
