/*
 * A game state that shows an intermission screen. The constructor links its own view and model and
 * registers them as the state's main view and model. loadText reads an internal file, passes the
 * text to the model for parsing and rebuilds the view. Hiding the state stops the music.
 */
package pyramide9.archetypes.rpg.intermission;

import com.badlogic.gdx.Gdx;

import java.io.InputStream;
import java.util.Scanner;

import pyramide9.archetypes.rpg.intermission.model.IntermissionModel;
import pyramide9.archetypes.rpg.intermission.view.IntermissionView;
import pyramide9.multimedia.Music;
import pyramide9.mvc.states.PyramideState;

public class IntermissionState extends PyramideState {
	
	protected IntermissionView view = new IntermissionView();
	public IntermissionModel model = new IntermissionModel();
	public IntermissionState(String setID, String setReturnState) {
		super(setID);
		view.model = model;
		// The view switches to this state when it is left.
		view.returnState = setReturnState;
		mainView = view;
		mainModel = model;
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	@Override
	public void hide() {
		Music.instance().stop();
	}
	
	public void loadText(String fname) {
		String text = convertStreamToString(Gdx.files.internal(fname).read());
		model.loadText(text);
		// The view is rebuilt only after parsing, so its widgets reflect the newly parsed model
		// fields.
		view.update();
	}
	
	// Reads the whole stream as one token ("\\A" matches only at the input start).
	private String convertStreamToString(InputStream is) {
	    try (Scanner s = new Scanner(is).useDelimiter("\\A")) {
	        return s.hasNext() ? s.next() : "";
	    }
	}
}
