/*
 * Groups six mutable counters for damage and hit rolls, each given as a dice count, a number of
 * sides and a flat bonus. Other blocks can be summed into these counters, and they can be zeroed
 * in place.
 */
package pyramide9.datamodel.creature.combat;

import pyramide9.primitives.Int;

public class CombatStatsInfo {

    //damage composition
    public Int damageDices = new Int(0);
    public Int damageSides = new Int(0);
    public Int damageBonus = new Int(0);

    //attacks and hit chance
    public Int hitDices = new Int(0);
    public Int hitSides = new Int(0);
    public Int hitBonus = new Int(0);

    /**
     * Adds each of the other block's six values into the matching field, so repeated calls
     * accumulate; for example, damageBonus 2 plus a delta of 3 gives 5. The argument is only read.
     */
    public void applyDelta(CombatStatsInfo combatStatsInfo) {
        damageDices.value += combatStatsInfo.damageDices.value;
        damageSides.value += combatStatsInfo.damageSides.value;
        damageBonus.value += combatStatsInfo.damageBonus.value;
        hitDices.value += combatStatsInfo.hitDices.value;
        hitSides.value += combatStatsInfo.hitSides.value;
        hitBonus.value += combatStatsInfo.hitBonus.value;
    }

    /**
     * Zeroes the values but keeps the same Int objects, so anyone holding a reference sees the
     * reset. Equipment calls this before summing deltas again.
     */
    public void reset() {
        damageDices.value=0;
        damageSides.value=0;
        damageBonus.value=0;
        hitDices.value=0;
        hitSides.value=0;
        hitBonus.value=0;
    }

}
