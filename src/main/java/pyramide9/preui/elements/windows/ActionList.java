package pyramide9.preui.elements.windows;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

import pyramide9.mvc.views.Recalculable;
import pyramide9.preui.elements.PyramideTextButton;

/**
 * Window listing one button per item of the given list. Each button carries its item as the
 * related object.
 */
public class ActionList<T extends ActionContainer> extends PyramideWindow implements Recalculable {
    // Vars
    public int preferredWidth = 200;
    // Objects
    protected ArrayList<PyramideTextButton<T>> buttons;
    protected List<T> actions;
    
    // Environment
    
    /** A list of texts and related objects */
    public ActionList(String title, List<T> actions) {
        super(title);
        // Keeps the caller's list object, so later changes to it show up on the next
        // recalculate().
        this.actions = actions;
        this.buttons = new ArrayList<>();
    }
    
    /** Adds a button for the given item in a new row */
    public PyramideTextButton addItem(T item) {
        itemTable.row();
        PyramideTextButton<T> button = new PyramideTextButton<>(item.name(),item);
        this.lastCell = itemTable.add(button);
        // Applies only to buttons added from now on. Changing preferredWidth does not resize
        // existing buttons.
        lastCell.prefWidth(preferredWidth);
        return button;
    }
    
    /** Rebuilds the table with one button per action */
    @Override public void recalculate() {
        // Actions
        this.itemTable.clear();
        
        Gdx.app.log("debug", "Actions count: " + actions.size());
        
        for(T item : actions) {
            this.addItem(item);
        }

    }

}
