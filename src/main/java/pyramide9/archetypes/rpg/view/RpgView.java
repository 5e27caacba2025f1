/*
 * Loads the display data for the RPG model when the view initialises: body-part images, action
 * images and creature images. Each set is matched against the related RpgModel collection and
 * drawn from the shared Pylon atlas. Each source is optional, so when its path is missing the
 * matching container field stays null and callers must check it before use.
 */
package pyramide9.archetypes.rpg.view;

import com.badlogic.gdx.Gdx;

import pyramide9.archetypes.rpg.model.RpgModel;
import pyramide9.datamodel.creature.CreatureViewInfo;
import pyramide9.dataview.ViewInfo;
import pyramide9.dataview.loaders.CreatureViewInfoLoader;
import pyramide9.dataview.loaders.GameViewInfoLoader;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.processors.Pylon;

public class RpgView extends PyramideView {
    public RpgModel rpgmodel;
    public NodeMapContainer<ViewInfo> bodyPartViewInfo;

    public NodeMapContainer<CreatureViewInfo> creatureViewInfoList;

    public NodeMapContainer<ViewInfo> actionViewInfoList;

    public RpgView(RpgModel rpgmodel) {
        this.rpgmodel = rpgmodel;
    }

    @Override
    public void init() {
        super.init();
        String filename = "data/view-creature/bodypartimages.view";
        if (Gdx.files.internal(filename).exists()) {
            GameViewInfoLoader imgLoader = new GameViewInfoLoader(filename, Pylon.INSTANCE.atlas, rpgmodel.bodyparts);
            bodyPartViewInfo = imgLoader.load();
        }
        filename = "data/model-actions/";
        if (Gdx.files.internal(filename).exists()) {
            // The directory's existence is checked first. It is then passed on with a trailing *
            // and the extension "actions", so the loader receives a pattern rather than a single
            // file.
            GameViewInfoLoader imgLoader = new GameViewInfoLoader(filename+"*", Pylon.INSTANCE.atlas, rpgmodel.actions);
            imgLoader.wildcardFileExtension = "actions";
            actionViewInfoList = imgLoader.load();
        }

        filename = "data/view-creature/creatureimages.view";
        if (Gdx.files.internal(filename).exists()) {
            CreatureViewInfoLoader viewLoader =
                new CreatureViewInfoLoader(filename, Pylon.INSTANCE.atlas, rpgmodel.fullCreatureList);
            creatureViewInfoList = viewLoader.load();
        }
    }
}
