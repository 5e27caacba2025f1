/*
 * Evaluates one of six integer relations, chosen at construction, on Int wrappers or plain ints.
 * Each compare overload tests the stored ComparisonValue in turn and returns the result of the
 * matching operator, with value1 always on the left.
 */
package pyramide9.objects.maths;

import pyramide9.primitives.Int;

public class Comparison {
	ComparisonValue value;	
	
	public Comparison(ComparisonValue setValue) {
		this.value = setValue;
	}

	public static enum ComparisonValue {
		BELOW, EQUAL_OR_BELOW, NON_EQUAL, EQUAL, EQUAL_OR_ABOVE, ABOVE
	}
	
	/**
	 * Reads the value field of both wrappers; with ABOVE, values 5 and 3 give true, while 3 and 3
	 * give false.
	 */
	public boolean compare(Int value1, Int value2) {
		if (this.value.equals(ComparisonValue.BELOW)) return value1.value < value2.value;
		if (this.value.equals(ComparisonValue.EQUAL_OR_BELOW)) return value1.value <= value2.value;
		if (this.value.equals(ComparisonValue.NON_EQUAL)) return value1.value != value2.value;
		if (this.value.equals(ComparisonValue.EQUAL)) return value1.value == value2.value;
		if (this.value.equals(ComparisonValue.EQUAL_OR_ABOVE)) return value1.value >= value2.value;
		if (this.value.equals(ComparisonValue.ABOVE)) return value1.value > value2.value;
		// Reached only when no constant matched, which cannot happen for a non-null value because
		// all six constants are tested above.
		return false;
	}
	
	/**
	 * Same dispatch with a plain int on the right, so an Int can be tested against a literal
	 * threshold.
	 */
	public boolean compare(Int value1, int value2) {
		if (this.value.equals(ComparisonValue.BELOW)) return value1.value < value2;
		if (this.value.equals(ComparisonValue.EQUAL_OR_BELOW)) return value1.value <= value2;
		if (this.value.equals(ComparisonValue.NON_EQUAL)) return value1.value != value2;
		if (this.value.equals(ComparisonValue.EQUAL)) return value1.value == value2;
		if (this.value.equals(ComparisonValue.EQUAL_OR_ABOVE)) return value1.value >= value2;
		if (this.value.equals(ComparisonValue.ABOVE)) return value1.value > value2;
		return false;
	}

	public boolean compare(int value1, int value2) {
		if (this.value.equals(ComparisonValue.BELOW)) return value1 < value2;
		if (this.value.equals(ComparisonValue.EQUAL_OR_BELOW)) return value1 <= value2;
		if (this.value.equals(ComparisonValue.NON_EQUAL)) return value1 != value2;
		if (this.value.equals(ComparisonValue.EQUAL)) return value1 == value2;
		if (this.value.equals(ComparisonValue.EQUAL_OR_ABOVE)) return value1 >= value2;
		if (this.value.equals(ComparisonValue.ABOVE)) return value1 > value2;
		return false;
	}
}
