/*
 * Label variants that take their style from the UiManager skin or from a given LabelStyle, plus
 * helpers to change the font, the wrap width and the touchability.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pyramide9.preui.UiManager;
import pyramide9.preui.processors.FontGenerator;

public class PyramideLabel extends Label {

    private BitmapFont font;

    public PyramideLabel(CharSequence text, int setX, int setY, Label.LabelStyle style) {
        super(text, style);
        setPosition(setX, setY);
    }

    public PyramideLabel(CharSequence text) {
        // Uses the skin's default LabelStyle.
        super(text, UiManager.instance().skin());
    }

    public PyramideLabel(CharSequence text, float setX, float setY) {
        super(text, UiManager.instance().skin());
        setPosition(setX, setY);
    }

    public PyramideLabel(String setText, Label.LabelStyle setStyle) {
        super(setText, setStyle);
    }

    /*
     * Назначает стилю метки шрифт, полученный из генератора
     */
    public void setFont(FontGenerator generator, String fontName, int size) {
        // Copying the style keeps the change to this label; editing getStyle() in place would also
        // alter every label sharing that style object.
        LabelStyle style = new LabelStyle(getStyle());
        style.font = generator.getFont(fontName, size);
        setStyle(style);
    }

    public PyramideLabel(int text) {
        super(Integer.toString(text), UiManager.instance().skin());
    }

    public void setFont() {
        LabelStyle style = new LabelStyle(getStyle());
        if (font == null) {
            // The default BitmapFont is created once per label and reused on later calls.
            font = new BitmapFont();
        }
        style.font = font;
        setStyle(style);
    }

    public void setMaxWidth(int width) {
        // Wrapping must be on for the width to break lines.
        this.setWrap(true);
        this.setWidth(width);
    }

    public void setTouchable(boolean toValue) {
        // Maps the flag onto Touchable.enabled or Touchable.disabled; a disabled label is skipped
        // by hit detection, so input reaches actors beneath it.
        if (toValue == true) {
            this.setTouchable(Touchable.enabled);
        } else {
            this.setTouchable(Touchable.disabled);
        }
    }
}
