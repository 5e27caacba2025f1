/*
 * Listens for clicks on a scene2d actor and, after ClickListener's own handling, calls process,
 * holding a target state and a string for the effect.
 */
package pyramide9.objects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pyramide9.mvc.states.PyramideState;

/**
 * A class describing the behaviour of UI components.<br/>
 * Deprecated
 */
@Deprecated
public class PyramideEffect extends ClickListener {
	public enum EffectType {
		/**
		 * Change State
		 */
		setState
	}
	public PyramideState state;
	public EffectType effectType = EffectType.setState;
	public String effectString;

	public PyramideEffect(String toWhat) {
		effectString=toWhat;
	}

	@Override
	public void clicked (InputEvent event, float x, float y)
	{
		super.clicked(event,x,y);
		process();
	}

	/**
	 * Does nothing by default, so a click has no effect unless a subclass overrides this.
	 */
	public void process() {
	}

}
