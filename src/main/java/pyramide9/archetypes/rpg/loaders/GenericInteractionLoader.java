package pyramide9.archetypes.rpg.loaders;

import com.badlogic.gdx.Gdx;

import java.util.Map;

import pyramide9.archetypes.rpg.model.interactions.DialogueOption;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.NodeLoader;
import pyramide9.objects.containers.NodeMapContainer;

/**
 * Responsible for loading {@link GenericInteraction} nodes from ".interaction" files.
 * @see {@link NodeLoader}
 */
public class GenericInteractionLoader extends NodeLoader<GenericInteraction> {
	
	/**
	 * Action groups which can be added to this node.
	 */
	public NodeMapContainer<GroupInfo> groups;
	
	public GenericInteractionLoader(String fromPath) {
		super(fromPath);
		wildcardFileExtension = "interaction";
	}
	
	/**
	 * Acts upon loaded yaml declaration of an interaction: parses it and 
	 * asserts parameters into a result {@link GenericInteraction} instance.
	 */
	@Override
	protected void parseYaml(Object yaml) {
		super.parseYaml(yaml);
		
		parseDefinitions(results);
			
		GenericInteraction interaction = new GenericInteraction();
		interaction.ID = results.getFreeID();
		
		// filename and code are both the last file read through ya.
		interaction.filename = ya.lastFile;
		interaction.code = ya.lastFile;
		
		if (ya.hasKey("text")) interaction.text = ya.getString("text");

		if (ya.hasKey("choices")) {
			// Each choice entry must be a map. A path-less loader adds it as a DialogueOption to
			// this interaction's options, taking IDs free within that container.
			ya.getList("choices");
			for (Object line : ya.list) {
				@SuppressWarnings("rawtypes")
				Map dialogueOptionMap = (Map)line;
				DialogueOptionLoader loader = new DialogueOptionLoader();
				loader.loadFromMap(interaction.options, dialogueOptionMap);
			}
		}
		
		Gdx.app.log("debug", "Added interaction: " + interaction.toString());
		results.add(interaction);
	}	
}
