/*
 * Checks the rules utilities one at a time on small hand-built data: calendar carry-over, dice
 * ranges, weighted, filtered and unique-id containers, disposal, actor moves, value influences and
 * mode switching. Each test makes its own objects, except GameDate.endOfCycle, which is static.
 */
package pyramide9.objects;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.jupiter.api.Test;

import pyramide9.objects.containers.*;
import pyramide9.objects.maths.*;
import pyramide9.objects.movement.ActorContainer;
import pyramide9.primitives.Int;

/** The rules utilities: calendar, dice, picks, unique ids, disposal, influences, modes. */
class RulesTest {

    /**
     * A disposable node whose rating is fixed at construction, so filter picks by rating range
     * give known results.
     */
    static class Rated extends DisposableNode {
        final int rating;
        Rated(String code, int rating) { this.code = code; this.rating = rating; }
        @Override public int getRating() { return rating; }
    }

    @Test
    void calendarRollsOver() {
        GameDate date = new GameDate();
        // The five values fill timeValue in index order, each unit at its last value, so one more
        // minute carries through all of them.
        int[] lastMinuteOfYear = {0, 59, 23, 30, 12};
        for (int i = 0; i < 5; i++) date.timeValue[i].value = lastMinuteOfYear[i];
        date.PassTime(GameDate.MinuteType, 1);
        assertEquals("Year 2072 Month 1 Day 1. 0:0 weekday 2", date.returnFullString() + " " + date.timeValue[GameDate.HourType] + ":" + date.timeValue[GameDate.MinuteType] + " weekday " + date.dayOfWeek);
        // endOfCycle is static; it flags the year rollover and is cleared by the next PassTime.
        assertTrue(GameDate.endOfCycle[GameDate.YearType].value);
        date.PassTime(GameDate.DayType, 35);
        // Day 1 plus 35 days is day 36, which with 30-day months lands on month 2, day 6.
        assertEquals("Year 2072 Month 2 Day 6. weekday 2", date.returnFullString() + " weekday " + date.dayOfWeek);
        assertFalse(GameDate.endOfCycle[GameDate.YearType].value);
    }

    @Test
    void simpleDiceIncludesBothEnds() {
        Set<Integer> seen = new HashSet<>();
        SimpleDice dice = new SimpleDice();
        // Unlike Dice, both bounds can come up.
        for (int i = 0; i < 500; i++) seen.add(dice.getRandomValue(1, 3));
        assertEquals(Set.of(1, 2, 3), seen);
    }

    @Test
    void weightedFilteredAndUniquePicks() {
        WeightedContainer<String> moves = new WeightedContainer<>();
        moves.add("wait", 1);
        moves.add("attack", 10);
        moves.add("flee", 5);
        moves.add("rest");
        // An entry added without a weight does not beat the highest weight, 10; an empty container
        // gives null.
        assertEquals("attack", moves.getBestEntry());
        assertNull(new WeightedContainer<String>().getBestEntry());

        FilterContainer<Rated> loot = new FilterContainer<>();
        Rated rat = new Rated("rat", 1), orc = new Rated("orc", 5), dragon = new Rated("dragon", 9);
        loot.addAll(List.of(rat, orc, dragon));
        // Only orc's rating of 5 lies within 4 to 6.
        assertSame(orc, loot.getRandomEntity(4, 6));
        assertNull(loot.getRandomEntity(20, 30));
        assertNull(new FilterContainer<Rated>().getRandomEntity(0, 9));
        assertNull(new NodeBulkContainer<Rated>().getRandomEntity(0, 9));
        // Three are asked for but only rat (1) and orc (5) fall within 0 to 6, so just those two
        // come back.
        assertEquals(Set.of(rat, orc), new HashSet<>(loot.getRandomEntities(0, 6, 3)));
        // Entities in the passed list are excluded, so rat drops out and only orc remains.
        assertEquals(List.of(orc), loot.getRandomEntities(0, 6, 3, new ArrayList<>(List.of(rat))));
        // extractRandomValue removes the entry it returns.
        assertFalse(loot.contains(loot.extractRandomValue()));

        NodeUIDContainer<Rated> items = new NodeUIDContainer<>();
        items.add(rat);
        items.add(orc);
        // UIDs are handed out in add order from 0; removing rat frees the lookup for 0, and a
        // shuffle leaves the ids as they were.
        assertEquals(List.of(0, 1), List.of(rat.UID, orc.UID));
        assertSame(orc, items.getByUID(1));
        items.remove(rat);
        assertNull(items.getByUID(0));
        items.shuffle();
        assertEquals(1, orc.UID, "a shuffle keeps the ids");
        DisposableList<Rated> effects = new DisposableList<>();
        effects.addAll(List.of(rat, orc, dragon));
        rat.setDone(true);
        orc.setDone(true);
        // processDisposed drops every entry marked done and keeps the rest in order.
        effects.processDisposed();
        assertEquals(List.of(dragon), effects);
    }

    @Test
    void actorsFollowFractionalMoves() {
        ActorContainer actors = new ActorContainer();
        Actor actor = new Actor();
        actors.add(actor);
        actors.move(1.5f, 0.5f);
        actors.move(3f, 1f);
        // The actor ends at (3, 1), the last values given, not their sum (4.5, 1.5).
        assertEquals(List.of(3f, 1f), List.of(actor.getX(), actor.getY()));
    }

    @Test
    void influencesAccumulate() {
        MathValue armour = new MathValue(10, true);
        MathInfluence blessing = new MathInfluence();
        blessing.relation = MathInfluence.RelationType.increaseMultiplier;
        blessing.relationStrength = new MathValue(2, true);
        MathProcessor processor = new MathProcessor();
        processor.affectedValue = armour;
        processor.influences.addAll(List.of(blessing, blessing));
        processor.process();
        // The same multiplier influence listed twice accumulates to 4, and reset brings it back to
        // 0.
        assertEquals(4, armour.accumulatedEffect.multiplier.getValue());
        armour.reset();
        assertEquals(0, armour.accumulatedEffect.multiplier.getValue());

        ControlledValue hp = new ControlledValue();
        hp.setValue(5);
        hp.increase(new Int(3));
        hp.increaseByDecimals(50);
        // Decimal units are hundredths: 5 plus 3 is 800, and the extra 50 makes 850.
        assertEquals(850, hp.getDecimalValue());
        hp.decrease(10);
        hp.checkLimits();
        // After taking away 10, checkLimits brings the value to 0.
        assertEquals(0, hp.getDecimalValue());
        // With false as its second argument, reading a decimal value throws.
        assertThrows(UnsupportedOperationException.class, new MathValue(7, false)::getDecimalValue);
    }

    @Test
    void modeSelectorSwitchesKnownModesOnly() {
        ModeList modes = new ModeList();
        modes.add("Attack");
        modes.add("Move");
        ModeSelector selector = new ModeSelector(modes);
        assertTrue(selector.isNull());
        // Names match regardless of case, so "MOVE" selects Move, while the unknown "fly" leaves
        // the mode unchanged.
        selector.switchMode("MOVE");
        selector.switchMode("fly");
        assertTrue(selector.inMode("Move") && selector.notInMode("attack"));
        selector.deselect();
        assertTrue(selector.isNull());
    }
}
