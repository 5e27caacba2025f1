/*
 * Tracks a current value and a maximum value as a pair, printed as current/max, for example 7/10.
 */
package pyramide9.primitives;

public class Points {
	public Int currentValue = new Int(0);
	public Int maxValue = new Int(0);
	
	public Points(int setValue) {
		currentValue.value = setValue;
		maxValue.value = setValue;
	}


	/**
	 * No lower bound is applied, so the current value can drop below zero.
	 */
	public void decrease(int byValue) {
		currentValue.value -= byValue;
	}

	public Points(int setNowValue, int setMaxValue) {
		currentValue.value = setNowValue;
		maxValue.value = setMaxValue;
	}

	public void setToMax() {
		currentValue.value = maxValue.value;
	}

	
	public String toString() {
		return currentValue.toString() + "/" + maxValue.toString();
	}
}
