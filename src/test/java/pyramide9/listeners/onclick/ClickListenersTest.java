/*
 * Tests that each onclick listener, attached to a fresh PyramideTextButton and triggered by
 * toggling it, changes the object it was built with. The shared click helper attaches listeners in
 * order and fires them in one toggle, so later listeners see what earlier ones did. The tests
 * cover list, set, container and inventory edits, slot setting under conditions, show and hide,
 * callbacks, Groovy scripts and bindings, state syncing, state and sub-view switching, and calls
 * on Gdx.app, which is swapped for a recording proxy and then restored.
 */
package pyramide9.listeners.onclick;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.jupiter.api.*;

import pyramide9.HeadlessGdx;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.*;
import pyramide9.datamodel.items.*;
import pyramide9.listenerconditions.*;
import pyramide9.mvc.PyramideGame;
import pyramide9.mvc.controllers.PyramideSubController;
import pyramide9.mvc.models.PyramideSubModel;
import pyramide9.mvc.states.*;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.*;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.objects.maths.Comparison.ComparisonValue;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideTextButton;
import pyramide9.preui.elements.windows.PyramideWindow;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.processors.*;
import pyramide9.primitives.TBoolean;
import pyramide9.processors.groovy.PerkProcessor;

/** Each onclick listener, clicked on a button, changes what it names; the conditions guard SetSlotListener. */
class ClickListenersTest {

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        UiManager.instance().loadSkin(Gdx.files.internal("data/uiskin/uiskin.json"));
    }

    /**
     * toggle() flips the button's checked state, which sends one ChangeEvent to each listener in
     * the order added.
     */
    static void click(EventListener... listeners) {
        PyramideTextButton<Node> button = new PyramideTextButton<>("b");
        for (EventListener l : listeners) button.addListener(l);
        button.toggle();
    }

    @Test
    void containerListenersAddAndRemove() {
        Node a = new Node(), b = new Node();
        a.code = "a";
        ArrayList<Node> list = new ArrayList<>();
        Slot<Node> chosen = new Slot<>(b);
        // The list listener takes a value or a Slot read at click time; here a, then the slot's b,
        // giving [a, b].
        click(new AddToListListener<>(list, a), new AddToListListener<>(list, chosen));
        assertEquals(List.of(a, b), list);
        // In order on [a, b]: remove the slot's b gives [a]; toggling a removes it, giving [];
        // toggling b adds it, giving [b].
        click(new RemoveFromListListener<>(list, chosen), new AddRemoveToListListener<>(list, a), new AddRemoveToListListener<>(list, b));
        assertEquals(List.of(b), list);
        Set<Node> set = new HashSet<>(Set.of(a));
        // Membership toggles: a, present, is removed; b, absent, is added.
        click(new AddRemoveToSetListener<>(set, a), new AddRemoveToSetListener<>(set, b));
        assertEquals(Set.of(b), set);
        NodeMapContainer<Node> container = new NodeMapContainer<>();
        // The container indexes a node by its code, which is why a was given code a.
        click(new AddToContainerListener<>(container, a));
        assertSame(a, container.getByCode("a"));
        EventWindow log = new EventWindow("Log");
        click(new AddEventListener(log, "door opens"));
        assertEquals("door opens", ((Label) log.lastCell.getActor()).getText().toString());

        GenericInventory<Item> inventory = new GenericInventory<>();
        Item potion = new Item();
        potion.amount = 2;
        inventory.add(potion);
        // Each click takes one unit: amount 2 drops to 1, and the next click removes the item from
        // the inventory.
        click(new RemoveItemListener(inventory, potion));
        assertEquals(1, potion.amount);
        click(new RemoveItemListener(inventory, potion));
        assertFalse(inventory.hasItem(potion));
    }

    @Test
    void slotListenersObeyTheirConditions() {
        Slot<String> weapon = new Slot<>();
        Slot<Integer> gold = new Slot<>(3);
        // The condition passes when gold is at least 5; with true, clicking an already set slot
        // clears it, as the third click shows.
        SetSlotListener<String> buy = new SetSlotListener<>(weapon, "sword", true,
                new ValueComparisonListenerCondition(5, ComparisonValue.EQUAL_OR_ABOVE, gold));
        // gold is 3, below 5, so the slot stays empty.
        click(buy);
        assertNull(weapon.value);
        gold.value = 9;
        click(buy);
        assertEquals("sword", weapon.value);
        click(buy);
        assertNull(weapon.value);
        // NotNullCondition over an empty slot fails, so axe is not set.
        click(new SetSlotListener<>(weapon, "axe", false, new NotNullCondition(new Slot<>())));
        assertNull(weapon.value);
        // The condition passes because the slot holds the expected value buy.
        click(new SetSlotListener<>(weapon, "axe", false, new ValueListenerCondition<>("buy", new Slot<>("buy"))));
        assertEquals("axe", weapon.value);

        TBoolean sound = new TBoolean(true);
        ModeList modes = new ModeList();
        modes.add("Move");
        ModeSelector selector = new ModeSelector(modes);
        // The list holds Move, the listener names MOVE and inMode is asked for move, so the mode
        // match ignores case.
        click(new ToggleBooleanListener(sound), new SetModeListener(selector, "MOVE"));
        assertFalse(sound.value);
        assertTrue(selector.inMode("move"));
    }

    @Test
    void showHideAndInvokingListenersActOnTheirTargets() {
        Actor actor = new Actor();
        PyramideWindow<Node> window = new PyramideWindow<>("w");
        PyramideTextButton<Node> tab = new PyramideTextButton<>("tab");
        Slot<Toggleable> current = new Slot<>(tab);
        // Each HideListener takes an Actor, a window, or a Slot of a Toggleable; for the slot it
        // hides what the slot holds.
        click(new HideListener(actor), new HideListener(window), new HideListener(current));
        assertFalse(actor.isVisible() || window.isVisible() || tab.isVisible());
        click(new ShowListener(actor), new ShowListener(window), new ShowListener(current));
        assertTrue(actor.isVisible() && window.isVisible() && tab.isVisible());

        List<String> ran = new ArrayList<>();
        // All four callback listeners run in attach order, which the recorded list checks.
        click(new InvokeListener(() -> ran.add("invoke")), new RecalculateOnClick(() -> ran.add("recalculate")),
                new ProcessSubControllerListener(new PyramideSubController() {
                    public void invoke() { ran.add("controller"); }
                }),
                new ProcessSubmodelListener(new PyramideSubModel() {
                    public void process() { ran.add("model"); }
                }));
        assertEquals(List.of("invoke", "recalculate", "controller", "model"), ran);
    }

    @Test
    void scriptListenersRunWithTheirBindings() {
        PyramideTextButton<Node> button = new PyramideTextButton<>("Hello");
        // The script gets the button as element, so it appends an exclamation mark to that
        // button's own text.
        button.addListener(new GroovyScriptListener("element.setText(element.text.toString() + '!')", button));
        button.toggle();
        assertEquals("Hello!", button.getText().toString());
        PerkProcessor processor = new PerkProcessor();
        // bindValues is called before the click; the click then puts the button into the
        // processor's binding under the name target.
        processor.bindValues();
        click(new GroovyContextSetListener<>(processor, button, "target"));
        assertSame(button, processor.getBinding().getVariable("target"));

        RPGCreature hero = new RPGCreature(null);
        Slot<PerkInfo> picked = new Slot<>();
        // One listener is reused: it reads picked at click time, so each loop pass learns the perk
        // just placed in the slot.
        GetPerkListener learn = new GetPerkListener(hero, picked, new PerkProcessor());
        for (String code : new String[]{"tough", "quick"}) {
            PerkInfo perk = picked.value = new PerkInfo();
            perk.name = code;
            // The effect script sees the creature as player and writes its simple class name into
            // the perk, showing which object was bound.
            perk.groovyEffectScripts.add(new GroovyPyramideScript("perk.description = player.getClass().simpleName"));
            click(learn);
            assertTrue(hero.perks.contains(perk));
            assertEquals("RPGCreature", perk.description);
        }
    }

    @Test
    void stateBridgeInvokedOnClickSyncsItsStates() {
        PyramideView[] views = {new PyramideView(null), new PyramideView(null)};
        PyramideState[] states = new PyramideState[2];
        for (int i = 0; i < 2; i++) {
            PyramideView view = views[i];
            view.fontGenerator = new FontGenerator();
            states[i] = new PyramideState("s" + i) {{ mainView = view; }};
        }
        // The anonymous bridge syncs styles from the first state into the second; invoking it
        // makes the second view share the first view's font generator.
        click(new InvokeListener(new StateBridge<>(states[0], states[1]) {
            public void sync() { state2.syncStyles(state1); }
        }));
        assertSame(views[0].fontGenerator, views[1].fontGenerator);
    }

    @Test
    void stateViewAndAppListenersSwitchWhatTheyName() {
        PyramideGame game = new PyramideGame();
        PyramideState next = new PyramideState("next") {
            { mainView = new PyramideView(new Stage()); }
        };
        game.attachState(next);
        // The global game is replaced by this test's game only for the click and then put back.
        PyramideGame previous = Pylon.INSTANCE.game;
        Pylon.INSTANCE.game = game;
        // The listener finds the state by its name, next, and makes it the game's screen.
        click(new StateChangeListener("next"));
        Pylon.INSTANCE.game = previous;
        assertSame(next, game.getScreen());

        PyramideView view = new PyramideView(new Stage());
        view.isEnabled = false;
        // Enabling also adds the view's stage to its input multiplexer.
        click(new SubViewEnableListener(view));
        assertTrue(view.isEnabled && view.inputMultiplexer.getProcessors().contains(view.stage, true));
        click(new SubViewDisableListener(view));
        assertFalse(view.isEnabled);

        Application app = Gdx.app;
        List<String> calls = new ArrayList<>();
        // Records each Application method name, with its second argument when arguments are
        // passed: log(tag, message) yields the message, exit() yields the bare name.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[]{Application.class},
                (p, m, a) -> {
                    calls.add(m.getName() + (a == null ? "" : " " + a[1]));
                    return null;
                });
        click(new ClickLogListener(), new QuitListener());
        Gdx.app = app;
        assertEquals(List.of("log This stuff just got clicked", "exit"), calls);
    }
}
