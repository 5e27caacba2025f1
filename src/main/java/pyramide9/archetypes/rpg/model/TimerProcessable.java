/*
 * Declares one method, processTimer, for implementers to run when a timer is processed.
 */
package pyramide9.archetypes.rpg.model;

public interface TimerProcessable {

    public void processTimer();
}
