/*
 * Applies one of five integer operations, chosen at construction, and writes the result into the
 * first Int argument. The two-argument form updates value1 in place, while the three-argument
 * forms compute from value2 and value3 and overwrite value1.
 */
package pyramide9.objects.maths;

import pyramide9.primitives.Int;

public class MathOperator {
	public static enum MathOperatorValue {
		ADD, SUBSTRACT, MULTIPLY, DIVIDE, ASSIGN
	}

	MathOperatorValue value;	
	public MathOperator(MathOperatorValue setValue) {
		this.value = setValue;
	}
	
	public void process(Int value1, int value2) {
		if (value == MathOperatorValue.ADD) value1.value += value2;
		if (value == MathOperatorValue.SUBSTRACT) value1.value -= value2;
		if (value == MathOperatorValue.MULTIPLY) value1.value *= value2;
		// Integer division truncates, so 7 divided by 2 leaves 3, and a zero divisor throws
		// ArithmeticException.
		if (value == MathOperatorValue.DIVIDE) value1.value /= value2;
		if (value == MathOperatorValue.ASSIGN) value1.value = value2;
	}
	
	public void process(Int value1, Int value2, int value3) {
		if (value == MathOperatorValue.ADD) value1.value = value2.value + value3;
		if (value == MathOperatorValue.SUBSTRACT) value1.value = value2.value - value3;
		if (value == MathOperatorValue.MULTIPLY) value1.value = value2.value * value3;
		if (value == MathOperatorValue.DIVIDE) value1.value = value2.value / value3;
		// ASSIGN copies value2 and ignores value3. Because value2 is read before value1 is
		// written, the same Int can be passed as both.
		if (value == MathOperatorValue.ASSIGN) value1.value = value2.value;
	}
	
	public void process(Int value1, Int value2, Int value3) {
		if (value == MathOperatorValue.ADD) value1.value = value2.value + value3.value;
		if (value == MathOperatorValue.SUBSTRACT) value1.value = value2.value - value3.value;
		if (value == MathOperatorValue.MULTIPLY) value1.value = value2.value * value3.value;
		if (value == MathOperatorValue.DIVIDE) value1.value = value2.value / value3.value;
		if (value == MathOperatorValue.ASSIGN) value1.value = value2.value;
	}
	
}
