/*
 * Extends PyramideModel's loading with creature data. queueAssets loads creature stat info early,
 * and init fills creature stats, stat templates, locations and the creature list only while each
 * is still null, so nothing is loaded twice. init then loads body part groups, body parts and
 * skills from optional files, and finally formula and resource info.
 */
package pyramide9.archetypes.rpg.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

import pyramide9.datamodel.BodyPartInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.loaders.BodyPartLoader;
import pyramide9.datamodel.loaders.GroupInfoLoader;
import pyramide9.datamodel.loaders.SkillLoader;
import pyramide9.mvc.models.PyramideModel;
import pyramide9.objects.containers.NodeMapContainer;

public class RpgModel extends PyramideModel {


    //CREATURES

    public NodeMapContainer<GroupInfo> bodypartGroups;
    public NodeMapContainer<BodyPartInfo> bodyparts;


    public RpgModel(){
    }

    //DATA INITIALIZATION

    @Override
    public void queueAssets(AssetManager assets){
        super.queueAssets(assets);
        loadCreatureStatInfo();
    }

    @Override
    public void init(){
        super.init();

        // Each of these loads only while null, so data from queueAssets or from the superclass's
        // init is kept.
        if (creatureStats == null) {
            loadCreatureStatInfo();
        }

        if (creatureTemplateStats == null) {
            loadCreatureStatTemplateInfo();
        }

        if (locations == null){
            loadLocationModelInfo();
        }

        if (fullCreatureList == null){
            loadCreatureModelInfo();
        }

        //bodyparts
        if (Gdx.files.internal("data/model-bodyparts/bodypart.groups").exists()) {
            bodypartGroups = new GroupInfoLoader("data/model-bodyparts/bodypart.groups", null).load();
        } else {
            bodypartGroups = null;
        }
        if (Gdx.files.internal("data/model-bodyparts/").exists()){
            bodyparts = new BodyPartLoader("data/model-bodyparts/*", bodypartGroups).load();
        }

        //skills
        if (Gdx.files.internal("data/model-creature/").exists()){
            skills = new SkillLoader("data/model-creature/*").load();
            Gdx.app.log("debug", "skills loaded");
        }

        // Formula and resource info load on every init, with no null check.
        loadFormulaInfo();
        loadResourceInfo();

    }
}
