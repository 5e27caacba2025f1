package pyramide9.objects;

import java.util.Random;

/**
 * Random numbers with an exclusive maximum, suited to list indexes.
 */
public class Dice {
    private static final Random rng = new Random();
    public int maxValue;
    public int rolledValue;

    /** sets rolledValue to 0..maxValue-1 */
    public void rollDiceForValue() {
        // maxValue must be positive, or nextInt throws.
        rolledValue = rng.nextInt(maxValue);
    }

    /** @return a value from min to max-1 */
    public static int getRandomValue(int min, int max) {
        // E.g. min 1 and max 7 give 1 to 6. max must be greater than min.
        return rng.nextInt(max - min) + min;
    }
}
