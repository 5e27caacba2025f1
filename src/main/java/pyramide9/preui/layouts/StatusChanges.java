package pyramide9.preui.layouts;

import java.util.ArrayList;

/**
 * This class stores a list of statuschanges and the ability to extend the last event.
 */
public class StatusChanges extends ArrayList<StatusChange> {
    
    public boolean canExtendLastEvent = false;
    // Environment
    public StatusChanges() {
        super();
    }

    public StatusChanges(StatusChanges statusChanges) {
        // Copies the entries but not the flag, so the copy starts with canExtendLastEvent false.
        super(statusChanges);
    }
    // Utility
    
    /** Sets the extendable flag to true - the next new addition is added to this last one. */
    public void addExtendableEvent(String event) {
        super.add(new StatusChange(event));
        canExtendLastEvent = true;
    }

    /**
     * Needs at least one entry. Joins the new text with a single space.
     */
    public void extendLastEvent(String event) {
        get(size()-1).text =get(size()-1).text + " " + event;
    }
    
    public boolean add(String event) {
        // Only one following add merges, because the flag resets right after.
        if(canExtendLastEvent)  {
            extendLastEvent(event);
            canExtendLastEvent = false;
            return true;
        }
        else
            return super.add(new StatusChange(event));
    }
    
    /** No last event is left to extend. */
    @Override
    public void clear() {
        super.clear();
        // With no entries left, a pending extension must not apply.
        canExtendLastEvent = false;
    }

    public boolean mayExtendLastEvent() {
        return canExtendLastEvent;
    }
    
}
