/*
 * A fixed-size, skinned window used as a backdrop that cannot be dragged. With childrenOnly touch,
 * its own area ignores input while widgets placed inside it still receive clicks.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import pyramide9.preui.UiManager;

public class MenuBackground extends Window {
    
        public MenuBackground(String title, int setSizeX, int setSizeY) {
            super(title,UiManager.instance().skin());
            setMovable(false);
            setTouchable(Touchable.childrenOnly);
            setSize(setSizeX, setSizeY);
        }
}
