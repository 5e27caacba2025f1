/*
 * A ControlledValue that also collects influences into an accumulated effect; reset clears both
 * the value and that effect.
 */
package pyramide9.objects.maths;

import pyramide9.primitives.Int;

public class MathValue extends ControlledValue{
	public MathAccumulatedEffect accumulatedEffect = new MathAccumulatedEffect();

	public MathValue () {
		super();
	}
	
	public MathValue (int value, boolean hasDecimals) {
		// Starts scaled to hundredths, then without decimals setValue stores the plain number, so
		// MathValue(5, false) holds 5 rather than 500; this needs hasDecimals set first.
		super(new Int(value * 100));
		this.hasDecimals = hasDecimals;
		if (!hasDecimals) {
			this.setValue(value);
		}
	}
	
	public void resetAccumulatedInfluences() {
		this.accumulatedEffect.reset();
	}
	
	public void processInfluence(MathInfluence mi) {
		if (mi.relation == MathInfluence.RelationType.increaseMultiplier) {
			// A strength of 1.5 with decimals is stored as 150 and adds 150 to the multiplier;
			// without decimals a strength of 2 adds 200, since the multiplier keeps hundredths.
			if (mi.relationStrength.hasDecimals) accumulatedEffect.multiplier.increaseByDecimals(mi.relationStrength.getDecimalValue());
			else accumulatedEffect.multiplier.increase(mi.relationStrength.getValue());
		}
	}
	
	@Override
	public void reset() {
		super.reset();
		resetAccumulatedInfluences();
	}

	@Override
	public String toString() {
		return Integer.toString(getValue());
	}
}
