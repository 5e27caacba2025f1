/*
 * Holds the RPG's static data in a singleton kept in a static field: action groups, actions, item
 * stats, equipment slots, item groups and items, added to the creature data that RpgModel loads.
 * instance() creates the singleton and runs init until it completes, while instanceNoInit()
 * returns it unloaded, so customItemLoader can be set before items load. init loads actions and
 * items, then runs the superclass load, then resolves the default action codes of item groups and
 * subgroups into action objects.
 */
package pyramide9.archetypes.rpg.model;

import com.badlogic.gdx.Gdx;

import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.items.ItemGroupInfo;
import pyramide9.datamodel.loaders.EquipmentSlotLoader;
import pyramide9.datamodel.loaders.GroupInfoLoader;
import pyramide9.datamodel.loaders.ItemGroupLoader;
import pyramide9.datamodel.loaders.ItemLoader;
import pyramide9.datamodel.loaders.StatLoader;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.UiManager;

public class RPGModelDataProvider extends RpgModel {

    private boolean isInitted = false;
    public ItemLoader customItemLoader;
    public NodeMapContainer<StatInfo> itemStats;

    private static RPGModelDataProvider _instance;

    public void bindDefaultActions(){
        // Lookups go through actions, so actions must already be loaded; a group or subgroup whose
        // code is null keeps its existing defaultAction.
        for (ItemGroupInfo group : itemGroups) {
            if (group.defaultActionCode != null)
                group.defaultAction = actions.getByCode(group.defaultActionCode);
            for (GroupInfo subgroup : group.subGroups) {
                if (subgroup.defaultActionCode!=null)
                    subgroup.defaultAction = actions.getByCode(subgroup.defaultActionCode);
            }
        }
    }


    @Override
    public void init(){
        //actions
        if (Gdx.files.internal("data/model-actions/actiongroups.groups").exists()) {
            actionGroups = new GroupInfoLoader("data/model-actions/actiongroups.groups", UiManager.instance().atlas()).load();
        }
        // Actions and items load only while still null, so values assigned before init are kept.
        if (actions == null){
            loadActionModelInfo();
        }

        //items
        if (items == null) loadItemModelInfo();

        super.init();
        if (itemGroups!=null)bindDefaultActions();

        // The flag is set only after the whole load succeeds, so if init throws, the next
        // instance() call runs it again.
        isInitted = true;
    }

    public static RPGModelDataProvider instanceNoInit() {
        if (_instance == null){
            _instance = new RPGModelDataProvider();
        }
        return _instance;
    }

    public static RPGModelDataProvider instance(){
        if (_instance == null){
            _instance = new RPGModelDataProvider();
        }
        if (!_instance.isInitted) {
            _instance.init();
        }
        return _instance;
    }




    //ITEMS

    public void loadItemModelInfo(){
        // Order matters: item stats and equipment slots load before item groups, which take the
        // slots, and items load last because they take groups, actions and stats. A missing file
        // leaves its argument at its earlier value, possibly null.
        if (Gdx.files.internal("data/model-creature/itemstats.datanodes").exists()) {
            itemStats = new StatLoader("data/model-creature/itemstats.datanodes").load();
            Gdx.app.log("debug", "Loaded items stats: " + itemStats.size());
            itemStats.outputValues();
        }
        if (Gdx.files.internal("data/model-creature/equipmentslots.equipslots").exists()) {
            equipmentSlots = new EquipmentSlotLoader("data/model-creature/equipmentslots.equipslots").load();
        }
        if (Gdx.files.internal("data/model-items/itemgroups.groups").exists()) {
            itemGroups = new ItemGroupLoader("data/model-items/itemgroups.groups", equipmentSlots).load();
        }
        if (Gdx.files.internal("data/model-items/").exists()) {
            // A customItemLoader, if set, replaces the default ItemLoader.
            ItemLoader loader = customItemLoader!=null ?  customItemLoader : new ItemLoader();
            loader.setup("data/model-items/*", itemGroups, actions, itemStats);
            this.items = loader.load();
        }
    }

}
