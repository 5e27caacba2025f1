/*
 * Image with an optional wrapping label drawn on top of it. The label is created by the first
 * setText and kept near the image's top-left corner by setPosition and setTextOffset. It is drawn
 * by this image's draw rather than by a stage, and remove takes it away too.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PyramideTextImage extends PyramideImage {
    public PyramideLabel label;
    private float textOffsetX = 0;
    private float textOffsetY = 0;

    @Override
    public boolean remove() {
        super.remove();
        if (label != null) {
            label.remove();
        }
        return true;

    }

    public PyramideTextImage(TextureRegion image, Pixmap picture) {
        super(image, picture);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (label != null) {
            label.draw(batch, parentAlpha);
        }
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        if (label != null) {
            recalcTextPosition();
        }
    }

    public void setTextOffset(float x, float y) {
        this.textOffsetX = x;
        this.textOffsetY = y;
        if (label != null) {
            recalcTextPosition();
        }
    }

    public void recalcTextPosition() {
        // Top-aligns the label. For example, an image at (10, 20) of height 100, a label of height
        // 30 and offsets (5, -4) put the label at (15, 86).
        label.setPosition(getX() + textOffsetX, getY() + this.getHeight() - label.getHeight() + this.textOffsetY);
    }

    public void setText(String text) {
        if (label == null) {
            label = new PyramideLabel(text);
            label.setTouchable(false);
            label.setWrap(true);
            recalcTextPosition();
        } else {
            label.setText(text);
        }
        // The horizontal offset is taken from both sides, so a 200-wide image with offset 5 gives
        // a 190-wide label.
        label.setWidth(this.getWidth() - textOffsetX * 2);
    }

}
