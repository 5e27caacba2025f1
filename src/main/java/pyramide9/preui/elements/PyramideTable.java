package pyramide9.preui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pyramide9.preui.UiManager;

/**
 * A Table with the shared skin (so add(String) works) that can add text buttons.
 */
public class PyramideTable<T> extends Table {

    public PyramideTable() {
        // Reads the shared skin at construction, so UiManager.loadSkin must have run before any
        // table is built.
        super(UiManager.instance().skin());
    }

    /** Adds a button carrying relatedNode in a new row. */
    public PyramideTextButton<T> addButton(String text, T relatedNode) {
        PyramideTextButton<T> button = new PyramideTextButton<>(text, relatedNode);
        // Starts a new row first, so each button added this way sits on its own row.
        row();
        add(button);
        return button;
    }

    public PyramideTextButton<T> addButton(String text) {
        // The button carries no related node.
        return addButton(text, null);
    }

    /** Adds a button in the current row. */
    public PyramideTextButton<T> addButtonHorizontally(String text) {
        // No row() call here, so the button joins whatever row is current.
        PyramideTextButton<T> button = new PyramideTextButton<>(text);
        add(button);
        return button;
    }
}
