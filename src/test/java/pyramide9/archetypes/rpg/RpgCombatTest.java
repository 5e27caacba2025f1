/*
 * Plays attacks on the RPG map with the dice replaced by fixed values. A clicked drone is hit or
 * missed according to a scripted d100 roll, shoots back when the turn passes, and dies and is
 * removed at zero hp. A second test checks that a failing requirement script, or a target behind a
 * wall, refuses the attack without spending anything. Events are collected in a shared list
 * through an EventWindow subclass.
 */
package pyramide9.archetypes.rpg;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pyramide9.archetypes.rpg.model.RPGMapModel;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.ActionInfo;
import pyramide9.objects.Dice;
import pyramide9.objects.SimpleDice;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.layouts.StatusChanges;

/** Attacks on the RPG map: the shipped formulas against a fixed d100 roll, hp loss, death, refusals. */
class RpgCombatTest {
    /**
     * Shared by both tests; logWindow clears it each time a window is made.
     */
    static final List<String> log = new ArrayList<>();

    @BeforeAll
    static void start() {
        // Reuses the map test's setup: headless GL, the shared skin and the packed atlas.
        RpgMapStateTest.start();
    }

    /**
     * Records both single events and the text of each status change instead of displaying them.
     */
    static EventWindow logWindow() {
        log.clear();
        return new EventWindow() {
            @Override public void addEvent(String text) { log.add(text); }
            @Override public void addEventsFromList(StatusChanges changes) { changes.forEach(c -> log.add(c.text)); }
        };
    }

    @Test
    void aClickShootsTheDroneHittingOrMissingByTheRollTheDroneShootsBackAndDiesAtZeroHp() {
        RpgMapState state = new RpgMapState("rpgmap", "mainmenu");
        state.view.eventWindow = logWindow();
        AssetManager assets = new AssetManager();
        state.queueAssets(assets);
        state.onAssetsLoaded(assets);
        state.init();
        RPGMapModel model = state.model;
        RPGCreature pc = model.getPC(), drone = model.npcs.get(0);
        // Popped one per attack in order: 85 hits, 86 misses, and the two 0 rolls serve the
        // attacks that follow.
        Deque<Integer> rolls = new ArrayDeque<>(List.of(85, 86, 0, 0));
        model.combatProcessor.complexDice = new Dice() { public void rollDiceForValue() { rolledValue = rolls.pop(); } };
        // Every damage die returns 3, so damage is always 3 plus the attacker's str.
        model.combatProcessor.dice = new SimpleDice() { public int getRandomValue(int min, int max) { return 3; } };
        state.render(0.3f);
        state.render(0.3f);
        // Puts the PC at (16, 8), beside the drone at (17, 8), then refreshes its map entry and
        // field of view so the drone is in sight.
        pc.processMovedToPosition(16, 8);
        pc.updateMapPosition(model);
        pc.recalculateFOV();
        log.clear();

        state.view.creatureClicked(drone);
        // Worked: accuracy 50 + agi 7 × 5 = 85, so a roll of 85 hits; damage 3 + 5 = 8 takes the
        // drone from 12 hp to 4.
        assertEquals(4, drone.HP.value, "roll 85 <= accuracy 50 + agi 7 * 5: hit for 1d6 (3) + str 5");
        state.view.creatureClicked(drone);
        assertEquals(4, drone.HP.value, "roll 86: miss");
        assertEquals(List.of("Cyborg shoots.", "Drone was damaged for 8 point.", "Cyborg shoots.", "Cyborg misses Drone."), log);
        assertTrue(model.inCombat());
        assertEquals(3, pc.getActionPoints(), "a shot takes the action's time");

        // With no action points left, rendering up to 20 frames runs the enemy phase until "New
        // turn" is logged.
        pc.setActionPoints(0);
        for (int i = 0; i < 20 && log.stream().filter("New turn"::equals).count() < 1; i++) state.render(0.3f);
        // The PC's 30 hp minus (3 + 2) gives 25.
        assertEquals(25, pc.HP.value, "the drone next to the PC shoots: 3 + str 2");
        assertTrue(log.contains("Cyborg was damaged for 5 point."));

        // Roll 0 hits for another 8, taking the drone from 4 hp below zero.
        state.view.creatureClicked(drone);
        assertFalse(drone.isAlive);
        assertTrue(log.contains("Drone was damaged for 8 point. Drone died."));
        assertNull(model.floor.getCreature(new Point(17, 8)));
        assertFalse(model.floor.fullCreatureList.contains(drone));
        // The dead drone has left the turn queue, so only the PC remains.
        assertEquals(List.of(pc), model.getAllCreatures(), "the next turn's queue");
        // Its sprite actor is detached from the stage.
        assertNull(state.view.creatures.get(drone).getStage());
    }

    @Test
    void anAttackIsRefusedWhenTheActionsReqsFailOrTheTargetIsOutOfSight() {
        // near sits diagonally next to the PC at (0, 0); far at (3, 0) is behind the wall column
        // at x 2.
        RPGCreature near = new RPGCreature(new Point(1, 1), "drone-1"), far = new RPGCreature(new Point(3, 0), "drone-1");
        RPGMapModel model = RpgMapStateTest.modelOn(new ArrayList<>(List.of(near, far)),
                "P.#.",
                "..#.");
        ((pyramide9.archetypes.rpg.view.RpgMapView) model.mapView).eventWindow = logWindow();
        RPGCreature pc = model.getPC();
        ActionInfo guarded = new ActionInfo();
        // The requirement only passes for an attacker with more than 100 hp, so the cyborg fails
        // it.
        guarded.reqs.add(new GroovyPyramideScript("processor.result = agent.HP.value > 100"));

        // Neither refused attack spends action points, deals damage or starts combat; both are
        // only logged.
        assertFalse(model.attack(pc, near, guarded));
        assertFalse(model.attack(pc, far, pc.getAttackAction()));
        assertEquals(12, near.HP.value);
        assertEquals(12, far.HP.value);
        assertEquals(5, pc.getActionPoints());
        assertFalse(model.inCombat());
        assertEquals(List.of("Cyborg can't attack Drone.", "Cyborg can't attack Drone."), log);
    }
}
