/*
 * Checks the shipped data files through RPGModelDataProvider and the models built on it. Loading
 * logs no errors; loaders read codes, names, groups, tags and custom values; creatures take stats,
 * skills, inventory and equipment from their model entries; and the shipped Groovy scripts run in
 * the combat, item and perk processors with worked numbers. All tests share the provider
 * singleton, and one test swaps its containers temporarily and restores them in a finally block.
 */
package pyramide9.archetypes.rpg.model;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.tiled.TiledMap;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.util.Log;
import org.newdawn.slick.util.LogSystem;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.globalstrategy.StrategyModel;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.items.EquipmentSlotInfo;
import pyramide9.datamodel.items.Inventory;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.DataNode;
import pyramide9.objects.Numeric;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.movement.Point;
import pyramide9.preui.UiManager;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.processors.factories.CreatureFactory;
import pyramide9.processors.groovy.CombatProcessor;
import pyramide9.processors.groovy.ItemProcessor;
import pyramide9.processors.groovy.PerkProcessor;

/** RPGModelDataProvider, RpgModel and StrategyModel on the shipped data/, and creatures made from it. */
class RpgDataTest {
    /**
     * The singleton, set once for the whole class.
     */
    static RPGModelDataProvider data;

    @BeforeAll
    static void load() {
        HeadlessGdx.start();
        data = RPGModelDataProvider.instance();
    }

    @Test
    void modelsLoadTheShippedDataWithoutLoggingErrors() {
        List<String> errors = new ArrayList<>();
        com.badlogic.gdx.ApplicationLogger logger = Gdx.app.getApplicationLogger();
        // Both the libGDX application logger and the Slick log system are replaced by collecting
        // proxies, so an error from either one lands in the list.
        Gdx.app.setApplicationLogger(collect(com.badlogic.gdx.ApplicationLogger.class, errors));
        Log.setLogSystem(collect(LogSystem.class, errors));
        try {
            // A new provider rather than the singleton, so its init runs again while the
            // collecting loggers are in place.
            new RPGModelDataProvider().init();
            new RpgModel().init();
            new StrategyModel().init();
        } finally {
            Gdx.app.setApplicationLogger(logger);
            Log.setLogSystem(new org.newdawn.slick.util.DefaultLogSystem());
        }
        // Comparing with an empty list makes a failure print the collected messages.
        assertEquals(List.of(), errors);
    }

    /** a logger that keeps error messages (level error, or tag "error") */
    static <T> T collect(Class<T> type, List<String> errors) {
        // A call counts as an error if the method is named error or its first argument is the tag
        // "error". The second argument (the message) is stored when there are at least two,
        // otherwise the first. Every call returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getName().equals("error") || "error".equals(a[0])) errors.add(String.valueOf(a[a.length > 1 ? 1 : 0]));
            return null;
        }));
    }

    @Test
    void loadersReadCodesNamesGroupsTagsAndCustomFields() {
        ActionInfo shoot = data.actions.getByCode("shoot"), strike = data.actions.getByCode("strike");
        assertEquals("Shoot", shoot.name);
        assertEquals(data.actionGroups.getByCode("attack").ID, shoot.groupID);
        assertEquals("ranged", data.actionGroups.getByCode("attack").subGroups.getByCode(shoot.subGroupCode).name);
        assertEquals(List.of("ranged", "combat"), shoot.tags);
        // shoot carries its own ranged tag plus the file-wide combat tag, while strike has only
        // combat.
        assertEquals(List.of("combat"), strike.tags, "globaltags hold for the rest of the file");
        assertEquals(8, shoot.getCustomValue("range"));

        ItemInfo pistol = data.items.getByCode("pistol"), medkit = data.items.getByCode("medkit");
        // The default action is the same object held in the action list.
        assertSame(shoot, pistol.getDefaultAction());
        assertEquals(data.equipmentSlots.getByCode("weapon").ID, pistol.itemGroupInfo.equipmentSlot);
        assertEquals(20, pistol.values.get("hp").value.value);
        // The bonus set is looked up by the action object: +5 agi when shooting.
        assertEquals(5, pistol.actionsBonusSet.getBonusSet(shoot).get("agi").value);
        assertEquals(List.of(shoot), pistol.possibleActions);
        assertNull(medkit.itemSubGroupInfo);
        assertTrue(medkit.consumedOnUse);
        assertEquals(15, medkit.getCustomValue("price"));

        // The lists keep the order of the data files.
        assertEquals(List.of("str", "agi"), codes(data.creatureStats));
        assertEquals(List.of("robot"), codes(data.creatureTemplateStats));
        assertEquals(List.of("str", "agi", "armor"), codes(data.creatureTemplateStats.getByCode("robot").statList));
        assertEquals(List.of("hp"), codes(data.itemStats));
        assertEquals(List.of("hacking", "firearms"), codes(data.skills));
        assertEquals(List.of("head", "chassis"), codes(data.bodyparts));
        assertTrue(data.bodyparts.getByCode("head").hasTag("vital"));
        assertEquals("core", data.bodyparts.getByCode("chassis").getGroupCode());
        assertEquals("settlements", data.locations.getByCode("town").getGroupCode());
        assertEquals(300, data.locations.getByCode("town").getCustomValue("population"));
        assertEquals("Power reserve", data.resources.getByCode("energy").description);
        assertTrue(data.resources.getByCode("energy").hasTag("fuel"));
        assertEquals(50, data.resources.getByCode("scrap").getCustomValue("capacity"));
        assertEquals(List.of("accuracy", "damage"), codes(data.formulas));
    }

    /**
     * Maps each node to its code, keeping the list order.
     */
    static List<String> codes(List<? extends pyramide9.objects.Node> nodes) {
        return nodes.stream().map(n -> n.code).toList();
    }

    @Test
    void creatureFromItsModelCarriesWhatTheFileSays() {
        RPGCreature cyborg = new RPGCreature(new Point(1, 1), "cyborg-1");
        assertEquals("Cyborg", cyborg.name());
        assertEquals(30, cyborg.HP.value);
        assertEquals(8, cyborg.sightRange);
        assertEquals(5, cyborg.getActionPoints());
        // Base agi is 6; the shoot action adds 1 during combat, as the scripts test shows.
        assertEquals(6, cyborg.getStat("agi"));
        assertEquals(40, cyborg.skillSet.getByCode("firearms").value.value);
        assertEquals(2, cyborg.inventory.getItemByCode("medkit").amount);
        assertEquals("Pistol", cyborg.equipment.getSlot("weapon").equippedItem.name());
        assertEquals("shoot", cyborg.getAttackAction().code);
        assertEquals(List.of(data.actions.getByCode("shoot")), cyborg.modelInfo.actions);
        assertTrue(cyborg.hasTag("pc"));
        assertEquals(3, cyborg.modelInfo.getCustomValue("level"));
        assertEquals("rebels", cyborg.modelInfo.customStrings.get("faction"));

        // CreatureFactory places the unit on a view, which needs the atlas and the skin.
        UiManager.instance().setAtlas(new TextureAtlas("data/imgpacked/packed.atlas"));
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
        PyramideMap map = new PyramideMap();
        map.map = new TiledMap();
        // Only the height is set: a map 10 tiles high.
        map.map.getProperties().put("height", 10);
        // A minimal model: turns do nothing, there is no event window, and the map is the one
        // above.
        TiledMapModel model = new TiledMapModel() {
            public void invokeNextTurn() { }
            public EventWindow getEventWindow() { return null; }
            public PyramideMap getMap() { return map; }
        };
        GenericMapView view = new GenericMapView(model) {
            public void placeCreature(RPGCreature c) { } // the map view's part belongs to the map screen
        };
        // The factory puts the drone at (2, 3) in the map's creature lists, keyed by point, and
        // makes it the view's active creature.
        RPGCreature drone = new CreatureFactory(model, view, data.fullCreatureList).produceUnit("drone-1", 2, 3);
        assertSame(drone, map.creatures.get(new Point(2, 3)).get(0));
        assertSame(drone, view.activeCreature);
        // The drone takes armor 3 from template robot, which lists str, agi and armor.
        assertEquals(3, drone.getStat("armor"), "stats from template robot");
        assertEquals("Zapper", drone.equipment.getSlot("weapon").equippedItem.name());
        assertEquals("shoot", drone.getAttackAction().code);
    }

    @Test
    void aCreatureGetsItsItemsWithoutEquipmentSlotsAndIsBuiltWithoutAnItemList() {
        NodeMapContainer<EquipmentSlotInfo> slots = data.equipmentSlots;
        NodeMapContainer<ItemInfo> items = data.items;
        try {
            // With no equipment slots the items still reach the inventory: 2 medkits.
            data.equipmentSlots = null;
            assertEquals(2, new RPGCreature(new Point(0, 0), "cyborg-1").inventory.getItemByCode("medkit").amount);
            data.equipmentSlots = slots;
            // With no item list the inventory is never created.
            data.items = null;
            assertNull(new RPGCreature(new Point(0, 0), "cyborg-1").inventory);
        } finally {
            // Restores both containers so the other tests see the full data.
            data.equipmentSlots = slots;
            data.items = items;
        }
    }

    @Test
    void aPartTransferGivesEachInventoryItsOwnStackAndAnItemInfoReplacesTheBoundItem() {
        Inventory from = new Inventory(), to = new Inventory();
        // 3 medkits, of which 2 move: from keeps 1, and to gets its own stack of 2.
        from.addItemByCode("medkit", 3);
        to.transferItem(from.items.getByCode("medkit"), from, 2);
        assertEquals(List.of(1, 2), List.of(from.getItemByCode("medkit").amount, to.getItemByCode("medkit").amount));

        ItemProcessor items = new ItemProcessor();
        items.setContext(null, to.getItemByCode("medkit"));
        // A second setContext with an ItemInfo replaces the bound item, so the item variable
        // becomes the pistol's info.
        items.setContext(data.items.getByCode("pistol"));
        items.bindValues();
        assertSame(data.items.getByCode("pistol"), items.getBinding().getVariable("item"));
    }

    @Test
    void setValueStoresTheGivenValue() {
        ValueSet<DataNode> values = new ValueSet<>();
        // Stored under hp and read back through get("hp").value.value.
        values.setValue("hp", new Numeric("hp", 9));
        assertEquals(9, values.get("hp").value.value);
    }

    @Test
    void shippedScriptsRunWithTheirProcessors() {
        RPGCreature cyborg = new RPGCreature(new Point(0, 0), "cyborg-1");
        RPGCreature drone = new RPGCreature(new Point(1, 0), "drone-1");
        CombatProcessor combat = new CombatProcessor();
        combat.init(data.formulas.getByCode("accuracy"), data.formulas.getByCode("damage"));
        // Order used: set the context, bind the variables, reset values, then apply the action's
        // modifiers.
        combat.setContext(cyborg, drone, data.actions.getByCode("shoot"));
        combat.bindValues();
        combat.resetValues();
        combat.applyActionModifiers();
        // agi 6 + 1 = 7 while shooting.
        assertEquals(7, cyborg.getStat("agi"), "adjust: agi + 1");
        combat.calculateAccuracy();
        // 50 + agi 7 × 5 = 85.
        assertEquals(85, combat.difficulty);
        combat.processScript(data.actions.getByCode("shoot").difficultyScript, false);
        // shoot's difficulty script lowers 85 to 57.
        assertEquals(57, combat.difficulty);
        combat.calculateDamage();
        // 1d6 plus str 5 gives 6 to 11.
        assertTrue(combat.finalDamage >= 6 && combat.finalDamage <= 11, "1d6 + str 5: " + combat.finalDamage);
        combat.processActionEffects();
        assertEquals("Cyborg shoots.", cyborg.statusChanges.get(cyborg.statusChanges.size() - 1).text);

        // 30 − 15 leaves 15 hp.
        cyborg.damage(15);
        ItemProcessor items = new ItemProcessor();
        items.setContext(cyborg, cyborg.inventory.getItemByCode("medkit"));
        items.bindValues();
        items.processScript(data.items.getByCode("medkit").invokeEffectScript, false);
        // The medkit's effect script heals 10: 15 + 10 = 25.
        assertEquals(25, cyborg.HP.value);

        StrategyModel strategy = new StrategyModel();
        strategy.init();
        PerkProcessor perks = new PerkProcessor();
        perks.setContext(cyborg, strategy.perks.getByCode("tough"));
        perks.bindValues();
        assertTrue(perks.perkReqsSatisfied());
        perks.processScripts(strategy.perks.getByCode("tough").groovyEffectScripts, false);
        // The tough perk's effect scripts leave maxHP at 35.
        assertEquals(35, cyborg.maxHP.value);
    }
}
