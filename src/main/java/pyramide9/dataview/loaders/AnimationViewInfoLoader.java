/*
 * Loader that turns each parsed YAML node into an AnimationViewInfo built from the UI manager's
 * atlas and adds it to results. When listOfModelInfo is set, each view takes its ID, tags and
 * group from the model entry with the same code.
 */
package pyramide9.dataview.loaders;

import com.badlogic.gdx.Gdx;

import java.util.Objects;

import pyramide9.dataview.AnimationViewInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.UiManager;

public class AnimationViewInfoLoader extends DataNodeLoader<AnimationViewInfo> {
    public String pathToImages = "data/animation/";
    public NodeMapContainer listOfModelInfo;
    public String imageName;
    public boolean imageIsMandatory;

    public AnimationViewInfoLoader(String fromPath) {
        super(fromPath, UiManager.instance().atlas());
        this.wildcardFileExtension = "view";
        // Fails at construction if the UI manager supplies no atlas, before any animation is built
        // from it.
        Objects.requireNonNull(ya.atlas);
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        AnimationViewInfo viewInfo = new AnimationViewInfo();

        viewInfo.frameDuration = ya.getFloat("duration");
        viewInfo.frameColumns = ya.getInteger("columns");
        viewInfo.frameRows = ya.getInteger("rows");
        imageName = ya.getString("image");
        Gdx.app.log("debug", "load animation: " + imageName);

        viewInfo.animation = ya.getAnimation(imageName, viewInfo.frameColumns,
                viewInfo.frameRows, viewInfo.frameDuration);

        // Without a model list the ID is just the next free one in results; with it, the view
        // reuses the model's ID so both can be matched.
        if (listOfModelInfo == null) {
            viewInfo.ID = results.getFreeID();
        } else {
            viewInfo.ID = listOfModelInfo.getByCode(entityCode).ID;
            viewInfo.tags.addAll(listOfModelInfo.getByCode(entityCode).getTags());
            viewInfo.groupCode = listOfModelInfo.getByCode(entityCode).getGroupCode();
        }

        viewInfo.code = entityCode;
        Gdx.app.log("debug", "Added animation: " + path);
        results.add(viewInfo);

    }
}
