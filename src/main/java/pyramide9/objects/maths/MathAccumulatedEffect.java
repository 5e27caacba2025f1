/*
 * Groups a multiplier and a base value, both in hundredths by default, which reset clears
 * together.
 */
package pyramide9.objects.maths;

public class MathAccumulatedEffect {
	public ControlledValue multiplier = new ControlledValue();
	public ControlledValue baseValue = new ControlledValue();
	
	public void reset() {
		baseValue.reset();
		multiplier.reset();
	}
}
