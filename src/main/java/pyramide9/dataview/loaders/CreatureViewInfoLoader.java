/*
 * Loader for files with the creatures extension. The base parseYaml reads each entry's code, and
 * this adds a CreatureViewInfo for each entry that has an image key. The atlas region is wrapped
 * as a drawable.
 */
package pyramide9.dataview.loaders;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.datamodel.creature.CreatureViewInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;

/**
 * Reads creature images (keys id, image); each takes the ID of the creature model with that id.
 */
public class CreatureViewInfoLoader extends DataNodeLoader<CreatureViewInfo> {
    private NodeMapContainer<CreatureModelInfo> creatures;

    public CreatureViewInfoLoader(String fromPath, TextureAtlas setAtlas, NodeMapContainer<CreatureModelInfo> creatures) {
        super(fromPath, setAtlas);
        wildcardFileExtension = "creatures";
        this.creatures = creatures;
    }

    @Override
    protected void parseYaml(Object node) {
        super.parseYaml(node);
        // Entries without an image key add nothing and log nothing.
        if (!ya.hasKey("image")) return;
        CreatureViewInfo viewInfo = new CreatureViewInfo();
        // Precondition: every entry's code is in the creature list. The view then shares that
        // model's ID, so it can be found by a creature's ID.
        viewInfo.ID = creatures.getByCode(entityCode).ID;
        viewInfo.code = entityCode;
        viewInfo.image = ya.getImage("image");
        viewInfo.drawableImage = new TextureRegionDrawable(viewInfo.image);
        results.add(viewInfo);
    }
}
