/*
 * Image drawn as a horizontal fill bar whose width follows a percentage of a current value against
 * a maximum, optionally over a container image and under an icon. setup stores the given Int
 * objects themselves, and recalculate turns them into currentLevel. draw reads only currentLevel,
 * so recalculate must run again after the values change.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.tools.hiero.unicodefont.UnicodeFont;

import pyramide9.primitives.Int;

public class PyramideBar extends PyramideImage {
    public Int maxValue = new Int(0);
    public Int nowValue = new Int(0);
    public Int currentLevel = new Int(0);
    public PyramideImage iconImage = null;
    public PyramideImage containerImage = null;
    public int iconOffsetX = 0;
    public int iconOffsetY = 0;
    public boolean outputText = false;
    public boolean outputFullText = false;
    public int textOffsetX = 0;
    public int textOffsetY = 0;
    public UnicodeFont font = null;

    public PyramideBar(TextureRegion region) {
        super(region);
    }

    public void recalculate() {
        // A maximum of 0 yields level 0; otherwise, for example, 30 of 120 gives 25.
        currentLevel.value = maxValue.value == 0 ? 0 : nowValue.value * 100 / maxValue.value;
    }

    public void setup(Int setNow, Int setMax) {
        nowValue = setNow;
        maxValue = setMax;
        recalculate();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (containerImage != null) {
            containerImage.setPosition(getX(), getY());
            containerImage.draw(batch, parentAlpha);
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Replaces the inherited drawing. The drawable is stretched to that fraction of the width,
        // so width 200 at level 25 draws 50 wide, with the container drawn first and the icon on
        // top.
        getDrawable().draw(batch, getX(), getY(), getWidth() * currentLevel.value / 100, getHeight());
        if (iconImage != null) {
            iconImage.setPosition(getX() + iconOffsetX, getY() + iconOffsetY);
            iconImage.draw(batch, parentAlpha);
        }
    }

    public void drawLegacy() {

    }
}
