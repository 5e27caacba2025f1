/*
 * An ImageButton built from one texture region that can also carry a Pixmap; the type parameter is
 * not used by the code here.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A clickable image, generic like PyramideTextButton.
 */
public class PyramideImageButton<T> extends ImageButton {

    public Pixmap picture;

    public PyramideImageButton(TextureRegion region) {
        super(new TextureRegionDrawable(region));
    }

    /**
     * Delegates to the region constructor and then stores the pixmap.
     */
    public PyramideImageButton(TextureRegion region, Pixmap picture) {
        this(region);
        this.picture = picture;
    }
}
