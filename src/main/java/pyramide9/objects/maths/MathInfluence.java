/*
 * Pairs a relation kind with its strength and the value exerting it.
 */
package pyramide9.objects.maths;

public class MathInfluence {
	public static enum RelationType {
		increaseMultiplier
	}

	public MathValue relationStrength;
	public RelationType relation;
	public MathValue affectingValue;
}
