package pyramide9.archetypes.rpg.loaders;

import com.badlogic.gdx.Gdx;

import java.util.Map;

import pyramide9.archetypes.rpg.model.interactions.DialogueOption;
import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.NodeLoader;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * Responsible for loading {@link DialogueOption} nodes from ".choices" files.
 * @see {@link NodeLoader}
 */
public class DialogueOptionLoader extends NodeLoader<DialogueOption> {
	
	/**
	 * Action groups which can be added to this node.
	 */
	public NodeMapContainer<GroupInfo> groups;
	
	/**
	 * No source path; used for inline options through loadFromMap. groups stays null.
	 */
	public DialogueOptionLoader() {
		super(null);
		wildcardFileExtension = "choices";
	}
	
	public DialogueOptionLoader(String fromPath, NodeMapContainer<GroupInfo> actionGroups) {
		super(fromPath);
		wildcardFileExtension = "choices";
		groups = actionGroups;
	}
	
	/**
	 * Acts upon loaded yaml declaration of a dialogue option: parses it and 
	 * asserts parameters into a result {@link DialogueOption} instance.
	 */
	@Override
	protected void parseYaml(Object yaml) {
		// The base call comes first; everything below reads ya after it.
		super.parseYaml(yaml);
		
		parseDefinitions(results);
		
		DialogueOption choice = new DialogueOption();
		// The ID is the next one free in the current results container.
		choice.ID = results.getFreeID();
		choice.code = this.entityCode;
		
		if (ya.hasKey("text")) choice.text = ya.getString("text");
		
		if (ya.hasKey("effects")) {
			// getList fills ya.list, which the loop reads. Each entry must be a String, or the
			// cast throws ClassCastException.
			ya.getList("effects");
			for (Object line : ya.list) {
				String data = (String)line;
				choice.effects.add(new GroovyPyramideScript(data));
				Gdx.app.log("debug", "Added effect: " + data);
			}
		}
		// Requirements take a single script string, while effects and adjust take lists.
		if (ya.hasKey("activatereqs"))	choice.reqsToActivate.add(new GroovyPyramideScript(ya.getString("activatereqs")));
		if (ya.hasKey("displayreqs")) choice.reqsToDisplay.add(new GroovyPyramideScript(ya.getString("displayreqs")));
		
		if (ya.hasKey("adjust")) {
			ya.getList("adjust");
			for (Object line : ya.list) {
				String data = (String)line;
				choice.evalScript.add(new GroovyPyramideScript(data));
			}
		}
		
		Gdx.app.log("debug", "Added choice: " + choice.toString());
		results.add(choice);
	}
	
	/**
	 * Primarily used to load definitions from a given map.
	 */
	public NodeMapContainer<DialogueOption> loadFromMap(NodeMapContainer<DialogueOption> toResults, @SuppressWarnings("rawtypes") Map fromMap) {
		results = toResults;
		parseYaml(fromMap);
		return results;
	}
}
