/*
 * Satisfied when the tracked slot currently equals a fixed value.
 */
package pyramide9.listenerconditions;

import pyramide9.datamodel.Slot;

public class ValueListenerCondition<t> implements ListenerCondition {

    private final t requiredValue;
    private final Slot<t> trackedValue;

    public ValueListenerCondition(t requiredValue, Slot<t> trackedValue) {
        this.requiredValue = requiredValue;
        this.trackedValue = trackedValue;
    }

    @Override
    public boolean isSatisfied() {
        // Calling equals on the required value means it must not be null, while a null slot value
        // just gives false.
        return requiredValue.equals(trackedValue.value);
    }
}
