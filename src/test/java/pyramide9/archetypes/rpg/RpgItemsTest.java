/*
 * Opens the full RPG map state headless before each test and checks its items. Walking the PC onto
 * an item's tile adds the item to its inventory, stacking it with what it already carries, runs
 * the item's pickup script and removes its map actor. The inventory window lists one button per
 * usable unit, and using a medkit heals the PC and consumes the medkit. Events are recorded by an
 * EventWindow that also passes them on.
 */
package pyramide9.archetypes.rpg;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.view.TextInventoryWindow;
import pyramide9.datamodel.creature.MapObjectActor;
import pyramide9.datamodel.items.Item;
import pyramide9.objects.movement.Point;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideTextButton;
import pyramide9.preui.layouts.EventWindow;

/** Items on mission1: picked up by stepping on them, used from the map screen's inventory window. */
class RpgItemsTest {
    /**
     * Cleared in openTheMap, so each test sees only its own events.
     */
    static final List<String> events = new ArrayList<>();
    RpgMapState state;
    RPGCreature pc;

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        // The skin and the atlas must both be loaded before the state or its view builds any
        // widget.
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
        UiManager.instance().setAtlas(new TextureAtlas("data/imgpacked/packed.atlas"));
    }

    @BeforeEach
    void openTheMap() {
        events.clear();
        // A fresh state for each test, so a pickup or item use in one test does not carry over
        // into the other.
        state = new RpgMapState("rpgmap", "mainmenu");
        state.view.eventWindow = new EventWindow() {
            @Override public void addEvent(String text) {
                events.add(text);
                // Calling super keeps the window's normal behaviour while the event is also
                // recorded.
                super.addEvent(text);
            }
        };
        AssetManager assets = new AssetManager();
        state.queueAssets(assets);
        state.onAssetsLoaded(assets);
        state.init();
        state.resize(1024, 768);
        pc = state.model.getPC();
    }

    /**
     * Searches only the UI stage's top-level actors. When text is given, the actor is cast to
     * TextButton and its label must match exactly, so text only makes sense with button types.
     * Returns null if nothing matches.
     */
    Actor uiActor(Class<?> type, String text) {
        for (Actor a : state.view.uiStage.getActors()) {
            // contentEquals compares the string with the label's CharSequence directly, without
            // building a String first.
            if (type.isInstance(a) && (text == null || text.contentEquals(((TextButton) a).getText()))) return a;
        }
        return null;
    }

    @Test
    void thePcEndingItsWalkOnAnItemPicksItUpRunsItsPickupScriptAndTakesItOffTheMap() {
        // The medkit lies on tile (2, 17) and the zapper on (8, 17).
        Item medkit = state.model.floor.items.get(new Point(2, 17));
        assertEquals("zapper", state.model.floor.items.get(new Point(8, 17)).code);
        MapObjectActor actor = state.view.getMapObjectActor(medkit);
        // The map is 20 tiles high and tile y counts from the top, so the pixel position is x 2 ×
        // 32 = 64 and y (20 − 1 − 17) × 32 = 64.
        assertEquals(2 * 32, actor.getX(), "drawn on its tile, in map pixels");
        assertEquals((20 - 1 - 17) * 32, actor.getY());
        assertSame(state.view.stage, actor.getStage());

        state.view.tileClicked(new Point(2, 17));
        // After the click, renders up to 20 frames until the PC stands on the tile.
        for (int i = 0; i < 20 && !pc.position.equals(new Point(2, 17)); i++) state.render(0.3f);
        assertEquals(new Point(2, 17), pc.position);
        assertFalse(state.model.floor.items.containsKey(new Point(2, 17)));
        assertNull(state.view.getMapObjectActor(medkit));
        assertNull(actor.getStage(), "gone from the map");
        // The 2 medkits carried plus the 1 picked up make 3.
        assertEquals(3, pc.inventory.getItemByCode("medkit").amount, "stacked onto the 2 the cyborg carries");
        assertTrue(events.contains("You pick up a medkit."), "its pickup script");
    }

    @Test
    void theInventoryButtonListsUsableItemsAndUsingAConsumableRunsItsEffectAndUsesItUp() {
        // The window is one of the UI stage's top-level actors and stays hidden until the button
        // is pressed.
        TextInventoryWindow<?> window = (TextInventoryWindow<?>) uiActor(TextInventoryWindow.class, null);
        assertFalse(window.isVisible());
        // Firing a ChangeEvent reaches the button's ChangeListeners just as a click would.
        uiActor(TextButton.class, "Inventory").fire(new ChangeEvent());
        assertTrue(window.isVisible());
        List<PyramideTextButton<?>> buttons = buttons(window);
        // The two medkits give two buttons; the pistol gets none.
        assertEquals(2, buttons.size(), "one button per medkit carried; the pistol has no use effect");

        buttons.get(0).fire(new ChangeEvent());
        // heal(10) takes the PC from 30 to 40 hp; the 200 maximum is taken from the logged event
        // text.
        assertEquals(40, pc.HP.value, "agent.heal(10) on 30 of 200");
        assertEquals(1, pc.inventory.getItemByCode("medkit").amount);
        // Collects the buttons again, because the window rebuilt its list.
        assertEquals(1, buttons(window).size(), "the list refreshes");
        assertEquals("Cyborg HP 40/200", events.get(events.size() - 1));

        buttons(window).get(0).fire(new ChangeEvent());
        assertFalse(pc.inventory.hasItemByCode("medkit"), "the last one is used up");
        assertEquals(0, buttons(window).size());
        // Pressing Inventory a second time hides the window.
        uiActor(TextButton.class, "Inventory").fire(new ChangeEvent());
        assertFalse(window.isVisible());
    }

    /**
     * Collects PyramideTextButtons depth-first in child order. Buttons are checked first, so a
     * button, although it is itself a Group, is never searched for nested buttons.
     */
    static List<PyramideTextButton<?>> buttons(Group group) {
        List<PyramideTextButton<?>> result = new ArrayList<>();
        for (Actor a : group.getChildren()) {
            if (a instanceof PyramideTextButton) result.add((PyramideTextButton<?>) a);
            else if (a instanceof Group) result.addAll(buttons((Group) a));
        }
        return result;
    }
}
