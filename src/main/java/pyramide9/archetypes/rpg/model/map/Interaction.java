/*
 * Builds a skill-check interaction from a YAML file: the opening text, an optional code, and one
 * SkillRoll for each top-level key matching a known skill code, each with success and failure
 * Outcomes. processChoice picks a roll by index, draws 0 to 99 against the creature's skill minus
 * the difficulty, and performs the matching outcome.
 */
package pyramide9.archetypes.rpg.model.map;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.yaml.snakeyaml.Yaml;

import pyramide9.archetypes.common.view.TiledMapView;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.skills.RollMap;
import pyramide9.archetypes.rpg.model.skills.SkillRoll;
import pyramide9.datamodel.SkillInfo;
import pyramide9.datamodel.creature.skills.Skill;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.objects.containers.NodeMapContainer;
import org.newdawn.slick.util.Log;

public class Interaction
{
	public final String dialogue;
	public final ArrayList<SkillRoll> skillRolls;
	private NodeMapContainer<SkillInfo> fullSkillList;

	private final Random random;
	private final String code;

	public Interaction(FileHandle interactionData, TiledMapView view)
			throws InstantiationException, IllegalAccessException, ClassCastException, IOException,
			NullPointerException
	{
		Yaml yaml = new Yaml();

		fullSkillList = RPGModelDataProvider.instance().skills;
		Objects.requireNonNull(fullSkillList);

		RollMap map = new RollMap(yaml.loadAs(interactionData.readString("UTF-8"),
		                                      Map.class));

		dialogue = map.getString("opening");

		skillRolls = new ArrayList<>();

		// Keys that are not skill codes, such as opening and code, yield no roll. Rolls are
		// appended in the order the RollMap yields its keys, and that order decides which choice
		// number picks which roll.
		for (Object key : map.keySet())
		{
			if (fullSkillList.containsWithCode((String) key))
			{
				addRoll(fullSkillList.getByCode((String) key), map.getMap(key), view);
			}
		}

		random = new Random();

		// Code stays null when the file has no code key.
		if (map.containsKey("code"))
		{
			code = map.getString("code");
		}
		else
		{
			code = null;
		}
	}

	/**
	 * choiceNo must be a valid index into skillRolls, counted in the order the rolls were added.
	 */
	public void processChoice(int choiceNo, Hotspot hotspot, TiledMapModel model,
	                          RPGCreature merc)
	{
		if (rolledSuccess(choiceNo, merc))
		{
			success(choiceNo, hotspot, merc, model);
		}
		else
		{
			failure(choiceNo, hotspot, merc, model);
		}
	}

	private boolean rolledSuccess(int choiceNo, RPGCreature merc)
	{
		SkillRoll skillRoll = skillRolls.get(choiceNo);
		Skill attemptedSkill = merc.skillSet.getByCode(skillRoll.skillUsed);
		int roll = random.nextInt(100);

		Log.info("Merc " + merc.toString() + " is rolling " +
		         fullSkillList.getByCode(skillRoll.skillUsed).name);

		Log.info("Difficulty: " + skillRoll.difficulty);
		Log.info("Skill: " + attemptedSkill.value);
		Log.info("Roll result: " + roll);

		// Succeeds when roll < skill - difficulty. Skill 60 with difficulty 20 succeeds on rolls 0
		// to 39, a 40% chance; a margin of 0 or less never succeeds, and 100 or more always does.
		if (roll < attemptedSkill.value.value - skillRoll.difficulty)
		{
			return true;
		}
		return false;
	}

	private void success(int choiceNo, Hotspot hotspot, RPGCreature merc, TiledMapModel model)
	{
		skillRolls.get(choiceNo).onSuccess
				.perform(merc, hotspot, model);
	}

	private void failure(int choiceNo, Hotspot hotspot, RPGCreature merc, TiledMapModel model)
	{
		skillRolls.get(choiceNo).onFailure
				.perform(merc, hotspot, model);
	}

	private void addRoll(SkillInfo lookupResult, Map rollNode, TiledMapView view)
			throws InstantiationException, IllegalAccessException
	{
		SkillRoll roll = new SkillRoll();

		roll.skillUsed = lookupResult.code;
		skillRolls.add(roll);

		roll.description = (String) rollNode.get("desc");
		// A missing diff means difficulty 0, so the check uses the raw skill value; a diff that is
		// not an Integer fails the cast and the exception leaves the constructor.
		if(rollNode.containsKey("diff"))
		{
			roll.difficulty = (Integer) rollNode.get("diff");
		}
		else
		{
			roll.difficulty = 0;
		}

		// A missing success or failure node is only logged, and no outcome is built for it here.
		if (rollNode.containsKey("success"))
		{
			Map successNode = (Map) rollNode.get("success");
			Outcome successOutcome = roll.onSuccess((String) successNode.get("desc"), view);

			addOutcomeDetails(successNode, successOutcome);
		}
		else
		{
			Log.error("No success condition!");
		}

		if (rollNode.containsKey("failure"))
		{
			Map failureNode = (Map) rollNode.get("failure");
			Outcome failureOutcome = roll.onFailure((String) failureNode.get("desc"), view);

			addOutcomeDetails(failureNode, failureOutcome);
		}
		else
		{
			Log.error("No failure condition!");
		}
	}

	/**
	 * The result string becomes the Groovy code that Outcome.perform runs.
	 */
	private void addOutcomeDetails(Map outcomeNode, Outcome outcome)
	{
		if (outcomeNode.containsKey("result"))
		{
			outcome.addCode((String) outcomeNode.get("result"));
		}
	}
}
