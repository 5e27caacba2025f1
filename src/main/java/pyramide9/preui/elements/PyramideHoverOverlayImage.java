/*
 * Image button that stays unpainted until hovered. init attaches two hover listeners that receive
 * this image and starts it hidden, and setHidden alone decides whether draw paints it.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pyramide9.listeners.onhover.DisplayOnHoverListener;
import pyramide9.listeners.onhover.HideOnUnhoverListener;

public class PyramideHoverOverlayImage extends PyramideImageButton {

    private boolean isHidden = true;

    public PyramideHoverOverlayImage(TextureRegion region, Pixmap setPicture) {
        super(region, setPicture);
    }

    public void init() {
        this.addListener(new DisplayOnHoverListener(this));
        this.addListener(new HideOnUnhoverListener(this));
        setHidden(true);
    }

    public void setHidden(boolean toValue) {
        isHidden = toValue;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isHidden != true) {
            super.draw(batch, parentAlpha);
        } else {
            // Hiding only skips painting and still validates the layout, leaving the actor's own
            // visible flag and its listeners in place.
            validate();
        }
    }

}
