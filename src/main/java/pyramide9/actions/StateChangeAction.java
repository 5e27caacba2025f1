package pyramide9.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import pyramide9.mvc.PyramideGame;
import pyramide9.preui.processors.Pylon;

/**
 * Switches the game to the state with the given id, looked up when the action runs.
 */
public class StateChangeAction extends Action {

    private final String toState;

    public StateChangeAction(String toState) {
        this.toState = toState;
    }

    @Override
    public boolean act(float delta) {
        // The game is read when the action runs, not when it is built, so the action can be made
        // before the game exists.
        PyramideGame game = Pylon.INSTANCE.game;
        game.setScreen(game.states.get(toState));
        return true;
    }
}
