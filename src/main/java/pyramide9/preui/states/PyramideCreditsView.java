/*
 * Builds a full-screen credits table when init runs: the credits text is shown as a label, with a
 * Back button below it that switches to returnState.
 */
package pyramide9.preui.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.mvc.views.PyramideView;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideActor;

//show credits screen
public class PyramideCreditsView extends PyramideView {
	public PyramideActor back;
	/** Text file with the credits, and the state that `back` returns to. */
	public String creditsFile, returnState;

	public void init() {
		super.init();
		Table table = new Table();
		table.setFillParent(true);
		// creditsFile must be set before init runs; the file's whole text becomes one label in the
		// shared skin's style.
		table.add(new Label(Gdx.files.internal(creditsFile).readString(), UiManager.instance().skin()));
		table.row();
		back = new PyramideActor(new TextButton("Back", UiManager.instance().skin()));
		back.actor.addListener(new ChangeListener() {
			public void changed(ChangeEvent event, Actor actor) {
				// returnState is read at click time, not at init, so it can still be changed after
				// the view is built.
				new StateChangeListener(returnState).run();
			}
		});
		// Goes on the row below the credits text, with 30 units of padding above it.
		table.add(back.actor).padTop(30);
		stage.addActor(table);
	}

}
