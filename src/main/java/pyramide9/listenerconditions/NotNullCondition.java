/*
 * Counts as satisfied whenever the tracked slot currently holds a non-null value, read again on
 * each check.
 */
package pyramide9.listenerconditions;

import pyramide9.datamodel.Slot;

public class NotNullCondition implements ListenerCondition {

    private final Slot trackedValue;

    public NotNullCondition(Slot trackedValue) {
        this.trackedValue = trackedValue;
    }

    @Override
    public boolean isSatisfied() {
        return (trackedValue.value != null);
    }
}
