/*
 * Loads the main menu state once through a headless game and checks its elements, its buttons,
 * state switching and its theme music. Before loading, Gdx.audio and the app logger are swapped
 * for reflection proxies, so music play calls and log lines land in the shared played and logged
 * lists that the tests read. The tests share the one game and menu state, and several of them
 * change the game's screen. Two tests also write YAML, one to a temp directory and one to
 * data/config.yml. The originals of both swapped backends are put back once all tests have run.
 */
package pyramide9.mvc;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pyramide9.HeadlessGdx;
import pyramide9.mvc.states.LoadedState;
import pyramide9.mvc.states.PyramideState;

/** The start path: data/states/mainmenu.yml through the game's loader, its buttons, and the music switch. */
class MainMenuTest {
    static PyramideGame game;
    static LoadedState menu;
    static Audio audio;
    static ApplicationLogger logger;
    /**
     * played gets the file name, without extension, of each Music that is played, and logged gets
     * one "tag: message" line per log call.
     */
    static final List<String> played = new ArrayList<>(), logged = new ArrayList<>();

    @SuppressWarnings("unchecked")
    static <T> T fake(Class<T> type, InvocationHandler handler) {
        // Every call on the returned object goes to handler, which also supplies the return value;
        // the cast is unchecked but holds because the proxy implements exactly type.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    @BeforeAll
    static void start() {
        HeadlessGdx.start();
        audio = Gdx.audio;
        logger = Gdx.app.getApplicationLogger();
        // Only newMusic gets a fake Music; any other Audio call returns null. The Music fake
        // records a[0], the FileHandle from the outer newMusic call, when play runs, so a file
        // named theme is recorded as "theme".
        Gdx.audio = fake(Audio.class, (p, m, a) -> !m.getName().equals("newMusic") ? null : fake(Music.class, (p2, m2, a2) -> {
            if (m2.getName().equals("play")) played.add(((FileHandle) a[0]).nameWithoutExtension());
            return null;
        }));
        // Every ApplicationLogger method takes a tag and then a message as its first two
        // arguments, so each call is logged as "tag: message".
        Gdx.app.setApplicationLogger(fake(ApplicationLogger.class, (p, m, a) -> {
            logged.add(a[0] + ": " + a[1]);
            return null;
        }));
        game = new PyramideGame();
        game.create();
        game.loadAllData();
        // The cast holds because loadState builds a LoadedState from this YAML; it is registered
        // under its id, which the first test checks.
        menu = (LoadedState) game.loadState("data/states/mainmenu.yml");
    }

    @AfterAll
    static void stop() {
        // Restores the real backends so later test classes do not play into the fakes.
        Gdx.audio = audio;
        Gdx.app.setApplicationLogger(logger);
    }

    /**
     * Depth-first walk that fires a ChangeEvent on every button at any depth whose text matches,
     * not just the first; matched buttons are not searched further.
     */
    static void click(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
                actor.fire(new ChangeEvent());
            } else if (actor instanceof Group) {
                click((Group) actor, text);
            }
        }
    }

    static Group stageOf(LoadedState state) {
        // Takes the stage root from whichever id element the key iterator yields first, so
        // idElements must be non-empty and that element must be on a stage.
        return ((Actor) state.idElements.get(state.idElements.keySet().iterator().next())).getStage().getRoot();
    }

    @Test
    void menuFileLoadsIntoAnAttachedState() {
        assertSame(menu, game.states.get("mainmenu"));
        assertEquals("Pyramide", ((Label) menu.idElements.get("title")).getText().toString());
        assertFalse(((Actor) menu.idElements.get("options")).isVisible());
        assertEquals(10, stageOf(menu).getChildren().size);
        assertNotNull(menu.onShow);
        assertNotNull(menu.onHide);
        // The game object is exposed to listener scripts as the variable game in the first
        // binding.
        assertSame(game, menu.listenerBindings.get(0).getVariable("game"));
    }

    @Test
    void buttonsRunTheirListeners(@TempDir Path dir) throws Exception {
        click(stageOf(menu), "Options");
        assertTrue(((Actor) menu.idElements.get("options")).isVisible());
        click(stageOf(menu), "Close");
        assertFalse(((Actor) menu.idElements.get("options")).isVisible());
        click(stageOf(menu), "Write to log");
        // The log listener tags its line with the state id, mainmenu.
        assertEquals("mainmenu: clicked Write to log", logged.get(logged.size() - 1));

        // items run in list order; click scripts see the clicked element, the game and the element ids
        Path file = dir.resolve("second.yml");
        // A label with id note and a Back button whose onClick list runs a script and then
        // switches to the mainmenu state.
        Files.writeString(file, "id: second\nelements:\n  - {type: label, id: note}\n  - type: button\n    text: Back\n"
                + "    onClick:\n      - script: note.setText(element.text.toString() + ' from ' + game.getScreen().ID)\n"
                + "      - state: mainmenu\n");
        LoadedState second = (LoadedState) game.loadState(file.toString());
        game.setScreen(second);
        click(stageOf(second), "Back");
        // The script ran first: element.text is the button's "Back", and getScreen().ID is still
        // "second" because the state item had not yet run.
        assertEquals("Back from second", ((Label) second.idElements.get("note")).getText().toString());
        assertSame(menu, game.getScreen());
    }

    @Test
    void initAllStatesLoadsWhatTheStatesQueue() {
        PyramideGame g = new PyramideGame();
        // The fresh game never has create called, so it borrows the shared game's atlas.
        g.atlas = game.atlas;
        Texture[] got = {null};
        // The anonymous state stores the texture in a one-element array because a value captured
        // by an inner class must be effectively final.
        g.attachState(new PyramideState("queues") {
            public void queueAssets(AssetManager assets) { assets.load("data/img/blank.png", Texture.class); }
            public void onAssetsLoaded(AssetManager assets) { got[0] = assets.get("data/img/blank.png", Texture.class); }
        });
        g.initAllStates();
        assertNotNull(got[0]);
    }

    @Test
    void themePlaysOnlyWhenConfigEnablesIt() throws Exception {
        Path config = Paths.get("data", "config.yml");
        // The original bytes are written back in finally, even if an assertion fails.
        byte[] original = Files.readAllBytes(config);
        try {
            for (boolean music : new boolean[]{false, true}) {
                Files.writeString(config, "music: " + music + "\n");
                game.loadConfig();
                // Setting the screen to null first makes the next setScreen(menu) a real change of
                // screen, even when the menu was already shown.
                game.setScreen(null);
                played.clear();
                game.setScreen(menu);
                // With music false nothing is played; with true the menu plays exactly one track,
                // theme.
                assertEquals(music ? List.of("theme") : List.of(), played);
            }
        } finally {
            Files.write(config, original);
        }
    }
}
