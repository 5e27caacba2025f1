/*
 * Slider from the UiManager skin whose value is set to a percentage of a current value against a
 * maximum. init wraps both values in new slots and must run before recalculate.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import pyramide9.datamodel.Slot;
import pyramide9.preui.UiManager;
import pyramide9.primitives.Int;

public class PyramideSliderBar extends Slider {
    public Slot<Int> currentValue;
    public Slot<Int> maxValue;
    public int level;

    public void recalculate() {
        // For example, 45 of 90 sets 50, and a maximum of 0 sets 0.
        level = maxValue.value.value == 0 ? 0 : 100 * currentValue.value.value / maxValue.value.value;
        this.setValue(level);
    }

    public void init(Int setCurrent, Int setMax) {
        currentValue = new Slot<>(setCurrent);
        maxValue = new Slot<Int>(setMax);
        recalculate();
    }

    public PyramideSliderBar(float min, float max, float stepSize, boolean vertical) {
        super(min, max, stepSize, vertical, UiManager.instance().skin());
    }

}
