package pyramide9.objects;

import java.util.Random;

/**
 * A very simple dice rolling values in a given range.
 */
public class SimpleDice {
	public final Random random;
	public int lastRoll;
	public SimpleDice()
	{
		random = new Random();
	}
	/**
	 *
	 * @param min lowest possible value
	 * @param max highest possible value
	 * @return the rolled value
	 */
	public int getRandomValue(int min,int max)
	{
		// Both ends are included, for example min 1 and max 6 gives nextInt(6)+1. If max is below
		// min, nextInt throws.
		lastRoll = random.nextInt((max - min) + 1) + min;
		return lastRoll;
	}
}
