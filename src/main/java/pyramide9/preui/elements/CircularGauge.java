/*
 * Draws a dial made of a background drawable at its minimum size and a needle image rotated about
 * its own anchor, with the needle's anchor pinned onto an anchor point of the background. value
 * maps linearly onto the angle range between the start and end angles given to the constructor,
 * and the angle is recomputed on every draw. The needle is never added to a stage; draw positions
 * it and draws it directly, and the preferred size is the background's minimum size.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CircularGauge extends Widget {

    private final Drawable background;
    private final float bgAnchorX;
    private final float bgAnchorY;
    private final Image needle;
    private final float ndlAnchorX;
    private final float ndlAnchorY;
    private final float ndlStartAngle;
    private final float ndlEndAngle;

    public float value;

    public CircularGauge(Drawable background, float bgAnchorX, float bgAnchorY,
            Drawable needle, float ndlAnchorX, float ndlAnchorY, float ndlStartAngle, float ndlEndAngle) {
        this.background = background;
        this.bgAnchorX = bgAnchorX;
        this.bgAnchorY = bgAnchorY;
        this.needle = new Image(needle);
        this.ndlAnchorX = ndlAnchorX;
        this.ndlAnchorY = ndlAnchorY;
        this.ndlStartAngle = ndlStartAngle;
        this.ndlEndAngle = ndlEndAngle;
        value = 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        float x = getX();
        float y = getY();

        // Draw background
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        background.draw(batch, x, y, background.getMinWidth(), background.getMinHeight());

        // Calculate needle rotation based on value
        needle.setOrigin(ndlAnchorX, ndlAnchorY);
        // Subtracting the needle anchor places that anchor exactly on the background anchor, so
        // rotating about the origin keeps the needle pinned to that point.
        needle.setPosition(x + bgAnchorX - ndlAnchorX, y + bgAnchorY - ndlAnchorY);
        // A value of 0 gives the start angle and 1 gives the end angle; for example, start -90,
        // end 90 and value 0.5 give 0 degrees. Values outside 0..1 are not clamped and rotate past
        // either end.
        float angle = ndlStartAngle + (value) * (ndlEndAngle - ndlStartAngle);
        needle.setRotation(angle);
        needle.draw(batch, parentAlpha);
    }

    // Override these methods to provide widget with preferred size
    @Override
    public float getPrefWidth() {
        return background.getMinWidth();  // Use background's minimum width as preferred width
    }

    @Override
    public float getPrefHeight() {
        return background.getMinHeight(); // Use background's minimum height as preferred height
    }

}
