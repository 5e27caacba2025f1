/*
 * Keeps a horizontal fill bar whose width follows a current value against a maximum, both held in
 * slots. The bar is a nine-patch drawn over a nine-patch background of fixed full width. bindValue
 * stores both values and calls recalculate, which turns them into a percentage and a target width
 * and touches the bar only when that width has changed, so recalculate must run again whenever the
 * bound values change. The widget is not an actor itself: background, bar and label are separate
 * actors, only addText puts one of them on a stage, and remove takes all three away.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pyramide9.datamodel.Slot;
import pyramide9.primitives.Int;

public class BarWidget {

    public Slot<Int> currentValue = new Slot<Int>();
    public Slot<Int> maxValue = new Slot<Int>();
    public float level;
    public float prevWidth;
    public float targetWidth;
    public PyramideImage background;
    public PyramideImage bar;
    public float fullWidth;
    public PyramideLabel label;

    public void addText(Stage stage, String text, int offsetX, int offsetY) {
        // The label is placed from the background's position at this moment, and setPosition later
        // moves only the background and bar, so call addText after positioning.
        label = new PyramideLabel(text, background.getX() + offsetX, background.getY() + offsetY);
        stage.addActor(label);
    }

    public void recalculate() {
        if (currentValue.value != null) {
            level = 100 * currentValue.value.value / maxValue.value.value;
            targetWidth = fullWidth * level / 100;
        } else {
            targetWidth = 0;
        }
        if (targetWidth != prevWidth) {
            // A level below 7 percent hides the bar instead of shrinking it. For example, 5 of 100
            // gives level 5 and a hidden bar, while 30 of 100 with full width 200 gives a bar 60
            // wide.
            if (level < 7) {
                bar.setVisible(false);
            } else {
                bar.setWidth(targetWidth);
                bar.invalidate();
                if (bar.isVisible() == false) {
                    bar.setVisible(true);
                }
            }
            prevWidth = targetWidth;
        }
    }

    public BarWidget(TextureRegion backImage, TextureRegion image, int setFullWidth) {
        fullWidth = setFullWidth;
        background = new PyramideImage(new NinePatch(backImage, 4, 4, 4, 4));
        bar = new PyramideImage(new NinePatch(image, 4, 4, 4, 4));
        background.setWidth(fullWidth);
        // Starting prevWidth at a third of the full width means the first recalculate normally
        // differs from it and applies the real width.
        prevWidth = fullWidth * 0.33f;
        bar.setWidth(prevWidth);
    }

    public void bindValue(Int setCurrent, Int setMax) {
        currentValue.value = setCurrent;
        maxValue.value = setMax;
        recalculate();
    }

    public void setPosition(int onX, int onY) {
        background.setPosition(onX, onY);
        bar.setPosition(onX, onY);
    }

    public void setScale(float scale) {
        bar.setScale(scale);
        background.setScale(scale);
    }

    public void remove() {
        bar.remove();
        background.remove();
        if (label != null) {
            label.remove();
        }
    }
}
