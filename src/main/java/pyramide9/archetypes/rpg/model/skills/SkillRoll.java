/*
 * Describes one skill check: who rolls, which skill, a text and a difficulty, with one outcome
 * each for success and failure. Each builder method creates its Outcome, stores it in the matching
 * field and returns it.
 */
package pyramide9.archetypes.rpg.model.skills;

import pyramide9.archetypes.common.view.TiledMapView;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.map.Outcome;

/**
 * A skill check with a description, a difficulty and the outcomes for success and failure.
 */
public class SkillRoll {
	
	public RPGCreature merc;
	public String skillUsed;

	public String description;
	public int difficulty;

	public Outcome onSuccess;
	public Outcome onFailure;
	
	
	public SkillRoll(String description, int difficulty) {
		this.description = description;
		this.difficulty = difficulty;
	}

	public SkillRoll() {
	}

	public Outcome onSuccess(String description, TiledMapView view) {
		onSuccess = new Outcome(description,true, view);
		return onSuccess;
	}
	public Outcome onFailure(String description, TiledMapView view) {
		onFailure = new Outcome(description,false, view);
		return onFailure;
	}
	public String getFullDescription() {
		// For "Climb" at difficulty 3 this gives "Climb  (SkillRoll)  (3)"; a subclass shows its
		// own simple name instead.
		return  description + "  (" + getClass().getSimpleName() +")  ("+ difficulty +")";
	}
}
