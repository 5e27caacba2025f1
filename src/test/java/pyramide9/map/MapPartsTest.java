/*
 * Tests map pieces as game code uses them, on the side1 catalogue map loaded through a minimal
 * TiledMapModel subclass. They cover TiledMapView with creature and path overlays and
 * ScrollingInput drags, HUD tile labels that track the map camera, line-of-sight tracing with
 * LOSCalculator, and placing creatures both from Tiled map objects and through CreatureFactory.
 * The skin, texture atlas and full creature list are set up once. Two helpers bridge to the code:
 * mapView takes a GenericMapView through its asset and init steps, and field reads private fields
 * by reflection.
 */
package pyramide9.map;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.util.pathfinding.Mover;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.common.controller.ScrollingInput;
import pyramide9.archetypes.common.entities.Creature;
import pyramide9.archetypes.common.entities.Position;
import pyramide9.archetypes.common.view.CreatureOverlay;
import pyramide9.archetypes.common.view.PathOverlay;
import pyramide9.archetypes.common.view.TiledMapView;
import pyramide9.archetypes.rpg.loaders.MapCreatureLoader;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.CreatureInfoList;
import pyramide9.map.utils.LOSCalculator;
import pyramide9.map.view.TileOverlayContainer;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapHUDView;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import pyramide9.preui.UiManager;
import pyramide9.processors.factories.CreatureFactory;
import pyramide9.rlforj.math.Point2I;

/** The map parts as game code calls them, on catalogue map "side1" (16x12 tiles of 64px; walls at row 6, x 9-12, and rows 10-11). */
class MapPartsTest {
    /**
     * Full creature catalogue, filled once in start and looked up by code in the tests.
     */
    static CreatureInfoList creatures;

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
        UiManager.instance().setAtlas(new TextureAtlas("data/imgpacked/packed.atlas"));
        creatures = RPGModelDataProvider.instance().fullCreatureList;
    }

    /** A game's TiledMapModel: its map comes from the catalogue. */
    static class SideModel extends TiledMapModel {
        PyramideMap map;
        SideModel() {
            // The map list is loaded first so loadMap can find side1 by its code.
            mapManager.loadMapList();
            map = mapManager.loadMap("side1", new PyramideMap());
        }
        @Override public PyramideMap getMap() { return map; }
        @Override public void invokeNextTurn() { }
        @Override public pyramide9.preui.layouts.EventWindow getEventWindow() { return null; }
    }

    static GenericMapView mapView(SideModel model) {
        GenericMapView view = new GenericMapView(model);
        // An empty AssetManager is passed; the asset step runs before init, the order a state
        // uses.
        view.onAssetsLoaded(new AssetManager());
        view.init();
        return view;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @Test
    void tiledMapViewDrawsItsOverlaysAndZoomsAndScrolls() throws Exception {
        PyramideMap map = new SideModel().map;
        TiledMapView view = new TiledMapView();
        view.setMap(map.map);
        OrthographicCamera cam = view.getCamera().getOrthoCam();
        // Zoom 0.5 on the camera shows each 64px tile as 128 screen pixels.
        assertEquals(0.5f, cam.zoom, "setMap zooms to 2: tiles drawn twice as large");

        // 64 is the tile size in pixels and 12 the map height in tiles, used to turn a top-counted
        // tile y into a stage y.
        CreatureOverlay creatureOverlay = new CreatureOverlay(64, 12);
        Position tile = new Position() {
            public float getX() { return 2; }
            public float getY() { return 3; }
        };
        Creature bot = new Creature() {
            public String getName() { return "bot"; }
            public Position getPosition() { return tile; }
        };
        creatureOverlay.add(bot);
        PathOverlay pathOverlay = new PathOverlay(new TextureRegion(new Texture(new Pixmap(64, 64, Pixmap.Format.RGBA8888))), map.map);
        // A path from (2,3) to (5,3) along row 3; with the start tile included it has four steps,
        // one marker each.
        pathOverlay.switchGoal(new MovementGoal(5, 3, map.pathfinder.findPath(new Mover() {}, 2, 3, 5, 3)));
        view.addOverlay(creatureOverlay);
        view.addOverlay(pathOverlay);

        ScrollingInput input = new ScrollingInput(view.getCamera());
        float x0 = cam.position.x, y0 = cam.position.y;
        // Only the right button starts a drag; a left press is not consumed.
        assertFalse(input.touchDown(100, 100, 0, Buttons.LEFT));
        assertTrue(input.touchDown(100, 100, 0, Buttons.RIGHT));
        input.touchDragged(140, 80, 0);
        // The drag of 40px right and 20px up becomes 20 and 10 world units at zoom 0.5, giving x0
        // - 20 and y0 - 10.
        assertTrue(input.touchUp(140, 80, 0, Buttons.RIGHT));
        // After touchUp, further drags leave the camera where it is, as the expected positions
        // confirm.
        input.touchDragged(300, 300, 0);
        assertEquals(x0 - 20, cam.position.x, 1e-4, "drag right 40px at zoom 2: the map follows the mouse");
        assertEquals(y0 - 10, cam.position.y, 1e-4, "drag up 20px (screen y down)");

        // Forty draws about 10ms apart let time-based actions on the overlay actors run before
        // positions and alpha are read.
        for (int i = 0; i < 40; i++) {
            view.draw();
            Thread.sleep(10);
        }
        Stage creatureStage = field(creatureOverlay, "stage");
        assertSame(cam, creatureStage.getCamera(), "overlays draw through the view's camera");
        Actor botActor = creatureStage.getActors().first();
        assertEquals(2 * 64, botActor.getX());
        // Tile y 3 on a 12-row map is stage row 12 - 1 - 3 = 8, so y is 512.
        assertEquals((12 - 1 - 3) * 64, botActor.getY(), "tile y counts from the top");
        List<Actor> markers = field(pathOverlay, "markers");
        assertEquals(4, markers.size());
        assertEquals(0f, markers.get(0).getColor().a, "no marker on the start tile");
        for (int i = 1; i < 4; i++) {
            assertEquals((2 + i) * 64, markers.get(i).getX());
            // Every marker lies on stage row 8, the same row as the bot, since the path stays on
            // tile row 3.
            assertEquals(8 * 64, markers.get(i).getY());
            assertEquals(1f, markers.get(i).getColor().a);
        }
        // (3,3) is index 1 of the path; its marker starts fading, and the bot's actor leaves the
        // stage.
        pathOverlay.removePathMarker(new Point(3, 3));
        creatureOverlay.remove(bot);
        for (int i = 0; i < 20; i++) {
            view.draw();
            Thread.sleep(10);
        }
        assertEquals(0f, markers.get(1).getColor().a, "the passed marker fades out");
        assertEquals(1f, markers.get(2).getColor().a);
        assertEquals(0, creatureStage.getActors().size);
    }

    @Test
    void hudPutsTileLabelsOverTheMapThatFollowScrollAndZoom() {
        SideModel model = new SideModel();
        GenericMapView mapView = mapView(model);
        GenericMapHUDView hud = new GenericMapHUDView() {
            @Override public GenericMapView getMapView() { return mapView; }
        };
        // The HUD takes its labels from the map view's own label pool.
        hud.tileLabelPool = mapView.tileLabelPool;
        Point tile = new Point(2, 3);
        // The container for tile (2,3) is put in place before labels are set on that tile.
        hud.tileOverlays.put(tile, new TileOverlayContainer(tile));
        hud.setLabelForTile(2, 3, "path-marker-green");
        // The same code is set on the same tile twice, once by coordinates and once by Point, and
        // no second label is added.
        hud.setLabelForTile(tile, "path-marker-green");
        assertEquals(1, hud.stage.getActors().size, "one label per code and tile");
        Actor label = hud.stage.getActors().first();
        // The label sits at the map view's screen coordinates for the tile, truncated to int.
        assertEquals((int) mapView.getScreenCoords(2, 3).x, label.getX());
        assertEquals((int) mapView.getScreenCoords(2, 3).y, label.getY());

        float x0 = label.getX();
        mapView.translate(64, 0);
        mapView.setZoom(2);
        // Drawing the HUD stage updates each label's scale and position from the map camera after
        // the translate and zoom.
        hud.stage.draw();
        assertEquals(2f, label.getScaleX(), "labels take the map zoom");
        assertEquals((int) mapView.getScreenCoords(2, 3).x, label.getX());
        assertNotEquals(x0, label.getX(), "labels follow the map camera");

        hud.removeLabelFromTile(tile, "path-marker-green");
        assertEquals(0, hud.stage.getActors().size);
    }

    @Test
    void losFindsBlockedAndClearLines() {
        PyramideMap map = new SideModel().map;
        LOSCalculator los = new LOSCalculator();
        los.map = map;
        RPGCreature a = new RPGCreature(new Point(7, 6), creatures.getByCode("cyborg-1"));
        RPGCreature b = new RPGCreature(new Point(14, 6), creatures.getByCode("drone-1"));
        // From (7,6) to (14,6) along row 6, which the wall crosses at x 9 to 12.
        los.calculatePath(a, b);
        assertFalse(los.pathExists, "the wall at x 9-12 of row 6 blocks");
        assertEquals(List.of(7, 8, 9), los.path.stream().map(p -> p.x).toList(), "the line stops at the first wall tile");

        a.position.y = 5;
        b.position.y = 5;
        // The second form traces over the creature's FOV board, built from the map by setFOVBoard
        // before use.
        a.setFOVBoard(map);
        los.calculatePath(a.fovBoard, a.position, b.position);
        assertTrue(los.pathExists, "row 5 is open");
        // A clear line ends on b's own tile, (14,5).
        Point2I last = los.path.get(los.path.size() - 1);
        assertEquals(14, last.x);
        assertEquals(5, last.y);
    }

    @Test
    void mapCreatureLoaderAndCreatureFactoryPutCreaturesOnTheirTiles() {
        TiledMap tiled = new TiledMap();
        // The map height of 12 tiles lets the loader turn Tiled's bottom-counted pixel y into a
        // top-counted tile y.
        tiled.getProperties().put("height", 12);
        MapLayer objects = new MapLayer();
        objects.setName("mapobjects");
        tiled.getLayers().add(objects);
        for (float[] xy : new float[][] {{70, 46}, {10, 740}}) {
            MapObject npc = new MapObject();
            npc.getProperties().put("type", "npc");
            npc.getProperties().put("x", xy[0]);
            npc.getProperties().put("y", xy[1]);
            npc.getProperties().put("data", "drone-1");
            npc.getProperties().put("id", "guard");
            objects.getObjects().add(npc);
        }
        // An object with no type is not an npc and is skipped.
        objects.getObjects().add(new MapObject());
        // load takes tile width and height in pixels.
        List<RPGCreature> npcs = new MapCreatureLoader(tiled, creatures).load(64, 64);
        assertEquals(2, npcs.size(), "only objects of type npc");
        assertEquals(new Point(1, 11), npcs.get(0).position, "pixel (70,46) from the bottom is tile (1,11) from the top");
        // Pixel (10,740): x 10 / 64 is column 0; y 740 / 64 is 11 from the bottom, so row 12 - 1 -
        // 11 = 0.
        assertEquals(new Point(0, 0), npcs.get(1).position);
        assertEquals("drone-1", npcs.get(0).modelInfo.code);

        SideModel model = new SideModel();
        GenericMapView view = mapView(model);
        // Creature view info is loaded before the factory runs, so each produced unit gets an
        // actor on the view.
        view.loadCreatureViewInfoFromModel(creatures);
        CreatureFactory factory = new CreatureFactory(model, view, creatures);
        // Each produced unit is placed on its tile of the model's map, appended to the full
        // creature list in order, and given an actor on the view.
        RPGCreature drone = factory.produceUnit("drone-1", 4, 2);
        RPGCreature cyborg = factory.produceUnit("cyborg-1", 5, 2);
        assertSame(drone, model.map.getCreature(new Point(4, 2)));
        assertSame(cyborg, model.map.getCreature(new Point(5, 2)));
        assertEquals(List.of(drone, cyborg), model.map.fullCreatureList);
        assertSame(drone, view.activeCreature, "the first unit becomes the active creature");
        // The cyborg's actor x equals the view's stage x for its tile.
        assertEquals(view.getCreatureStageCoordX(cyborg), view.creatures.get(cyborg).getX());
        assertTrue(view.stage.getActors().contains(view.creatures.get(drone), true));
    }
}
