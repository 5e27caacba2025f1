package pyramide9.listeners.onclick;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.preui.processors.Pylon;

/**
 * An onclick listener that changes the current game state into a predetermined state.
 */
public class StateChangeListener extends ChangeListener {

    private final Game game;
    private final Screen screen;

    /**
     * Constructor
     *
     * @param game the related Libgdx game instance.
     * @param screen the screen to change state.
     */
    public StateChangeListener(Game game, Screen screen) {
        this.game = game;
        this.screen = screen;
    }

    /**
     * Constructor for situations in which a Pyramide game has been properly set up,
     * and the state to be found from the game states dictionary.
     *
     * @param stateCode the code for the screen to find.
     */
    public StateChangeListener(String stateCode) {
        game = Pylon.INSTANCE.game;
        // Pylon.INSTANCE.game must already be set, and the screen is looked up once, so a state
        // registered later under this code is not used.
        screen = Pylon.INSTANCE.game.states.get(stateCode);
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        game.setScreen(screen);
    }

    /**
     * Run the listener as if it was on click.
     */
    public void run() {
        // Same effect as a click, for calling from code without a UI event.
        game.setScreen(screen);
    }
}
