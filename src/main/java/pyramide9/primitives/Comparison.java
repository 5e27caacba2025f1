/*
 * Evaluates one of six integer relations, chosen at construction, between an Int and either
 * another Int or a plain int. The stored operator is always applied with the first argument on the
 * left.
 */
package pyramide9.primitives;

public class Comparison {
	ComparisonValue value;
	
	public Comparison(ComparisonValue setValue) {
		value = setValue;
	}
	
	public static enum ComparisonValue {
		BELOW,
		EQUAL_OR_BELOW,
		NON_EQUAL,
		EQUAL,
		EQUAL_OR_ABOVE,
		ABOVE;
	}

	/**
	 * Tests each enum value in turn. For example, with EQUAL_OR_ABOVE, compare(4, 4) evaluates 4
	 * >= 4 and returns true. Both Int arguments must be non-null.
	 */
	public boolean compare(Int value1, Int value2) {
		if (value.equals(ComparisonValue.BELOW)) {
			return value1.value < value2.value;
		} else if (value.equals(ComparisonValue.EQUAL_OR_BELOW)) {
			return value1.value <= value2.value;
		} else if (value.equals(ComparisonValue.NON_EQUAL)) {
			return value1.value != value2.value;
		} else if (value.equals(ComparisonValue.EQUAL)) {
			return value1.value == value2.value;
		} else if (value.equals(ComparisonValue.EQUAL_OR_ABOVE)) {
			return value1.value >= value2.value;
		} else if (value.equals(ComparisonValue.ABOVE)) {
			return value1.value > value2.value;
		} else {
			return false;
		}
	}
	
	/**
	 * Uses the same mapping, but against a plain int, so a threshold need not be wrapped. For
	 * example, ABOVE with (2, 2) returns false.
	 */
	public boolean compare(Int value1, int value2) {
		if (value.equals(ComparisonValue.BELOW)) {
			return value1.value < value2;
		} else if (value.equals(ComparisonValue.EQUAL_OR_BELOW)) {
			return value1.value <= value2;
		} else if (value.equals(ComparisonValue.NON_EQUAL)) {
			return value1.value != value2;
		} else if (value.equals(ComparisonValue.EQUAL)) {
			return value1.value == value2;
		} else if (value.equals(ComparisonValue.EQUAL_OR_ABOVE)) {
			return value1.value >= value2;
		} else if (value.equals(ComparisonValue.ABOVE)) {
			return value1.value > value2;
		} else {
			return false;
		}
	}
}
