/*
 * Builds and wires the RPG map screen in three steps. The constructor creates the model, view,
 * controllers and processors and links them both ways: the model holds the view, and the
 * processors hold the model or view. onAssetsLoaded reads the NPCs once the floor's map exists.
 * init gives each creature a brain, puts item and creature actors on the stage, builds the
 * inventory UI and starts play. init iterates model.npcs, which is only filled in onAssetsLoaded.
 */
package pyramide9.archetypes.rpg;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.archetypes.common.ai.AbstractAIBrain;
import pyramide9.archetypes.common.ai.ChaseBrain;
import pyramide9.archetypes.common.ai.PCBrain;
import pyramide9.archetypes.rpg.loaders.MapCreatureLoader;
import pyramide9.archetypes.rpg.model.RPGMapModel;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.view.RpgInteractionView;
import pyramide9.archetypes.rpg.view.RpgMapView;
import pyramide9.archetypes.rpg.view.TextInventoryWindow;
import pyramide9.datamodel.creature.MapObjectActor;
import pyramide9.datamodel.items.Item;
import pyramide9.listeners.onclick.RecalculateOnClick;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.mvc.controllers.turncontrollers.CreatureMovementControllerManager;
import pyramide9.mvc.controllers.turncontrollers.TurnbasedCreatureMovementController;
import pyramide9.mvc.states.PyramideState;
import pyramide9.objects.Invokable;
import pyramide9.objects.ModeList;
import pyramide9.preui.UiManager;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.processors.groovy.CombatProcessor;
import pyramide9.processors.groovy.ItemProcessor;

/**
 * The RPG map screen: map "mission1" with the PC at its entrance and the NPCs of its "npc" objects, in turns.
 * A click on a tile walks the PC there; an NPC waits until it sees the PC, then chases it.
 * The map's items lie on their tiles; the Inventory button shows the PC's usable items.
 */
public class RpgMapState extends PyramideState {

    /**
     * Field initializers run before the constructor body, so the map controller is bound to this
     * same model instance.
     */
    public final RPGMapModel model = new RPGMapModel();
    public final RpgMapController mapController = new RpgMapController(model);
    public final RpgMapView view;
    /**
     * Kept as a field so init can call recalculate after every creature is placed.
     */
    public final TurnbasedCreatureMovementController turns;

    public RpgMapState(String setID, String setReturnState) {
        super(setID);
        model.itemProcessor = new ItemProcessor();
        model.itemProcessor.genericModel = model;
        // The view shares the model and click controller and takes a new event window as its log.
        view = new RpgMapView(model, mapController, new EventWindow());
        view.returnState = setReturnState;
        // Links back from model to view; RpgMapController reaches the path overlay through
        // model.mapView.
        model.mapView = view;
        model.combatProcessor = new CombatProcessor();
        // The formulas are looked up by code in the shared data provider, so the data must be
        // loaded before this state is built. The launcher calls loadAllData first.
        model.combatProcessor.init(RPGModelDataProvider.instance().formulas.getByCode("accuracy"), RPGModelDataProvider.instance().formulas.getByCode("damage"));
        model.combatProcessor.view = view;
        // A separate controller used only for zooming, set as the view's input with this view as
        // its map.
        PyramideController zoom = new PyramideController();
        zoom.canBeZoomed = true;
        zoom.mapView = view;
        view.input = zoom;
        turns = new TurnbasedCreatureMovementController(model, view);
        // Registered under TURNBASED. RpgMapController compares that manager's activeController
        // moving creature with the PC to tell whether it is the PC's turn.
        model.creatureMovementControllerManager.add(turns, CreatureMovementControllerManager.TURNBASED);
        mainModel = model;
        mainView = view;
    }

    @Override
    public void onAssetsLoaded(AssetManager assets) {
        super.onAssetsLoaded(assets);
        // Needs model.floor's loaded map, so this runs here and not in the constructor. The
        // floor's tile width and height are passed to the loader.
        model.npcs = new MapCreatureLoader(model.floor.map, RPGModelDataProvider.instance().fullCreatureList)
                .load(model.floor.getTileWidth(), model.floor.getTileHeight());
    }

    @Override
    public void init() {
        super.init();
        // Closing an interaction clears the PC's pending goal and then resumes play.
        view.interactionView = new RpgInteractionView(view.uiStage, view.getEventWindow(), new Invokable() {
            public void invoke() {
                model.getPC().movementGoal = null;
                model.startPlaying();
            }
        });
        view.interactionView.init();
        RPGCreature pc = model.getPC();
        pc.ai = new PCBrain(pc, model.floor);
        // A single ModeList instance is shared by every NPC brain. Each ChaseBrain starts in
        // WAITING_TASK and switches to ATTACK_TASK through setAggravated.
        ModeList modes = new ModeList();
        modes.add(AbstractAIBrain.WAITING_TASK);
        modes.add(ChaseBrain.ATTACK_TASK);
        for (RPGCreature npc : model.npcs) {
            npc.ai = new ChaseBrain(npc, model.floor, modes, pc, model);
        }
        // Item images are loaded before the loop below looks each one up by the item's ID.
        view.loadItemViewInfoFromModel(RPGModelDataProvider.instance().items, true);
        for (Item item : model.floor.items.values()) {
            // Each floor item gets an actor positioned with the same stage-coordinate methods used
            // for creatures. The actor is kept in mapObjectActors as well as added to the stage.
            MapObjectActor itemActor = new MapObjectActor(view.itemViewInfoList.getByID(item.ID).drawableImage, item);
            itemActor.setPosition(view.getCreatureStageCoordX(item), view.getCreatureStageCoordY(item));
            view.mapObjectActors.add(itemActor);
            view.stage.addActor(itemActor);
        }
        // Creature images are loaded before placeCreature runs for every creature, the PC
        // included.
        view.loadCreatureViewInfoFromModel(RPGModelDataProvider.instance().fullCreatureList);
        for (RPGCreature c : model.getAllCreatures()) {
            view.placeCreature(c);
        }
        TextInventoryWindow<Item> inventory = new TextInventoryWindow<>(model.itemProcessor, pc.inventory);
        // Right edge at 10 px from the screen and y from 50 to 350. On a 768-high window that sits
        // below the event log, which starts at y 558.
        inventory.setBounds(Gdx.graphics.getWidth() - 250, 50, 240, 300);
        inventory.setVisible(false);
        inventory.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                // Fires on any change inside the window and logs the PC's current HP, e.g. "Name
                // HP 7/10".
                view.getEventWindow().addEvent(pc.name() + " HP " + pc.HP.value + "/" + pc.maxHP.value);
            }
        });
        view.uiStage.addActor(inventory);
        TextButton inventoryButton = new TextButton("Inventory", UiManager.instance().skin());
        inventoryButton.setPosition(Gdx.graphics.getWidth() - 185, 10);
        inventoryButton.addListener(new RecalculateOnClick(inventory));
        inventoryButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                inventory.setVisible(!inventory.isVisible());
            }
        });
        view.uiStage.addActor(inventoryButton);
        // Runs last, after brains, items and creatures are set up: the active creature is set,
        // turns are recalculated, and then play starts.
        view.activeCreature = pc;
        turns.recalculate();
        model.startPlaying();
    }
}
