/*
 * Base model that holds the game's data tables and a mode list, plus empty lifecycle hooks for
 * subclasses to override. Each load method fills one container from files under data/, most only
 * when the file or folder exists, so a missing file leaves that field as it was, which is null at
 * first. Some loaders take containers that other loaders or a sync fill, so the order of calls
 * matters. syncLoadedData lets one model share tables another has already loaded.
 */
package pyramide9.mvc.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;

import pyramide9.archetypes.common.containers.NameList;
import pyramide9.archetypes.common.loaders.NameLoader;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.FormulaInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.LocationInfo;
import pyramide9.datamodel.PerkInfo;
import pyramide9.datamodel.SkillInfo;
import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.creature.CreatureInfoList;
import pyramide9.datamodel.items.EquipmentSlotInfo;
import pyramide9.datamodel.items.ItemGroupInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.datamodel.loaders.ActionLoader;
import pyramide9.datamodel.loaders.CreatureModelInfoLoader;
import pyramide9.datamodel.loaders.FormulaLoader;
import pyramide9.datamodel.loaders.GroupInfoLoader;
import pyramide9.datamodel.loaders.LocationLoader;
import pyramide9.datamodel.loaders.PerkLoader;
import pyramide9.datamodel.loaders.StatLoader;
import pyramide9.datamodel.loaders.StatTemplateLoader;
import pyramide9.datamodel.map.StatInfoTemplate;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.DataNode;
import pyramide9.objects.ModeList;
import pyramide9.objects.ModeSelector;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.UiManager;

/**
 * base MVC Model class with generic update methods
 */
public class PyramideModel {

    public ModeList modeList;
    public ModeSelector modeSelector;

    public NodeMapContainer<StatInfo> creatureStats;
    public NodeMapContainer<StatInfoTemplate> creatureTemplateStats;

    protected void loadNames() {
        // Builds a fresh NameList and fills it with what the loader reads; if the file is absent,
        // creatureNames keeps its current value.
        if (Gdx.files.internal("data/model-creature/names.names").exists()) {
            creatureNames = new NameList();
            NameLoader loader = new NameLoader("data/model-creature/names.names", creatureNames);
            creatureNames.addAll(loader.load());
        }
    }
    protected void loadCreatureStatInfo() {
        if (Gdx.files.internal("data/model-creature/creature.stats").exists()) {
            creatureStats = new StatLoader("data/model-creature/creature.stats").load();
        }
    }
    protected void loadCreatureStatTemplateInfo() {
        if (Gdx.files.internal("data/model-creature/creature.templates").exists()) {
            creatureTemplateStats = new StatTemplateLoader("data/model-creature/creature.templates").load();
        }
    }

    public void loadLocationModelInfo() {
        if (Gdx.files.internal("data/model-location").exists()) {
            // The groups file is optional: without it, locationGroups keeps its current value,
            // null at first, and is still passed to LocationLoader.
            if (Gdx.files.internal("data/model-location/locations.groups").exists()) {
                locationGroups = new GroupInfoLoader("data/model-location/locations.groups", UiManager.instance().atlas()).load();
            }
            locations = new LocationLoader("data/model-location/*", locationGroups).load();
        }
    }

    protected void loadPerkModelInfo() {
        // Unlike most loaders here, this one checks for no file first; groups load before perks
        // because PerkLoader receives them.
        perkGroups = loadGroups("data/model-creature/perks.groups");
        perks = new PerkLoader("data/model-creature/*", perkGroups).load();
    }
    protected void loadCreatureModelInfo() {
        Gdx.app.log("debug", "Start loading creature info");

        // The loader gets the current items and actions, so both must be loaded or synced before
        // this call; items starts null, and no method in this class loads it.
        CreatureModelInfoLoader loader = new CreatureModelInfoLoader("data/model-creature/*", items, actions);
        this.fullCreatureList = loader.load();

        Gdx.app.log("debug", "Loaded creature info");
    }

    protected void loadActionModelInfo() {
        if (Gdx.files.internal("data/model-actions/").exists()) {
            // actionGroups is passed as it stands; nothing in this class assigns it, so it is null
            // unless set from outside.
            actions = new ActionLoader("data/model-actions/*", UiManager.instance().atlas(), actionGroups).load();
        }
    }
    protected void loadResourceInfo() {
        if (Gdx.files.internal("data/model-creature/resources.datanodes").exists()) {
            resources = new DataNodeLoader<>("data/model-creature/resources.datanodes").load();
        }
    }
    protected void loadFormulaInfo() {
        if (Gdx.files.internal("data/gameformulas.yml").exists()) {
            FormulaLoader loader = new FormulaLoader("data/gameformulas.yml");
            formulas = loader.load();
        }
    }

    protected NodeMapContainer<GroupInfo> loadGroups(String fromPath) {
        // Reads with the UiManager atlas, so that atlas must be available when this runs.
        return new GroupInfoLoader(fromPath, UiManager.instance().atlas()).load();
    }

    public NodeMapContainer<FormulaInfo> formulas = null;
    public NodeMapContainer<ItemInfo> items = null;
    public NodeMapContainer<DataNode> resources;

    public NodeMapContainer<GroupInfo> perkGroups;
    public NodeMapContainer<PerkInfo> perks;

    public NodeMapContainer<SkillInfo> skills;

    public NodeMapContainer<GroupInfo> actionGroups = null;
    public NodeMapContainer<ActionInfo> actions;

    public NodeMapContainer<ItemGroupInfo> itemGroups;

    public NodeMapContainer<EquipmentSlotInfo> equipmentSlots = null;

    public CreatureInfoList fullCreatureList = null;
    public NameList creatureNames;
    private NodeMapContainer<GroupInfo> locationGroups;
    public NodeMapContainer<LocationInfo> locations;

    /**
     * Set true by init, and nothing in this class sets it back.
     */
    public boolean isInitted = false;
    public void advanceTurn() {

    }

    public void processFrame() {

    }

    public void processTokens(ArrayList<String> tokens) {

    }

    /**
     * called every frame
     */
    public void update(float dt) {

    }

    /**
     * By default this queues nothing; subclasses add their own assets to the manager here.
     */
    public void queueAssets(AssetManager assets) {

    }

    public PyramideModel() {
        modeList = new ModeList();
        // The selector is given this model's own list object, so both fields refer to the same
        // ModeList.
        modeSelector = new ModeSelector(this.modeList);
    }

    /**
     * Do setup that doesn't depend on loading anything
     * Do not load anything inside init!
     */
    public void init() {
        isInitted = true;
    }

    /**
     * called after showing. do any initialization that depends on asset loading here
     */
    public void postInit() {

    }

    public void show() {

    }

    public void onAssetsLoaded(AssetManager assets) {

    }

    public PyramideMap getMap() {
        // By default there is no map and this returns null; callers that need a map depend on a
        // subclass override.
        return null;
    }

    public void recalculate() {

    }

    /**
     * Assigns references rather than copying contents, so afterwards both models share the same
     * containers. A null field in fromModel leaves this model's value unchanged. Only these eight
     * tables are synced, while formulas, resources, perks, locations and the rest are not. For
     * example, if fromModel has items loaded but skills null, items is replaced and skills keeps
     * its own value.
     */
    public void syncLoadedData(PyramideModel fromModel) {
        if (fromModel.skills != null) {
            skills = fromModel.skills;
        }
        if (fromModel.actions != null) {
            actions = fromModel.actions;
        }
        if (fromModel.equipmentSlots != null) {
            equipmentSlots = fromModel.equipmentSlots;
        }
        if (fromModel.itemGroups != null) {
            itemGroups = fromModel.itemGroups;
        }
        if (fromModel.items != null) {
            items = fromModel.items;
        }
        if (fromModel.fullCreatureList != null) {
            fullCreatureList = fromModel.fullCreatureList;
        }
        if (fromModel.creatureStats != null) {
            creatureStats = fromModel.creatureStats;
        }
        if (fromModel.creatureNames != null) {
            creatureNames = fromModel.creatureNames;
        }

    }

    public PyramideView getGenericView() {
        // By default there is no view and this returns null, for subclasses to supply one.
        return null;
    }
}
