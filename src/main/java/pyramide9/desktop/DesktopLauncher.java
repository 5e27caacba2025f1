/*
 * Starts the game in a 1024x768 LWJGL3 window through an anonymous PyramideGame whose init does
 * all setup. It loads config and data, then builds the story, credits, sideview and RPG map states
 * and attaches each under its id. It initialises all states in one call. Setup that follows, the
 * story text and the sideview creature, comes after that call, and the main menu is shown last.
 */
package pyramide9.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import pyramide9.archetypes.rpg.RpgMapState;
import pyramide9.archetypes.rpg.intermission.IntermissionState;
import pyramide9.archetypes.sidescroller.SideviewCreatureView;
import pyramide9.archetypes.sidescroller.SideviewMapModel;
import pyramide9.archetypes.sidescroller.SideviewView;
import pyramide9.dataview.CreatureShiftingViewInfo;
import pyramide9.dataview.loaders.ShiftingViewInfoLoader;
import pyramide9.mvc.PyramideGame;
import pyramide9.mvc.states.PyramideState;
import pyramide9.preui.states.PyramideCreditsView;

/**
 * Desktop start: an LWJGL3 window on the game, opened on the main menu of data/states/mainmenu.yml.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pyramide");
        config.setWindowedMode(1024, 768);
        new Lwjgl3Application(new PyramideGame() {
            @Override
            public void init() {
                loadConfig();
                // Data is loaded before any state is built, because RpgMapState's constructor
                // reads combat formulas from RPGModelDataProvider.
                loadAllData();
                // the program's states: one attachState line each, before the menu that leads to them
                IntermissionState story = new IntermissionState("story", "mainmenu");
                attachState(story);
                PyramideCreditsView credits = new PyramideCreditsView();
                credits.creditsFile = "data/story/credits.txt";
                credits.returnState = "mainmenu";
                // The credits state is a plain PyramideState with a view and no model.
                PyramideState creditsState = new PyramideState("credits");
                creditsState.mainView = credits;
                attachState(creditsState);
                SideviewMapModel side = new SideviewMapModel();
                // Selects the sideview map by its code.
                side.mapCode = "side1";
                SideviewView sideView = new SideviewView(side);
                sideView.returnState = "mainmenu";
                PyramideState sideState = new PyramideState("sideview");
                sideState.mainModel = side;
                sideState.mainView = sideView;
                attachState(sideState);
                // The RPG map state gets id "rpgmap", and its Menu button returns to "mainmenu".
                attachState(new RpgMapState("rpgmap", "mainmenu"));
                // once, after every attachState: queueAssets puts each main view into `views` (so show() wires its input), then onAssetsLoaded and init
                initAllStates();
                // Runs after initAllStates, so the story state has already been through its init.
                story.loadText("data/story/story.txt");
                CreatureShiftingViewInfo cyborg = new CreatureShiftingViewInfo();
                // Loads every sideview shifting image with no model list and takes the "cyborg-1"
                // set from them.
                cyborg.loadFromInfo("cyborg-1", new ShiftingViewInfoLoader("data/view-sideview/*", atlas, null).load());
                SideviewCreatureView creature = new SideviewCreatureView(cyborg);
                // 5*64 and 2*64 place the creature at (320, 128).
                creature.setPosition(5 * 64, 2 * 64);
                sideView.setCreature(creature);
                // The first screen is the menu loaded from YAML. It is set last, so every attached
                // state already exists when the menu is shown.
                setScreen(loadState("data/states/mainmenu.yml"));
            }
        }, config);
    }
}
