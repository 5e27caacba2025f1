package pyramide9.processors.groovy;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.FormulaInfo;
import pyramide9.datamodel.items.EquipmentSlot;
import pyramide9.datamodel.items.Item;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.Dice;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * Engine and RPG-genre generic combat processor
 *
 */
public class CombatProcessor extends GroovyProcessor {

	protected RPGCreature agent;
	protected RPGCreature target;
	protected ActionInfo action;
	protected Item item;
	public Dice complexDice = new Dice();
	public PyramideView view;

	//base formulas which can be modified
	public FormulaInfo accuracyFormula;
	public FormulaInfo damageFormula;

	//resulting base values
	public int difficulty;
	public int finalDamage;

	//values which can be used globally in formulas
	public boolean rollSuccessful;
	public int roll;
	public int strength;
	public int defense;
	public int strengthRoll;
	public int defenseRoll;
	public int strengthResult;
	public int defenseResult;

	/**
	 * Set basic combat rolls
	 * @param setAccuracy
	 * @param setDamage
	 */
	public void init(FormulaInfo setAccuracy, FormulaInfo setDamage) {
		accuracyFormula = setAccuracy;
		damageFormula = setDamage;
	}

	/**
	 * Set main combat context
	 * @param setAgent
	 * @param setTarget
	 */
	public void setContext(RPGCreature setAgent, RPGCreature setTarget) {
		agent = setAgent;
		target = setTarget;
		// Clears any action left from an earlier attack. processAttack needs a non-null action, so
		// this context alone is not enough for it.
		action = null;
	}

	/**
	 * Set main combat context
	 * @param setAgent
	 * @param setTarget
	 * @param setAction
	 */
	public void setContext(RPGCreature setAgent, RPGCreature setTarget, ActionInfo setAction) {
		agent = setAgent;
		target = setTarget;
		action = setAction;
	}

	/**
	 * Update combat context for defensive action
	 * 
	 * @param setAction
	 */
	public void modifyContext(ActionInfo setAction) {
		// Needs an existing binding (bindValues first). A null action leaves the previous "action"
		// variable bound.
		action = setAction;
		if (action != null) {
			binding.setVariable("action", action);
		}
	}

	/**
	 * Update combat context for items (such as bullets)
	 * @param setItem
	 */
	private void modifyContext(Item setItem) {
		// Same as the action variant: a null item keeps the earlier "item" binding.
		item = setItem;
		if (item != null) {
			binding.setVariable("item", item);
		}
	}

	/**
	 * Apply temporary modifiers to agent's stats
	 */
	public void applyActionModifiers() {
		for (GroovyPyramideScript s : action.statAdjustmentScript) {
			processScript(s, false);
		}
	}

	/**
	 * @return the difficulty
	 */
	public int getDifficulty() {
		return difficulty;
	}

	/**
	 * @param difficulty the difficulty to set
	 */
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * Bind all variables to the Binding object
	 */
	public void bindValues() {
		super.bindValues();
		//pass in current state
		binding.setVariable("agent", agent);
		binding.setVariable("target", target);

		if (action != null) {
			binding.setVariable("action", action);
		}
		
		//pass in this processor object
		binding.setVariable("processor", this);

		//pass in the dice
		binding.setVariable("dice", dice);
	}

	/**
	 * Roll against accuracy value
	 */
	public void roll() {
		// Success when the rolled value is at most difficulty. With difficulty 65, a roll of 40
		// hits and a roll of 70 misses.
		complexDice.maxValue = 100;
		complexDice.rollDiceForValue();
		rollSuccessful = complexDice.rolledValue <= difficulty;
	}

	/**
	 * Calculate accuracy using script
	 */
	public void calculateAccuracy() {
		// Zeroed so the accuracy script sets or adds to a fresh value, not last attack's.
		difficulty = 0;
		processScript(accuracyFormula.groovyEffectScript, false);
	}
	
	/**
	 * Calculate final damage using script
	 */
	public void calculateDamage() {
		// Zeroed for the same reason, so damage from an earlier hit never carries over.
		finalDamage = 0;
		processScript(damageFormula.groovyEffectScript, false);
	}
	
	/**
	 * Process attack/action
	 */
	public void processAttack() {
		// Order matters. The binding must exist before any script runs. Stats are reset to
		// baseline before modifiers are applied, so bonuses do not stack across attacks. Accuracy
		// is computed before the roll compares against it.
		bindValues();
		resetValues();
		applyActionModifiers();
		applyCharacterModifiers(agent);
		calculateAccuracy();
		roll();
		// Action effects run whether or not the roll hits.
		processActionEffects();

		if (rollSuccessful) {
			calculateDamage();
			target.damage(finalDamage);
			// view must be set before an attack that hits.
			view.processCreatureDamage(target);
		}
	}
	
	/**
	 * Apply all of agent's items bonuses to given stat set
	 * @param creature
	 */
	protected void applyItemModifiers(RPGCreature creature) {
		// Only slots with an equipped item contribute. Each uses its bonus set for the current
		// action.
		for (EquipmentSlot slot : creature.equipment.slots) {
			Item item = slot.equippedItem;
			if (item != null) {
				item.info.actionsBonusSet.getBonusSet(action).apply(creature.stats.adjustedStats);
			}
		}
	}
	
	/**
	 * Apply all of creature's modifiers to given stat set
	 * @param creature
	 */
	protected void applyCharacterModifiers(RPGCreature creature) {
		// Fails fast with NullPointerException instead of failing partway through applying
		// bonuses.
		Objects.requireNonNull(creature);
		Objects.requireNonNull(creature.getActionsBonusSet());
		Objects.requireNonNull(action);
		Objects.requireNonNull(creature.stats.adjustedStats);
		//player-dependent bonuses
		creature.getActionsBonusSet().getBonusSet(action).apply(creature.stats.adjustedStats);
		creature.getBonusSet().apply(creature.stats.adjustedStats);
	}
	
	/**
	 * Process action's effects
	 */
	public void processActionEffects() {
		for (GroovyPyramideScript s : action.effects) {
			processScript(s, false);
		}
	}

	/**
	 * Evaluate action's conditions
	 */
	public boolean evaluateActionConditions() {
		// Starts true. Once a script leaves result false, the remaining reqs are skipped. An empty
		// reqs list gives true.
		result = true;
		for (GroovyPyramideScript s : action.reqs) {
			if (result) {
				processScript(s, false);
			}
		}
		return result;
	}
		
	/**
	 * Create list of probable changes to status
	 */
	public void fillChangesList() {
		// Adds to the list without clearing it. Only bindValues clears it.
		changes.addAll(agent.getStatusChanges());
		changes.addAll(target.getStatusChanges());
	}

	/**
	 * Reset all temporary changeable parameters to base values
	 */
	public void resetValues() {
		finalDamage = 0;
		strength = 0;
		defense = 0;
		strengthRoll = 0;
		defenseRoll = 0;
		strengthResult = 0;
		defenseResult = 0;
		// Drops modifiers applied during a previous attack.
		agent.stats.resetToBaseline();
		target.stats.resetToBaseline();
	}
}
