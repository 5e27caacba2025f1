/*
 * Pairs two states; invoking it as an Invokable runs the subclass's sync between them.
 */
package pyramide9.mvc.states;

import pyramide9.objects.Invokable;

public abstract class StateBridge<State1 extends PyramideState, State2 extends PyramideState> implements Invokable {
	protected final State1 state1;
	protected final State2 state2;

	public StateBridge(State1 state1, State2 state2) {
		this.state1 = state1;
		this.state2 = state2;
	}

	public abstract void sync();

	public void invoke() {
		sync();
	}
}
