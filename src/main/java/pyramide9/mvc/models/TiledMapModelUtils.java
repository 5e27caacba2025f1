/*
 * Finds the living creature in a list that is nearest to a given creature.
 */
package pyramide9.mvc.models;

import java.util.List;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;

public class TiledMapModelUtils {

    public static RPGCreature findClosestCreature(RPGCreature toCreature, List<RPGCreature> fromList) {
        RPGCreature closest = null;
        // Start distance for the search; any creature at least this far away is never chosen.
        float distance = 999999;
        for (RPGCreature creature : fromList) {
            // Skips the creature itself and dead ones; an empty list, or one with no creature that
            // qualifies, returns null.
            if (!toCreature.equals(creature) && creature.isAlive) {
                float newDistance = creature.position.distanceTo(toCreature.position);
                // The comparison is strict, so on a tie the first creature found is kept.
                if (newDistance < distance) {
                    distance = newDistance;
                    closest = creature;
                }
            }
        }
        return closest;
    }

}
