/*
 * Applies each listed influence to affectedValue in list order. It never resets the accumulation,
 * so repeated calls keep adding to it.
 */
package pyramide9.objects.maths;

import java.util.ArrayList;

import pyramide9.objects.ClickProcessor;

public class MathProcessor implements ClickProcessor {
	public MathValue affectedValue;
	public ArrayList<MathInfluence> influences = new ArrayList<MathInfluence> ();

	@Override
	public void process() {
		for (MathInfluence mi : influences) {
			affectedValue.processInfluence(mi);
		}
	}
}
