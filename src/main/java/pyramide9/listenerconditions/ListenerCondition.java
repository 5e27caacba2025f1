package pyramide9.listenerconditions;

/**
 * An interface to a logical condition attached to SetSlotListener.
 */
public interface ListenerCondition {

    /**
     * @return if the condition is satisfied.
     */
    public boolean isSatisfied();
}
