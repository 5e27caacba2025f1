/*
 * Carries one CombatStatsInfo block of damage and hit values as a combat effect.
 */
package pyramide9.datamodel.creature.combat;

public class CombatEffectInfo {

    public CombatStatsInfo combatStatsInfo;

}
