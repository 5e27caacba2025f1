package pyramide9.mvc;

import com.badlogic.gdx.ScreenAdapter;

/**
 * Base for screens that are not PyramideStates (e.g. the loading screen).
 */
public abstract class BaseScreen extends ScreenAdapter {
}
