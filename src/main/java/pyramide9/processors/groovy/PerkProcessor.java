package pyramide9.processors.groovy;

import com.badlogic.gdx.Gdx;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.PerkInfo;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * Perk Groovy processor
 *
 */
public class PerkProcessor extends GroovyProcessor {

	private RPGCreature creature;
	private PerkInfo perk;

	/**
	 * Pass in context
	 * @param setCreature
	 * @param setInfo
	 */
	public void setContext(RPGCreature setCreature, PerkInfo setInfo) {
		this.creature = setCreature;
		this.perk = setInfo;
	}

	/**
	 * Bind all variables to the Binding object
	 */
	public void bindValues() {
		super.bindValues();
		binding.setVariable("processor", this);
		// Bound as "player", not "agent" as in the other processors.
		binding.setVariable("player", creature);
		binding.setVariable("perk", perk);
	}
	
	/**
	 * Process script; evaluate potential changes as well
	 */
	public void processScript(GroovyPyramideScript script, boolean trackChanges) {
		// perk and creature must be set, since both are dereferenced on every call.
		Gdx.app.log("debug", "Process perk: " + perk.name);
		super.processScript(script, trackChanges);
		// The creature's status changes are added after every script, whatever trackChanges says.
		changes.addAll(creature.getStatusChanges());
	}
	
	/**
	 * @return result of perk reqs check
	 */
	public boolean perkReqsSatisfied() {
		// Each requirement goes through the override above, so it also logs and collects status
		// changes.
		processScripts(perk.requirements, false);
		return finalResult;
	}
	
}
