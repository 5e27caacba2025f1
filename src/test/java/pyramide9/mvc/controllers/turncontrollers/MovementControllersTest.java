/*
 * Builds an RPG map state with the chosen movement controller registered and switched on, then
 * drives model.update with fixed time steps and checks positions, sight, action points and the
 * drone's waiting AI. The realtime test walks the PC three tiles and then lures the drone into
 * chasing. The turn-based test watches turns pass between the drone and the PC and spends the PC's
 * action points.
 */
package pyramide9.mvc.controllers.turncontrollers;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.rpg.RpgMapState;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.objects.movement.Point;
import pyramide9.preui.UiManager;

/** The realtime and the invokable turn-based controller driving map "mission1" (PC at the entrance, a waiting drone) as RpgMapState wires it. */
class MovementControllersTest {

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        // The UiManager singleton gets a skin and the packed atlas before any state is built.
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
        UiManager.instance().setAtlas(new TextureAtlas("data/imgpacked/packed.atlas"));
    }

    /** The RPG map state with the given controller active instead of its own. */
    static RpgMapState state(java.util.function.Function<RpgMapState, CreatureMovementController> controller, String code) {
        RpgMapState s = new RpgMapState("rpgmap", "mainmenu");
        // The controller is added under code and made active, so it runs instead of the state's
        // own.
        s.model.creatureMovementControllerManager.add(controller.apply(s), code);
        s.model.creatureMovementControllerManager.switchProcessor(code);
        AssetManager assets = new AssetManager();
        // Order matters: assets are queued, then handed back through onAssetsLoaded on the same
        // manager, then init runs.
        s.queueAssets(assets);
        s.onAssetsLoaded(assets);
        s.init();
        return s;
    }

    @Test
    void realtimeMovesEveryCreatureOneTileEachStepTime() {
        RpgMapState s = state(st -> new RealtimeCreatureMovementController(st.model, st.view), CreatureMovementControllerManager.REALTIME);
        RPGCreature pc = s.model.getPC();
        RPGCreature drone = s.model.npcs.get(0);
        // Copies are taken because the test expects pc.position to change as the PC moves, so a
        // reference would move with it.
        Point start = new Point(pc.position.x, pc.position.y);
        Point droneStart = new Point(drone.position.x, drone.position.y);
        s.mapController.tileClicked(new Point(start.x + 3, start.y));

        // 0.2 s is not yet a step; then each further 0.25 s moves the PC one tile east: 0.45 s
        // gives start.x+1, 0.70 s gives start.x+2, and so on.
        s.model.update(0.2f);
        assertEquals(start, pc.position, "nothing moves before one step time");
        for (int step = 1; step <= 3; step++) {
            s.model.update(0.25f);
            assertEquals(new Point(start.x + step, start.y), pc.position);
            // The tile eight rows above the new position must be visible, so the field of view is
            // recomputed after each step.
            assertTrue(pc.fovBoard.canSee(new Point(pc.position.x, pc.position.y - 8)), "sight is taken from the new tile");
            assertEquals(droneStart, drone.position, "the drone waits until it has spotted the PC");
        }
        // On reaching its goal the PC's goal is cleared, and the map's creature lookup now finds
        // it on the new tile and nothing on the old one.
        assertNull(pc.movementGoal);
        assertSame(pc, s.model.getMap().getCreature(pc.position));
        assertNull(s.model.getMap().getCreature(start));
        // Points stay at 5 after three steps in realtime.
        assertEquals(5, pc.getActionPoints(), "no action points in realtime");

        // into the drone's sight through the doorway: from then on it steps after the PC each tick
        s.mapController.tileClicked(new Point(13, 10));
        // At most 20 ticks, stopping as soon as the drone stops waiting, so the test cannot hang
        // if the PC is never seen.
        for (int i = 0; i < 20 && drone.ai.isWaiting(); i++) {
            s.model.update(0.25f);
            if (drone.ai.isWaiting()) assertEquals(droneStart, drone.position, "unseen, the drone stays");
        }
        assertFalse(drone.ai.isWaiting(), "the PC was spotted");
        for (int step = 0; step < 3; step++) {
            Point droneWas = new Point(drone.position.x, drone.position.y);
            s.model.update(0.25f);
            // Manhattan distance between the drone's tiles before and after one tick must be
            // exactly 1.
            assertEquals(1, Math.abs(droneWas.x - drone.position.x) + Math.abs(droneWas.y - drone.position.y), "the chasing drone steps in the same tick");
        }
    }

    @Test
    void turnbasedInvokableStopsAtThePCsTurnAndResumesWhenInvoked() {
        RpgMapState s = state(st -> new TurnbasedInvokableCreatureMovementController(st.model, st.view), CreatureMovementControllerManager.TURNBASED);
        TurnbasedInvokableCreatureMovementController turns =
                (TurnbasedInvokableCreatureMovementController) s.model.creatureMovementControllerManager.activeController;
        turns.recalculate();
        RPGCreature pc = s.model.getPC();
        // Three 0.3 s ticks are enough for the drone to pass its turn to the PC.
        for (int i = 0; i < 3; i++) s.model.update(0.3f);
        assertSame(pc, turns.activeAgent, "the waiting drone passes its turn, then the PC has it");
        assertFalse(turns.isAITurn());

        Point start = new Point(pc.position.x, pc.position.y);
        s.mapController.tileClicked(new Point(start.x + 2, start.y));
        // Two tiles cost two points: 5 become 3.
        for (int i = 0; i < 5; i++) s.model.update(0.3f);
        assertEquals(new Point(start.x + 2, start.y), pc.position);
        assertEquals(3, pc.getActionPoints());
        assertTrue(pc.fovBoard.canSee(new Point(pc.position.x, pc.position.y - 8)), "sight is taken from the new tile");
        assertFalse(turns.isPlaying, "at its goal the PC's turn waits for the player");
        // A further second while the turn waits spends nothing.
        s.model.update(1f);
        assertEquals(3, pc.getActionPoints());

        // four tiles up: three with this turn's points, then the turn passes, the model invokes the next, and the PC walks on
        s.mapController.tileClicked(new Point(start.x + 2, start.y - 4));
        // Worked case: three tiles use the last 3 points, the turn passes and the new turn resets
        // to 5, and the fourth tile leaves 4; the loop stops once the controller is no longer
        // playing, at most 12 ticks.
        for (int i = 0; i < 12 && turns.isPlaying; i++) s.model.update(0.3f);
        assertEquals(new Point(start.x + 2, start.y - 4), pc.position);
        assertEquals(4, pc.getActionPoints(), "points were reset for the new turn");
        assertFalse(turns.isAITurn());
        assertFalse(turns.isPlaying);
    }
}
