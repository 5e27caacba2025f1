/*
 * Wraps a libGDX Image so its drawable can be swapped after construction, resizing the actor to
 * fit the new one, and can hold a Pixmap next to the region it draws.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * An Image whose picture can be swapped, so label pools can reuse instances.
 */
public class PyramideImage extends Image {

    /**
     * Only the two-argument constructor sets this; the region and nine-patch constructors leave it
     * null.
     */
    public Pixmap picture;

    public PyramideImage(TextureRegion region) {
        super(region);
    }

    public PyramideImage(TextureRegion region, Pixmap picture) {
        super(region);
        this.picture = picture;
    }

    public PyramideImage(NinePatch patch) {
        super(patch);
    }

    /**
     * Without the setSize call the actor would keep its old bounds, and a new drawable of a
     * different size would be stretched into them.
     */
    public void setImage(Drawable drawable) {
        setDrawable(drawable);
        setSize(getPrefWidth(), getPrefHeight());
    }
}
