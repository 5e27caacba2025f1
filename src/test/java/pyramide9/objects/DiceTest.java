/*
 * Samples Dice a thousand times to check that the static range draw and an instance roll give
 * every value from the lower bound up to one below the maximum, and nothing else.
 */
package pyramide9.objects;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DiceTest {

    @Test
    void randomValueExcludesMax() {
        Set<Integer> seen = new HashSet<>();
        // Values from 2 up to 5: with 1000 draws, all of 2, 3 and 4 are expected and never 5.
        for (int i = 0; i < 1000; i++) seen.add(Dice.getRandomValue(2, 5));
        assertEquals(Set.of(2, 3, 4), seen);
    }

    @Test
    void rollStaysBelowMaxValue() {
        Dice dice = new Dice();
        dice.maxValue = 3;
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            dice.rollDiceForValue();
            seen.add(dice.rolledValue);
        }
        // A roll with maxValue 3 starts at 0 and stops below 3.
        assertEquals(Set.of(0, 1, 2), seen);
    }
}
