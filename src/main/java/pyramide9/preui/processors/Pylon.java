/*
 * Holds one shared instance with public fields for a random generator, texture atlas, game and
 * asset manager, plus a static check for internal files; atlas, game and assets start null.
 */
package pyramide9.preui.processors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Random;

import pyramide9.mvc.PyramideGame;

public class Pylon {
    public static final Pylon INSTANCE = new Pylon();
    public Random rng = new Random();
    public TextureAtlas atlas;
    public PyramideGame game;

    /**
     * Looks the name up among the application's internal (packaged) files via libGDX and reports
     * whether it exists.
     */
    public static boolean fileExists(String filename) {
        FileHandle file = Gdx.files.internal(filename);
        return file.exists();
    }

    public AssetManager assets;
}
