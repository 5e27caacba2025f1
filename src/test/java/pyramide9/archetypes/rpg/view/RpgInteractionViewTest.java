/*
 * Tests that drive RpgInteractionView the way game code does: each test builds a fresh view around
 * an EventWindow log and a close callback that only counts its calls, shows an interaction for a
 * cyborg-1 creature, then reads back the buttons and labels in the choices table and fires clicks
 * on them. The medstation tests load a GenericInteraction from the mission1 data; the guard test
 * loads a skill-roll Interaction and routes it through a Hotspot and a TiledMapView whose
 * interactionView is this same view. Skin loading happens once, before setUp builds any window.
 */
package pyramide9.archetypes.rpg.view;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.common.view.TiledMapView;
import pyramide9.archetypes.rpg.loaders.GenericInteractionLoader;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.archetypes.rpg.model.map.Hotspot;
import pyramide9.archetypes.rpg.model.map.Interaction;
import pyramide9.objects.movement.Point;
import pyramide9.preui.UiManager;
import pyramide9.preui.layouts.EventWindow;

/** The mission1 dialogue through RpgInteractionView and ChoiceProcessor, and the skill-roll interaction (data/interactions/guard.yml). */
class RpgInteractionViewTest {
    RpgInteractionView view;
    EventWindow log;
    RPGCreature pc;
    /**
     * Number of times the view has called its close callback; JUnit makes a new test instance per
     * method, so each test starts at zero.
     */
    int closed;

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        // Runs once before any setUp, so the skin is in place when the log window and the view are
        // created.
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
    }

    @BeforeEach
    void setUp() {
        log = new EventWindow("Log");
        view = new RpgInteractionView(new Stage(), log, () -> closed++);
        view.init();
        // cyborg-1 starts at full HP of 30: the heal test expects 30 + 10 = 40 and the guard test
        // 30 - 2 = 28.
        pc = new RPGCreature(new Point(0, 0), "cyborg-1");
    }

    /**
     * Texts of the TextButtons in the choices table, in table order; other actors map to null and
     * are filtered out, so result Labels never appear here.
     */
    List<String> buttons() {
        List<String> texts = new ArrayList<>();
        for (var a : view.interactionChoicesTable.getChildren()) texts.add(a instanceof TextButton b ? b.getText().toString() : null);
        return texts.stream().filter(t -> t != null).toList();
    }

    /**
     * Only Label actors are read, so this returns result lines while buttons() returns the
     * choices.
     */
    List<String> lines() {
        List<String> texts = new ArrayList<>();
        for (var a : view.interactionChoicesTable.getChildren()) if (a instanceof Label l) texts.add(l.getText().toString());
        return texts;
    }

    /**
     * Fires a ChangeEvent, which is what ChangeListeners receive from a real click, at each button
     * whose text matches exactly; an unmatched text does nothing and doesn't fail the test.
     */
    void click(String text) {
        for (var a : view.interactionChoicesTable.getChildren()) {
            if (a instanceof TextButton b && b.getText().toString().equals(text)) b.fire(new ChangeEvent());
        }
    }

    GenericInteraction medstation() {
        return new GenericInteractionLoader("data/maps/mission1/interactions2/*").load().getByCode("medstation");
    }

    @Test
    void medstationShowsHealOnlyToAHurtCreature() {
        GenericInteraction medstation = medstation();
        // Options keep their file order, heal then leave, with IDs 0 and 1 equal to their
        // positions.
        assertEquals(List.of("heal", "leave"), medstation.options.stream().map(o -> o.code).toList());
        assertEquals(List.of(0, 1), medstation.options.stream().map(o -> o.ID).toList());

        view.displayInteractionDialog(medstation, pc);
        assertEquals("A battered med-station hums against the wall.", view.interactionText.getText().toString());
        assertEquals(List.of("Leave it"), buttons(), "full HP: display requirement fails");
        assertTrue(view.interactionWindow.isVisible() && view.interactionWindow.isModal());

        // Any damage makes the heal option's requirement pass; 5 takes HP from 30 to 25.
        pc.damage(5);
        // Showing the dialog again rebuilds the choices, so the list holds exactly two buttons,
        // not the earlier one plus these two.
        view.displayInteractionDialog(medstation, pc);
        assertEquals(List.of("Use the med-station", "Leave it"), buttons());
    }

    @Test
    void healRunsItsEffectsShowsTheResultAndCloses() {
        GenericInteraction medstation = medstation();
        // Raising maxHP to 200 keeps the heal from being capped, so the full 10 points show: 30 +
        // 10 = 40.
        pc.maxHP.value = 200;
        view.displayInteractionDialog(medstation, pc);
        // Choosing heal runs the option's effects, writes its message to the log and replaces the
        // choices with the result line and a Close button, without closing yet.
        click("Use the med-station");
        assertEquals(40, pc.HP.value);
        assertFalse(medstation.isEnabled, "hotspot.disable()");
        assertEquals("The med-station patches you up.", ((Label) log.lastCell.getActor()).getText().toString());
        assertEquals(List.of("Cyborg was healed for 10 points."), lines());
        assertEquals(0, closed);

        // Only Close fires the close callback and drops the window's modality.
        click("Close");
        assertEquals(1, closed);
        assertFalse(view.interactionWindow.isModal());
    }

    @Test
    void leaveQuitsWithoutAResult() {
        view.displayInteractionDialog(medstation(), pc);
        // Leave closes at once, and since no result is shown the choices table keeps its single
        // button.
        click("Leave it");
        assertEquals(1, closed);
        assertFalse(view.interactionWindow.isModal());
        assertEquals(List.of("Leave it"), buttons(), "no result and no Close button");
    }

    @Test
    void skillRollRunsTheSuccessOrFailureOutcomeAgainstTheCreaturesSkill() throws Exception {
        // The Interaction is built with this TiledMapView, whose interactionView is the view under
        // test, so its outcomes show in the window the helpers read.
        TiledMapView mapView = new TiledMapView();
        mapView.interactionView = view;
        Interaction guard = new Interaction(Gdx.files.internal("data/interactions/guard.yml"), mapView);
        assertEquals("A corporate guard blocks the corridor.", guard.dialogue);
        assertEquals(List.of("hacking", "firearms"), guard.skillRolls.stream().map(r -> r.skillUsed).toList());
        Hotspot hotspot = new Hotspot(guard, null);

        guard.skillRolls.get(0).difficulty = 20 - 100; // cyborg-1 hacks at 20: any roll 0..99 succeeds
        // Choice 0 is the hacking roll; a success shows the Success title and text and disables
        // the hotspot.
        hotspot.doChoice(0, pc);
        assertFalse(hotspot.enabled);
        assertEquals("Success", view.interactionWindow.getTitleLabel().getText().toString());
        assertEquals("The reader beeps green and he waves you through.", view.interactionText.getText().toString());

        guard.skillRolls.get(0).difficulty = 20; // no roll succeeds
        // The same hotspot is chosen again, and the failure outcome runs: its 2 damage takes HP
        // from 30 to 28 and its result line replaces the choices.
        hotspot.doChoice(0, pc);
        assertEquals(28, pc.HP.value);
        assertEquals("Failure", view.interactionWindow.getTitleLabel().getText().toString());
        assertEquals(List.of("Cyborg was damaged for 2 point."), lines());
        click("Close");
        assertEquals(1, closed);
    }
}
