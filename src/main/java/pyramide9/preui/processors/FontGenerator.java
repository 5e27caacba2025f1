/*
 * Returns bitmap fonts by name and size. Each font is built at most once and is reused from the
 * map on later calls.
 */
package pyramide9.preui.processors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;

/**
 * Creates and caches bitmap fonts by name and size: data/fonts/NAME-SIZE.fnt, else the built-in font.
 */
public class FontGenerator {

    private final HashMap<String, BitmapFont> fonts = new HashMap<>();

    public BitmapFont getFont(String fontName, int size) {
        // Example: getFont("title", 16) uses the key title-16 and the file
        // data/fonts/title-16.fnt.
        String key = fontName + "-" + size;
        BitmapFont font = fonts.get(key);
        if (font == null) {
            FileHandle file = Gdx.files.internal("data/fonts/" + key + ".fnt");
            // A missing file falls back to the default font, which is still cached under the key,
            // so the file is not checked again.
            font = file.exists() ? new BitmapFont(file) : new BitmapFont();
            fonts.put(key, font);
        }
        return font;
    }
}
