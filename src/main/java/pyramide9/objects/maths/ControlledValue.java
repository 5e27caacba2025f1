/*
 * Holds an integer in an Int, stored in hundredths when hasDecimals is true, and converts
 * whole-unit reads and writes to that scale. Limits apply only when checkLimits is called.
 */
package pyramide9.objects.maths;

import pyramide9.primitives.Int;

public class ControlledValue {
	public boolean hasDecimals = true; // multiply internal value by 100 to have decimals
	public int minValue = 0;
	public int maxValue = 1000000;
	private Int value;
	public ControlledValue () {
		 this.value = new Int(0) ;
	}
	/**
	 * Keeps the given Int itself, so other holders of the same Int see every change made here.
	 */
	public ControlledValue (Int value) {
	        this.value = value;
	}
	public int getValue() {
		// Integer division truncates toward zero, so a stored 250 reads as 2 and -250 reads as -2.
		if (hasDecimals)
			return value.value / 100;
		else
			return value.value;
	}
	public int getDecimalValue() {
		if (hasDecimals)
			return value.value;
		else
			throw new UnsupportedOperationException();
	}

	public void setValue(int toValue) {
		if (hasDecimals)
			value.value = toValue * 100;
		else
			value.value = toValue;
	}

	public void increaseByDecimals(int byValue) {
		if (hasDecimals)
			value.value = value.value + byValue;
		else
			throw new UnsupportedOperationException();
	}
	
	public void increase(int byValue) {
		if (hasDecimals)
			value.value = value.value + byValue * 100;
		else
			value.value = value.value + byValue;
	}
	
	public void decrease(int byValue) {
		if (hasDecimals)
			value.value = value.value - byValue * 100;
		else
			value.value = value.value - byValue;
	}
	
	/**
	 * Bounds are compared with the raw stored number, so with decimals the default maxValue of
	 * 1000000 caps getValue at 10000.
	 */
	public void checkLimits() {
		if (value.value < minValue) value.value = minValue;
		if (value.value > maxValue) value.value = maxValue;
	}
	
	public void reset() {
		value.value = 0;
}
	public void increase(Int byValue) {
		increase(byValue.value);
	}
	
	public void decrease(Int byValue) {
		decrease(byValue.value);
	}
	
	/**
	 * Also true for negative values, which decrease can produce until checkLimits runs.
	 */
	public boolean atZero() {
		return (value.value <= 0);
	}
}
