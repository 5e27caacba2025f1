/*
 * Checks that StrategyModel.init loads the shipped data into its name, perk, action and creature
 * lists. It then builds a StrategyCreature from the model's stat and action lists and checks that
 * adjusted stats start at zero and that action bonuses are stored by action code.
 */
package pyramide9.archetypes.globalstrategy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.globalstrategy.entities.StrategyCreature;

class StrategyModelTest {

    @Test
    void initLoadsTheShippedDataAndBuildsCreatures() {
        // The headless application must exist before init reads the data files.
        HeadlessGdx.start();
        StrategyModel model = new StrategyModel();
        model.init();
        assertEquals(3, model.creatureNames.size());
        assertEquals("Cleo", model.creatureNames.getByID(2).name, "each name has its own ID");
        assertEquals("combat", model.perks.getByCode("tough").getGroupCode());
        // assertSame: the creature's first action is the same object held in the model's action
        // list.
        assertSame(model.actions.getByCode("shoot"), model.fullCreatureList.getByCode("drone-1").actions.get(0));
        assertTrue(model.fullCreatureList.getByCode("cyborg-1").getInventory().items.isEmpty(), "no item list: items skipped");

        StrategyCreature creature = new StrategyCreature(model.creatureStats, model.actions);
        // A new creature's adjusted agi starts at 0, and it has one baseline stat for each of the
        // two stats defined.
        assertEquals(0, creature.stats.adjustedStats.getByCode("agi").value.value);
        assertEquals(2, creature.stats.baselineStats.size());
        // A delta of 2 on agi for shoot, read back through the ActionInfo looked up by the same
        // code.
        creature.actionsBonusSet.applyDelta("shoot", "agi", 2);
        assertEquals(2, creature.actionsBonusSet.getBonusSet(model.actions.getByCode("shoot")).get("agi").value);
    }
}
