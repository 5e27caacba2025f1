/*
 * Loader for files with the view extension. The base parseYaml reads each entry's code, and this
 * builds a ViewInfo when an image resolves. With no model list, IDs come from results.getFreeID().
 * With a list, the view copies ID, tags and group code from the model with the same code, so the
 * view can be found by the model's ID.
 */
package pyramide9.dataview.loaders;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.newdawn.slick.util.Log;

import pyramide9.dataview.ViewInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

/**
 * Reads images (keys id, image) into ViewInfos. Given a model list, each image takes ID, tags and group
 * of the model with the same code, and entries without a model are skipped.
 */
public class GameViewInfoLoader extends DataNodeLoader<ViewInfo> {
    /**
     * Defaults to false, so an entry whose image does not resolve is skipped without a log unless
     * this is set.
     */
    public boolean imageIsMandatory;
    private NodeMapContainer<? extends DataNode> models;

    public GameViewInfoLoader(String fromPath, TextureAtlas setAtlas, NodeMapContainer<? extends DataNode> models) {
        super(fromPath, setAtlas);
        wildcardFileExtension = "view";
        this.models = models;
    }

    public GameViewInfoLoader(String fromPath, TextureAtlas setAtlas) {
        this(fromPath, setAtlas, null);
    }

    @Override
    protected void parseYaml(Object node) {
        super.parseYaml(node);
        // Checked before the image is read, so entries with no matching model never log an error,
        // even when images are mandatory.
        if (models != null && !models.containsWithCode(entityCode)) return;
        ViewInfo viewInfo = new ViewInfo();
        viewInfo.image = ya.getImage("image");
        if (viewInfo.image == null) {
            if (imageIsMandatory) Log.error("No image for " + entityCode);
            return;
        }
        viewInfo.drawableImage = new TextureRegionDrawable(viewInfo.image);
        viewInfo.code = entityCode;
        if (models == null) {
            // With no model list, the ID depends only on this load's own results.
            viewInfo.ID = results.getFreeID();
        } else {
            DataNode model = models.getByCode(entityCode);
            viewInfo.ID = model.ID;
            viewInfo.tags.addAll(model.getTags());
            // Tags and group are copied, so views can be filtered the same way as their models.
            viewInfo.groupCode = model.getGroupCode();
        }
        results.add(viewInfo);
    }
}
