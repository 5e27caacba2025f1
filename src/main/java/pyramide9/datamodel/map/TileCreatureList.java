package pyramide9.datamodel.map;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;

public class TileCreatureList extends ArrayList<RPGCreature> {
    // get the first creature that is not dead
    public RPGCreature getFirstAlive(){
        for (RPGCreature c : this) {
            if (c.isAlive)
                return c;
        }
        // Returns null when the list is empty or every creature is dead.
        return null;
    }
}
