package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.preui.layouts.EventWindow;

/**
 * An onclick listener that adds an event to an event window on execution.
 */
public class AddEventListener extends ChangeListener {

    private final EventWindow eventWindow;
    private final String event;

    /**
     * Constructor
     *
     * @param eventWindow event window to add the event to
     * @param event event text
     */
    public AddEventListener(EventWindow eventWindow, String event) {
        this.eventWindow = eventWindow;
        this.event = event;
    }

    /**
     * Adds the same fixed text on every click, so repeated clicks add repeated entries to the
     * event window.
     */
    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // Adding the event into event window.
        eventWindow.addEvent(event);
    }
}
