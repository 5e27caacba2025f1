package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;

import pyramide9.datamodel.Slot;
import pyramide9.listenerconditions.ListenerCondition;

/**
 * Set a predetermined value into a slot.
 */
public class SetSlotListener<t> extends ChangeListener {

    private final Slot<t> slot;
    private final t value;
    private boolean toNullIfSame;

    // Conditions that determine if changing the slot is allowed.
    private ArrayList<ListenerCondition> conditions = new ArrayList<>();

    /**
     * Constructor
     *
     * @param slot At what slot will the result be set.
     * @param value Value to set.
     */
    public SetSlotListener(Slot<t> slot, t value) {
        this(slot,value,false);
    }

    /**
     * Constructor
     *
     * @param slot At what slot will the result be set.
     * @param value Value to set.
     * @param setToNullIfSame Flag if the slot should be set to null, if it currently
     * has the same value as requested.
     */
    public SetSlotListener(Slot<t> slot, t value, boolean setToNullIfSame) {
        this.slot = slot;
        this.value = value;
        this.toNullIfSame = setToNullIfSame;
    }

    /**
     * Constructor
     *
     * @param slot At what slot will the result be set.
     * @param value Value to set.
     * @param setToNullIfSame Flag if the slot should be set to null, if it currently
     * has the same value as requested.
     * @param condition Condition for the value to be set.
     */
    public SetSlotListener(Slot<t> slot, t value, boolean setToNullIfSame, ListenerCondition condition) {
        this(slot, value, setToNullIfSame);
        // Only this constructor adds a condition; with the others the list stays empty and every
        // click applies.
        this.conditions.add(condition);
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {

        // Only if all of the conditions are satisfied, changing the slot is allowed.
        boolean finalResult = true;
        // Every condition is evaluated even after one fails; any single failure blocks the change.
        for (ListenerCondition condition: this.conditions) {
            if (!condition.isSatisfied()) {
                finalResult = false;
            }
        }

        if (finalResult) {
            // If the requested value is exactly the same than what is currently set, the slot is reset to null.
            if (slot.value == value && toNullIfSame) {
                // Comparison is by reference, not equals, so a distinct but equal object is set
                // rather than cleared; with the flag on, repeated clicks alternate between value
                // and null.
                slot.value = null;
            } else {
                slot.value = value;
            }
        }
    }
}
