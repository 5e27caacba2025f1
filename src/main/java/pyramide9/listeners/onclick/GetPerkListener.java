package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.PerkInfo;
import pyramide9.datamodel.Slot;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.processors.groovy.PerkProcessor;

/**
 * A listener that calls a perk via Groovy-scripts.
 */
public class GetPerkListener extends ChangeListener {

    /**
     * Not final: in slot mode this is overwritten from the slot on every click.
     */
    private PerkInfo perk;
    private final Slot<PerkInfo> perkSlot;
    private final RPGCreature creature;
    private final PerkProcessor groovyProcessor;

    /**
     * Constructor for a set perk info.
     *
     * @param creature the creature of which to use the perk.
     * @param perk the perk to use.
     * @param groovyProcessor the groovy processor to use for this.
     */
    public GetPerkListener(RPGCreature creature, PerkInfo perk, PerkProcessor groovyProcessor) {
        this.creature = creature;
        this.perk = perk;
        this.groovyProcessor = groovyProcessor;
        this.perkSlot = null;
    }

    /**
     * Constructor for a perk fetched from a slot.
     *
     * @param creature the creature of which to use the perk.
     * @param setPerkSlot a slot from which to fetch the perk.
     * @param groovyProcessor the groovy processor to use for this.
     */
    public GetPerkListener(RPGCreature creature, Slot<PerkInfo> setPerkSlot, PerkProcessor groovyProcessor) {
        this.creature = creature;
        this.perk = null;
        this.groovyProcessor = groovyProcessor;
        this.perkSlot = setPerkSlot;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // If perk is unset, fetch it *now* from slot.
        if (perkSlot != null) {
            // Re-reading on each click means the perk chosen at click time is used, not one
            // captured at construction.
            perk = perkSlot.value;
        }
        // If it's still null, it could be cancelled.
        if (perk == null) {
            // An empty slot means nothing was chosen, so the creature is left unchanged.
            return;
        }

        // Attaching the perk to creature.
        creature.setHasPerk(perk);

        // Initializing processor for the perk.
        groovyProcessor.setContext(creature, perk);
        // Context and bound values are prepared once, before the loop, and shared by every effect
        // script of this perk.
        groovyProcessor.bindValues();
        Objects.requireNonNull(groovyProcessor);
        Objects.requireNonNull(perk);
        Objects.requireNonNull(creature);
        // Operating all effect scripts.
        for (GroovyPyramideScript s : perk.groovyEffectScripts) {
            // Scripts run in list order with the flag true; an empty list leaves only the perk
            // attached.
            groovyProcessor.processScript(s, true);
        }
    }
}
