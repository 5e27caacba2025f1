/*
 * Tests the side-scrolling view assembled as a launcher would: a SideviewMapModel given a map
 * code, a SideviewView over it, and an anonymous PyramideState holding both, driven through asset
 * queueing, loading, init and resize in that order. The first test checks the loaded map's size
 * and blocked tiles, attaches a creature view built from the view-sideview animation data, and
 * feeds arrow keys through the view's input controller to switch animations. The second checks
 * that a creature with only left-facing images reuses them when facing right.
 */
package pyramide9.archetypes.sidescroller;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pyramide9.HeadlessGdx;
import pyramide9.dataview.CreatureShiftingViewInfo;
import pyramide9.dataview.ShiftingViewInfo;
import pyramide9.dataview.loaders.ShiftingViewInfoLoader;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.mvc.states.PyramideState;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.UiManager;

/** The side view as the launcher wires it: catalogue map "side1" and the cyborg's left/right animations. */
class SideviewTest {

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
        // The atlas is set here because every ShiftingViewInfoLoader below is constructed with it.
        UiManager.instance().setAtlas(new TextureAtlas("data/imgpacked/packed.atlas"));
    }

    /**
     * Atlas region name of the image the creature view currently shows; the tests tell the facing
     * from its prefix. The casts hold only while the drawable is a TextureRegionDrawable over an
     * AtlasRegion.
     */
    static String frame(SideviewCreatureView creature) {
        return ((AtlasRegion) ((TextureRegionDrawable) creature.image.getDrawable()).getRegion()).name;
    }

    @Test
    void stateLoadsItsMapAndTheCreatureTurnsWithTheArrowKeys() {
        SideviewMapModel model = new SideviewMapModel();
        model.mapCode = "side1";
        SideviewView view = new SideviewView(model);
        // Double-brace initialiser: an anonymous subclass sets the state's model and view fields
        // from its instance block.
        PyramideState state = new PyramideState("sideview") {{ mainModel = model; mainView = view; }};
        AssetManager assets = new AssetManager();
        // Queue, load, init, resize: the lifecycle order a state goes through before it is shown.
        state.queueAssets(assets);
        state.onAssetsLoaded(assets);
        state.init();
        state.resize(1024, 768);

        PyramideMap map = model.getMap();
        assertEquals("data/maps/side1/side1.tmx", map.path);
        assertEquals(16, map.getWidthInTiles());
        assertEquals(64f, view.rawTileSizeY);
        assertTrue(map.blocked(null, 3, 11), "ground row of the walls layer");
        assertFalse(map.blocked(null, 3, 9), "air above it");

        CreatureShiftingViewInfo info = new CreatureShiftingViewInfo();
        info.loadFromInfo("cyborg-1", new ShiftingViewInfoLoader("data/view-sideview/*", UiManager.instance().atlas(), null).load());
        SideviewCreatureView creature = new SideviewCreatureView(info);
        view.setCreature(creature);
        String first = frame(creature);
        assertTrue(first.startsWith("side-cyborg-left-"), first);
        // Rendering for exactly the frame delay of the images stored for direction 4 advances the
        // animation by one frame.
        view.render(info.getDirectionImages(4).frameDelay);
        assertNotEquals(first, frame(creature), "the next frame after one delay");

        PyramideController keys = (PyramideController) view.input;
        keys.keyDown(Input.Keys.RIGHT);
        // One short render after the key press is enough for the shown frame to switch side.
        view.render(0.01f);
        assertTrue(frame(creature).startsWith("side-cyborg-right-"), frame(creature));
        // RIGHT is released before LEFT is pressed, so only one arrow is held at a time.
        keys.keyUp(Input.Keys.RIGHT);
        keys.keyDown(Input.Keys.LEFT);
        view.render(0.01f);
        assertTrue(frame(creature).startsWith("side-cyborg-left-"), frame(creature));
    }

    @Test
    void aCreatureWithOnlyLeftViewsShowsThemFacingRightToo() {
        NodeMapContainer<ShiftingViewInfo> views = new ShiftingViewInfoLoader("data/view-sideview/*", UiManager.instance().atlas(), null).load();
        // With the right-facing set removed, direction 6 resolves to the very same left-facing
        // object from the container.
        views.removeByCode("cyborg-side-right");
        CreatureShiftingViewInfo info = new CreatureShiftingViewInfo();
        info.loadFromInfo("cyborg-1", views);
        assertSame(views.getByCode("cyborg-side-left"), info.getDirectionImages(6));
    }
}
