/*
 * Tests RPG map movement and sight, both on the full state wired as in the game and on small maps
 * built in memory. modelOn turns rows of characters into a TiledMap with a walls layer and an
 * object layer, registers it in an AssetManager, and assembles a model by hand with its
 * processors, view and PC brain. The tests cover paths around walls and map edges, a clicked walk
 * spread over turns with the drone spotting and following the PC, and field-of-view checks that
 * switch an NPC from waiting to chasing. The shared events list records everything that is logged.
 */
package pyramide9.archetypes.rpg;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.common.ai.ChaseBrain;
import pyramide9.archetypes.common.ai.PCBrain;
import pyramide9.archetypes.rpg.model.RPGMapModel;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.map.Floor;
import pyramide9.archetypes.rpg.view.RpgMapView;
import pyramide9.objects.ModeList;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import pyramide9.preui.UiManager;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.processors.groovy.CombatProcessor;
import pyramide9.processors.groovy.ItemProcessor;

/** The RPG map as the launcher wires it (catalogue map "mission1"), and the path and sight rules under it on small maps. */
class RpgMapStateTest {
    /**
     * Cleared by eventLog, so each model or state built with it starts with an empty log.
     */
    static final List<String> events = new ArrayList<>();

    @BeforeAll
    static void start() {
        // Also called by RpgCombatTest for its own setup.
        HeadlessGdx.start();
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
        UiManager.instance().setAtlas(new TextureAtlas("data/imgpacked/packed.atlas"));
    }

    /**
     * Records each event and then forwards it to the real window.
     */
    static EventWindow eventLog() {
        events.clear();
        return new EventWindow() {
            @Override public void addEvent(String text) {
                events.add(text);
                super.addEvent(text);
            }
        };
    }

    /** A model on a map drawn in rows from the top: '#' a cell of the walls layer, 'P' the entrance (the PC's tile),
     *  'I' an interaction object named medstation (the map's folder has no interactions). */
    static RPGMapModel modelOn(List<RPGCreature> npcs, String... rows) {
        // The width comes from the first row, so every row must be at least that long.
        int w = rows[0].length(), h = rows.length;
        TiledMap tiled = new TiledMap();
        TiledMapTileLayer walls = new TiledMapTileLayer(w, h, 32, 32);
        walls.setName("walls");
        MapLayer objects = new MapLayer();
        objects.setName("mapobjects");
        // Tiled rows count from the bottom, so text row y becomes tile row h − 1 − y; in a
        // three-row map the top text row is tile row 2.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A cell in walls is all that marks a wall; the empty Cell carries no tile.
                if (rows[y].charAt(x) == '#') walls.setCell(x, h - 1 - y, new TiledMapTileLayer.Cell());
                if (rows[y].charAt(x) == 'P' || rows[y].charAt(x) == 'I') {
                    MapObject entrance = new MapObject();
                    entrance.setName("medstation");
                    entrance.getProperties().put("type", rows[y].charAt(x) == 'P' ? "entrance" : "interaction");
                    // Objects are placed at the tile centre in pixels: column 2 gives 2 × 32 + 16
                    // = 80.
                    entrance.getProperties().put("x", x * 32 + 16f);
                    entrance.getProperties().put("y", (h - 1 - y) * 32 + 16f);
                    objects.getObjects().add(entrance);
                }
            }
        }
        tiled.getLayers().add(walls);
        tiled.getLayers().add(objects);
        // The map and tile sizes are stored in properties so that code reading the map can find
        // its dimensions.
        tiled.getProperties().put("width", w);
        tiled.getProperties().put("height", h);
        tiled.getProperties().put("tilewidth", 32);
        tiled.getProperties().put("tileheight", 32);
        // The double-brace subclass registers the in-memory map as already loaded under small.tmx,
        // so Floor reads it without any file.
        AssetManager assets = new AssetManager() {{ addAsset("small.tmx", TiledMap.class, tiled); }};
        RPGMapModel model = new RPGMapModel();
        model.floor = new Floor("small", "small.tmx", model);
        model.floor.onAssetsLoaded(assets);
        model.itemProcessor = new ItemProcessor();
        model.npcs = npcs;
        model.mapView = new RpgMapView(model, null, eventLog());
        model.combatProcessor = new CombatProcessor();
        // The accuracy and damage formulas come from the shipped data, the same ones the full game
        // uses.
        model.combatProcessor.init(RPGModelDataProvider.instance().formulas.getByCode("accuracy"), RPGModelDataProvider.instance().formulas.getByCode("damage"));
        model.combatProcessor.view = model.mapView;
        model.init();
        // The PC brain is attached after init and moves the PC on this floor.
        model.getPC().ai = new PCBrain(model.getPC(), model.floor);
        return model;
    }

    @Test
    void aPathGoesRoundWallsAndStopsAtTheMapsEdge() {
        RPGMapModel model = modelOn(new ArrayList<>(),
                "P....",
                "####.",
                ".....");
        // The target is the bottom-left tile, on the far side of the wall row.
        MovementGoal goal = model.canAddGoal(model.getPC(), new Point(0, 2));
        // 10 moves plus the starting tile make 11 entries; entry 4 is (4, 0) and entry 5 is (4,
        // 1), the gap.
        assertEquals(11, goal.path.getLength(), "4 right, 2 down through the gap in the last column, 4 left");
        for (int i = 0; i < goal.path.getLength(); i++) {
            assertFalse(model.floor.blocked(null, goal.path.getX(i), goal.path.getY(i)));
        }
        assertEquals(4, goal.path.getX(5));
        // (1, 1) is a wall cell.
        assertNull(model.canAddGoal(model.getPC(), new Point(1, 1)), "a wall");
        // x 5 lies past the last column of a map 5 wide.
        assertNull(model.canAddGoal(model.getPC(), new Point(5, 0)), "beyond the edge");

        RPGMapModel closed = modelOn(new ArrayList<>(),
                "P....",
                "#####",
                ".....");
        // The wall row spans the whole width, and no path may leave the map.
        assertNull(closed.canAddGoal(closed.getPC(), new Point(0, 2)), "no way round outside the map");
    }

    @Test
    void interactionObjectsOfAMapWithoutInteractionFilesAreLeftOut() {
        assertTrue(modelOn(new ArrayList<>(), "P.I").floor.interactionsMap.isEmpty());
    }

    @Test
    void aClickWalksThePcStepByStepThroughTurnsAndTheNpcThatSpotsItFollows() {
        RpgMapState state = new RpgMapState("rpgmap", "mainmenu");
        state.view.eventWindow = eventLog();
        AssetManager assets = new AssetManager();
        state.queueAssets(assets);
        state.onAssetsLoaded(assets);
        state.init();
        state.resize(1024, 768);
        RPGCreature pc = state.model.getPC(), drone = state.model.npcs.get(0);
        assertEquals(new Point(3, 15), pc.position, "the entrance object");
        assertEquals(new Point(17, 8), drone.position, "the npc object");

        // Scrolling shifts the view by 64 and 32 pixels. The click is given as a tile, and the
        // sprite position checked below stays in map pixels.
        state.view.doScroll(64, 32);
        state.view.tileClicked(new Point(13, 10));
        List<Point> steps = new ArrayList<>();
        Point spottedAt = null;
        // Stops once 4 "New turn" events have been logged, or after 60 frames.
        for (int i = 0; i < 60 && Collections.frequency(events, "New turn") < 4; i++) {
            // A copy, because pc.position may be updated in place.
            Point before = new Point(pc.position.x, pc.position.y);
            state.render(0.3f);
            if (!pc.position.equals(before)) {
                // A Manhattan distance of 1 per frame: at most one tile per step and never a
                // diagonal.
                assertEquals(1, Math.abs(pc.position.x - before.x) + Math.abs(pc.position.y - before.y), "one tile a step");
                steps.add(new Point(pc.position.x, pc.position.y));
            }
            if (spottedAt == null && events.contains("You have been spotted!")) spottedAt = new Point(pc.position.x, pc.position.y);
        }
        // Going from (3, 15) to (13, 10) takes 10 + 5 = 15 steps, which is exactly 3 turns at 5
        // points each.
        assertEquals(15, steps.size(), "5 action points a turn, 3 turns");
        assertEquals(new Point(13, 10), pc.position);
        // The PC is spotted when its x is 12.
        assertEquals(12, spottedAt.x, "seen on the first tile in the drone's sight, the doorway");
        assertEquals(List.of("New turn", "End of turn. Enemy movement", "New turn", "End of turn. Enemy movement",
                "New turn", "You have been spotted!", "End of turn. Enemy movement", "New turn"), events);
        // The drone's net Manhattan distance from its start at (17, 8) is 4.
        assertEquals(4, Math.abs(drone.position.x - 17) + Math.abs(drone.position.y - 8), "its 4 action points");
        assertEquals(2, Math.abs(drone.position.x - 13) + Math.abs(drone.position.y - 10), "closer to the PC");
        assertEquals(5, pc.getActionPoints(), "the next turn gives the action points back");
        // The sprite's x is 13 × 32 = 416 and its y is (20 − 1 − 10) × 32 = 288.
        assertEquals(13 * 32, state.view.creatures.get(pc).getX(), "the sprite follows, in map pixels (scrolled)");
        assertEquals((20 - 1 - 10) * 32, state.view.creatures.get(pc).getY());
    }

    @Test
    void anNpcThatSeesThePcThroughItsFieldOfViewTurnsAggressiveAndComesCloser() {
        // The drone stands on the top row directly above the gap at (2, 1); the PC starts at (0,
        // 3).
        RPGCreature drone = new RPGCreature(new Point(2, 0), "drone-1");
        RPGMapModel model = modelOn(new ArrayList<>(List.of(drone)),
                ".....",
                "##.##",
                ".....",
                "P....");
        RPGCreature pc = model.getPC();
        // The brain waits until it sees the PC and then chases it.
        ModeList modes = new ModeList();
        modes.add("wait");
        modes.add("attack");
        drone.ai = new ChaseBrain(drone, model.floor, modes, pc, model);
        // With the PC at (0, 3) and the drone at (2, 0), the wall row with its single gap lies
        // between them.
        model.checkIfPCIsSeen();
        assertTrue(drone.ai.isWaiting(), "the wall hides the PC");

        // Moving the PC to (2, 3) lines it up with the gap; creatureMoved then runs the sight
        // check.
        pc.processMovedToPosition(2, 3);
        model.creatureMoved(pc, null);
        assertFalse(drone.ai.isWaiting());
        assertEquals(List.of("You have been spotted!"), events);

        // Two steps down through the gap, to (2, 1) and then (2, 2), end next to the PC at (2, 3).
        for (int y = 1; y <= 2; y++) {
            drone.ai.process();
            drone.doMove(drone.getMove());
            assertEquals(new Point(2, y), drone.position, "each step from where it stands");
        }
        drone.ai.process();
        // A further process call leaves the drone with no movement goal.
        assertNull(drone.movementGoal, "next to the PC it stops");
        assertEquals(0, drone.getActionPoints());
    }
}
