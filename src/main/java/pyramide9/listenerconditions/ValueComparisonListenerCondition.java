/*
 * Compares a tracked integer slot with a fixed required value, using a comparison built from the
 * given kind. The slot is read on every check, so the result follows later changes.
 */
package pyramide9.listenerconditions;

import pyramide9.datamodel.Slot;
import pyramide9.objects.maths.Comparison;

public class ValueComparisonListenerCondition implements ListenerCondition {

    private final int requiredValue;
    private final Comparison comparison;
    private final Slot<Integer> trackedValue;

    public ValueComparisonListenerCondition(int requiredValue, Comparison.ComparisonValue comparison, Slot<Integer> trackedValue) {
        this.requiredValue = requiredValue;
        this.trackedValue = trackedValue;
        this.comparison = new Comparison(comparison);
    }

    @Override
    public boolean isSatisfied() {
        // The slot value goes first and the required value second, so the order matters for
        // comparisons that are not symmetric.
        return comparison.compare(trackedValue.value, requiredValue);
    }
}
