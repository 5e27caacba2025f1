/*
 * Builds the preui widgets directly, with a headless backend and one shared 16x16 texture, and
 * checks their layout and their updates from bound values. Widgets are inspected by walking actor
 * trees for labels and buttons; drawing is checked through a batch or drawable that records its
 * arguments. One stage is shared, and the label-pool test relies on it being empty when it starts
 * and leaves it empty again. The Pylon atlas is swapped for one test and restored.
 */
package pyramide9.preui;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.*;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.*;

import pyramide9.HeadlessGdx;
import pyramide9.datamodel.*;
import pyramide9.datamodel.creature.skills.*;
import pyramide9.dataview.*;
import pyramide9.objects.Node;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.elements.*;
import pyramide9.preui.elements.windows.*;
import pyramide9.preui.layouts.*;
import pyramide9.preui.processors.*;
import pyramide9.primitives.Int;

/** The preui widgets as game code builds them: layout and updates from their bound values. */
class WidgetsTest {
    /**
     * All test regions are cut from the top-left corner of this one texture.
     */
    static Texture tex;
    static Stage stage;

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
        tex = new Texture(new Pixmap(16, 16, Pixmap.Format.RGBA8888));
        stage = new Stage(new ScreenViewport(), new SpriteBatch());
    }

    static TextureRegion region(int size) {
        return new TextureRegion(tex, 0, 0, size, size);
    }

    /**
     * Depth-first in child order; a matching actor is collected and not searched further.
     */
    static <T> List<T> find(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor a : group.getChildren()) {
            if (type.isInstance(a)) found.add(type.cast(a));
            else if (a instanceof Group) found.addAll(find((Group) a, type));
        }
        return found;
    }

    static List<String> texts(Group group) {
        return find(group, Label.class).stream().map(l -> l.getText().toString()).toList();
    }

    /**
     * Minimal action holder: only its code matters here, so getAction returns null.
     */
    static class Act extends Node implements ActionContainer {
        Act(String code) { this.code = code; }
        public ActionInfo getAction() { return null; }
    }

    @Test
    void windowsListButtonsAndLines() {
        PyramideWindow<Node> log = new PyramideWindow<>("Log");
        log.maxRows = 3;
        for (int i = 0; i < 5; i++) log.add("line " + i);
        log.pack();
        // With maxRows 3 and five lines added, only the last three remain, after the window title.
        assertEquals(List.of("Log", "line 2", "line 3", "line 4"), texts(log));
        assertTrue(log.getHeight() > 3 * log.getStyle().titleFont.getLineHeight());

        PyramideWindow<NavigationNode> go = new PyramideWindow<>("Go");
        Node town = new Node();
        // addButton returns the button; its relatedNode is the NavigationNode, whose own
        // relatedNode is town.
        assertSame(town, go.addButton("Town", new NavigationNode<>("map", town)).relatedNode.relatedNode);
        List<Act> actions = new ArrayList<>(List.of(new Act("slash"), new Act("parry")));
        ActionList<Act> list = new ActionList<>("Actions", actions);
        list.recalculate();
        actions.add(new Act("kick"));
        // recalculate rebuilds from the list, so the "kick" added after the first build appears,
        // third, after slash and parry.
        list.recalculate();
        assertEquals(List.of("Actions", "slash", "parry", "kick"), texts(list));
        assertSame(actions.get(2), find(list, PyramideTextButton.class).get(2).relatedNode);

        OverlayToggleWindow tabs = new OverlayToggleWindow("Tabs");
        PyramideWindow<Node> stats = new PyramideWindow<>("Stats"), items = new PyramideWindow<>("Items");
        stats.disable();
        items.disable();
        // Toggling a tab enables its window and disables the other one, so only one of the two is
        // enabled at a time.
        tabs.addButton("Stats", stats).toggle();
        assertTrue(stats.isEnabled());
        tabs.addButton("Items", items).toggle();
        assertTrue(!stats.isEnabled() && items.isEnabled());
        MenuBackground menu = new MenuBackground("Menu", 300, 200);
        menu.addActor(tabs);
        tabs.setBounds(10, 10, 50, 20);
        // (20, 20) lies in the tabs' bounds of 10 to 60 by 10 to 30; (250, 100) is inside the
        // menu's 300x200 but hits nothing, not even the menu.
        assertTrue(menu.hit(20, 20, true).isDescendantOf(tabs));
        assertNull(menu.hit(250, 100, true));
    }

    @Test
    void eventWindowKeepsTheLastEvents() {
        EventWindow log = new EventWindow("Log");
        log.maxEvents = 3;
        log.addEvent("one");
        log.addEvent("two");
        log.expandEvent("hits");
        StatusChanges changes = new StatusChanges();
        changes.addExtendableEvent("crit");
        changes.add("for 5");
        changes.add("miss");
        log.addEventsFromList(changes);
        // Worked case: "two" is expanded to "two hits", "crit" is extended by "for 5", and "miss"
        // stands alone, making four events; with a maximum of 3, "one" drops out.
        assertEquals(List.of("two hits", "crit for 5", "miss"), texts(log.interactionChoicesTable));
    }

    @Test
    void statAndSkillTablesShowTheSetValues() {
        NodeMapContainer<StatInfo> statInfos = new NodeMapContainer<>();
        NodeMapContainer<SkillInfo> skillInfos = new NodeMapContainer<>();
        StatSet stats = new StatSet();
        SkillSet skills = new SkillSet();
        for (int i = 0; i < 2; i++) {
            StatInfo s = new StatInfo();
            SkillInfo k = new SkillInfo();
            s.ID = k.ID = i;
            s.code = k.code = s.name = k.name = "s" + i;
            statInfos.add(s);
            skillInfos.add(k);
            // Values are 7 for i = 0 and 7 - 9 = -2 for i = 1, and skills get 4 + i; the delta
            // column shows the same values signed, "+7" and "-2".
            stats.addStat(s.code, i, 7 - 9 * i, s);
            skills.addSkill(k.code, i, 4 + i, k);
        }
        StatTable table = new StatTable(statInfos);
        table.setTable(stats);
        table.setTableDelta(stats);
        assertEquals(List.of("s0", "7", "+7", "s1", "-2", "-2"), texts(table));
        SkillTable skillTable = new SkillTable(skillInfos);
        skillTable.setTable(skills);
        // The second skill row shows 5 padded to "  5".
        assertEquals("  5", skillTable.skillRows.get(1).skillValue.getText().toString());

        BitmapFont shared = new PyramideLabel("x").getStyle().font;
        // Only the first row's name gets its own font; the second row and new labels keep the
        // shared default.
        table.statRows.get(0).setFont();
        assertNotSame(shared, table.statRows.get(0).statName.getStyle().font);
        assertSame(shared, table.statRows.get(1).statName.getStyle().font);
        assertSame(shared, new PyramideLabel("y").getStyle().font);
    }

    @Test
    void barsAndGaugeFollowTheirValues() {
        Int hp = new Int(50);
        BarWidget bar = new BarWidget(region(16), region(16), 100);
        bar.bindValue(hp, new Int(200));
        // 50 of a maximum of 200 over a 100 px bar gives 25 px.
        assertEquals(25, bar.bar.getWidth(), 0.01);
        hp.value = 10;
        bar.recalculate();
        // At 10 of 200 the bar is hidden, and at 200 it is shown at its full 100 px.
        assertFalse(bar.bar.isVisible());
        hp.value = 200;
        bar.recalculate();
        assertTrue(bar.bar.isVisible() && bar.bar.getWidth() == 100);
        PyramideBar levelBar = new PyramideBar(region(8));
        PyramideSliderBar slider = new PyramideSliderBar(0, 100, 1, false);
        levelBar.setup(new Int(3), new Int(4));
        slider.init(new Int(30), new Int(60));
        // 3 of 4 gives level 75, and 30 of 60 puts the slider at 50.
        assertEquals(List.of(75, 50), List.of(levelBar.currentLevel.value, (int) slider.getValue()));

        // Records the rotation passed to the needle's draw; the starting -1 shows whether a draw
        // happened.
        float[] rotation = {-1};
        TextureRegionDrawable needle = new TextureRegionDrawable(region(4)) {
            @Override
            public void draw(Batch b, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float r) {
                rotation[0] = r;
            }
        };
        CircularGauge gauge = new CircularGauge(new TextureRegionDrawable(region(16)), 8, 8, needle, 2, 2, 30, 210);
        gauge.value = 0.5f;
        stage.getBatch().begin();
        gauge.draw(stage.getBatch(), 1);
        stage.getBatch().end();
        // Value 0.5 across an angle range from 30 to 210 gives 30 + 0.5 * 180 = 120.
        assertEquals(120, rotation[0], 0.01);
    }

    @Test
    void imagesSwapTheirPictures() {
        ShiftingViewInfo info = new ShiftingViewInfo();
        info.frameDelay = 1;
        for (int i = 0; i < 3; i++) {
            ViewInfo frame = new ViewInfo();
            frame.drawableImage = new TextureRegionDrawable(frame.image = region(4 + i));
            frame.code = "f" + i;
            info.frames.add(frame);
        }
        ShiftingViewImage walk = new ShiftingViewImage(info);
        String shown = "";
        // Each update(1) equals frameDelay, so every call moves one frame on, looping after f2;
        // the fifth update leaves f2 current, whose 6 px region sets the width.
        for (int i = 0; i < 5; i++, walk.update(1)) shown += walk.currentFrame.code;
        assertEquals("f0f1f2f0f1", shown);
        assertEquals(6, walk.getWidth(), 0.01);

        PyramideTextImage card = new PyramideTextImage(region(16), null);
        card.setSize(100, 50);
        card.setText("Sword");
        card.setPosition(30, 40);
        assertEquals(30 + 90 - card.label.getHeight(), card.label.getX() + card.label.getY(), 0.01);

        // The shared atlas is swapped for one holding only "icon", then restored before the assert
        // so later code sees the original.
        TextureAtlas previous = Pylon.INSTANCE.atlas;
        Pylon.INSTANCE.atlas = new TextureAtlas();
        Pylon.INSTANCE.atlas.addRegion("icon", region(8));
        ImageButton button = new ImageButton(new TextureRegionDrawable(region(16)));
        new PyramideActor(button).setImage("icon");
        Pylon.INSTANCE.atlas = previous;
        // setImage replaced the button's up image with the 8 px icon.
        assertEquals(8, button.getStyle().imageUp.getMinWidth(), 0.01);
    }

    @Test
    void hoverOverlayDrawsOnlyWhileHovered() {
        List<InputEvent.Type> drawn = new ArrayList<>();
        InputEvent event = new InputEvent();
        // Records the event type current at each region draw, so a draw can be traced to the input
        // event that came before it.
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion r, float x, float y, float w, float h) {
                drawn.add(event.getType());
            }
        };
        PyramideHoverOverlayImage overlay = new PyramideHoverOverlayImage(region(16), null);
        overlay.init();
        batch.begin();
        for (InputEvent.Type move : new InputEvent.Type[]{InputEvent.Type.touchUp, InputEvent.Type.enter, InputEvent.Type.exit}) {
            event.setType(move);
            overlay.fire(event);
            overlay.draw(batch, 1);
        }
        // Of touchUp, enter and exit, only after enter does the overlay draw.
        assertEquals(List.of(InputEvent.Type.enter), drawn);
    }

    @Test
    void labelPoolsShowForAWhileAndReturn() {
        // The pools read from the UiManager atlas, so it is set first.
        UiManager.instance().setAtlas(new TextureAtlas("data/imgpacked/packed.atlas"));
        TextLabelPool texts = new TextLabelPool(1);
        ImageLabelPool images = new ImageLabelPool(1, region(16));
        AnimationLabelPool animations = new AnimationLabelPool(1);
        Animation<TextureRegion> anim = new Animation<>(0.1f, region(4), region(4));
        for (int round = 0; round < 2; round++) {
            // Each label lives 0.3 s, so five acts of 0.1 s remove them all; a second round then
            // shows pooled labels being handed out again.
            texts.getLabel(stage, "+5", 10, 20, 0.3f);
            images.setLabel(stage, new TextureRegionDrawable(region(8)), 3, 4);
            images.addDisappearEffect(0.3f);
            animations.setLabel(stage, anim, 1, 2);
            animations.setupUi();
            assertEquals(List.of("+5"), texts(stage.getRoot()));
            // One text, one image and one animation label are on the stage at once.
            assertEquals(3, stage.getActors().size);
            for (int i = 0; i < 5; i++) stage.act(0.1f);
            assertEquals(0, stage.getActors().size);
        }
        // Each pool was made for one label, so two at once must still work: two texts and two
        // images give four actors, all gone after 0.5 s.
        for (int i = 0; i < 2; i++) {
            // more labels out at once than the pools were made with
            texts.getLabel(stage, "+" + i, 10, 20, 0.3f);
            images.setLabel(stage, new TextureRegionDrawable(region(8)), 3, 4);
            images.addDisappearEffect(0.3f);
        }
        assertEquals(List.of("+0", "+1"), texts(stage.getRoot()));
        assertEquals(4, stage.getActors().size);
        for (int i = 0; i < 5; i++) stage.act(0.1f);
        assertEquals(0, stage.getActors().size);
        // A looping animation is still on the stage after 0.5 s, unlike the pooled labels, so it
        // is removed by hand to leave the shared stage empty.
        PyramideAnimation loop = new PyramideAnimation(anim, true);
        stage.addActor(loop);
        for (int i = 0; i < 5; i++) stage.act(0.1f);
        assertSame(stage, loop.getStage());
        loop.remove();
    }

    @Test
    void coordsDisplayShowsTheMousePosition() {
        CoordsDisplay coords = new CoordsDisplay();
        coords.act(0.1f);
        // The y value is flipped: the screen height minus the input y.
        assertEquals(Gdx.input.getX() + ", " + (Gdx.graphics.getHeight() - Gdx.input.getY()), coords.getText().toString());
    }
}
