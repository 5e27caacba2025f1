package pyramide9.preui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Global access point for the shared UI skin and the packed texture atlas.
 */
public final class UiManager {

    /**
     * Created once, when the class loads. Every caller shares this one skin and atlas.
     */
    private static final UiManager INSTANCE = new UiManager();

    private Skin skin;
    private TextureAtlas atlas;

    private UiManager() {
    }

    public static UiManager instance() {
        return INSTANCE;
    }

    /** Loads the skin; its sibling .atlas is loaded along with it. */
    public void loadSkin(FileHandle skinFile) {
        skin = new Skin(skinFile);
    }

    public void setAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /**
     * Null until setAtlas has been called.
     */
    public TextureAtlas atlas() {
        return atlas;
    }

    /**
     * Null until loadSkin has run. Widgets built before that get a null skin.
     */
    public Skin skin() {
        return skin;
    }
}
