/*
 * A state whose show and hide run optional Groovy scripts against a shared Binding. After init,
 * that Binding holds the "music" and "game" variables. init must come before show for scripts to
 * see them. Listener bindings receive a copy of the variables at init only. Script exceptions are
 * logged, not thrown.
 */
package pyramide9.mvc.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

import groovy.lang.Binding;
import groovy.lang.Script;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pyramide9.multimedia.Music;
import pyramide9.mvc.PyramideGame;
import pyramide9.mvc.views.PyramideView;

public class LoadedState extends PyramideState {
    public Script onShow;
    public Script onHide;
    public Map<String, Object> idElements;
    public Binding binding;
    public List<Binding> listenerBindings;

    private final PyramideGame game;

    public LoadedState(String stateID, Stage stage, PyramideGame game) {
        super(stateID);
        this.game = game;

        binding = new Binding();
        listenerBindings = new ArrayList<Binding>();
        // The view is built here around the given stage, and show routes input to that stage.
        mainView = new PyramideView();
        mainView.stage = stage;
		this.idElements = new HashMap<String, Object>();
	}

    public void init() {
        super.init();
        setStandardBindings();
    }

    private void setStandardBindings() {
        binding.setVariable("music", Music.instance());
        binding.setVariable("game", game);

        for (Binding listenerBinding : listenerBindings) {
            // putAll copies the current entries, so variables set on binding after init do not
            // reach listener bindings, and listeners added later get nothing.
            listenerBinding.getVariables().putAll(binding.getVariables());
        }

    }


    public void show() {
        super.show();
        // Input goes to the stage before the script runs, so the script can change it.
        Gdx.input.setInputProcessor(mainView.stage);

        try {
            if (onShow != null) {
                onShow.setBinding(binding);
                onShow.run();
            }
        } catch (Exception e) {
            // Logging the exception lets a failing script leave show to finish normally.
            Gdx.app.error("error", "Show script failed", e);
        }
    }

    public void hide() {
        super.hide();
        try {
            if (onHide != null) {
                onHide.setBinding(binding);
                onHide.run();
            }
        } catch (Exception e) {
            Gdx.app.error("error", "Hide script failed", e);
        }
    }

}
