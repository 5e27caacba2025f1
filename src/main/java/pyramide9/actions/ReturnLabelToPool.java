/*
 * Ends with a single act call that hands the pooled object back to its pool. Each constructor
 * fills one label/pool pair, and act uses textPool being set to pick the pair.
 */
package pyramide9.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import pyramide9.preui.elements.PyramideImage;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.processors.ImageLabelPool;
import pyramide9.preui.processors.TextLabelPool;

/**
 * Ends a floating label or image and puts it back into its pool.
 */
public class ReturnLabelToPool extends Action {

    /**
     * Only one pair of fields is set per instance. The other pair stays null.
     */
    private PyramideLabel label;
    private TextLabelPool textPool;
    private PyramideImage image;
    private ImageLabelPool imagePool;

    public ReturnLabelToPool(PyramideLabel label, TextLabelPool pool) {
        this.label = label;
        this.textPool = pool;
    }

    public ReturnLabelToPool(PyramideImage label, ImageLabelPool pool) {
        this.image = label;
        this.imagePool = pool;
    }

    @Override
    public boolean act(float delta) {
        // The image constructor leaves textPool null, so that check sends those instances to
        // imagePool.
        if (textPool != null) {
            textPool.removeLabel(label);
        } else {
            imagePool.removeLabel(image);
        }
        // Returning true finishes the action on its first frame.
        return true;
    }
}
