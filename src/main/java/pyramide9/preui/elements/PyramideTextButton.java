/*
 * A text button drawn with the shared skin that holds the model object of type T it stands for.
 * Its enabled state is simply its visibility. The skin must already be loaded into UiManager
 * before any button is built.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import pyramide9.objects.Toggleable;
import pyramide9.preui.UiManager;

/**
 * A skinned text button carrying the model object it stands for.
 */
public class PyramideTextButton<T> extends TextButton implements Toggleable {

    public T relatedNode;

    public PyramideTextButton(String text, T relatedNode) {
        super(text, UiManager.instance().skin());
        this.relatedNode = relatedNode;
    }

    public PyramideTextButton(String text) {
        this(text, null);
    }

    /**
     * Returns this, so a listener can be attached while the button is being built inline.
     */
    public PyramideTextButton<T> addListenerChain(EventListener listener) {
        addListener(listener);
        return this;
    }

    @Override
    public void enable() {
        setVisible(true);
    }

    @Override
    public void disable() {
        setVisible(false);
    }

    /**
     * Because this reads visibility, any other code that hides the button also makes it report as
     * disabled.
     */
    @Override
    public boolean isEnabled() {
        return isVisible();
    }

    @Override
    public void recalculate() {
    }
}
