/*
 * Builds a screen state from one YAML description: it reads the root map, creates one scene2d
 * actor per element, places and registers them, and wires click behaviour afterwards. Element
 * creation collects the onClick items of each actor, including window buttons, into an ordered
 * map. Listeners are created only once all actors exist, because show and hide items look their
 * targets up by id in the state's idElements. Optional onShow and onHide sources are compiled to
 * Groovy scripts, then the state is attached to the game and initialised.
 */
package pyramide9.loaders.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

import groovy.lang.GroovyShell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import pyramide9.listeners.onclick.GroovyScriptListener;
import pyramide9.listeners.onclick.HideListener;
import pyramide9.listeners.onclick.QuitListener;
import pyramide9.listeners.onclick.ShowListener;
import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.mvc.PyramideGame;
import pyramide9.mvc.states.LoadedState;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideImage;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.elements.PyramideTextButton;
import pyramide9.preui.elements.windows.PyramideWindow;

/**
 * Builds a LoadedState from a YAML file: id, onShow/onHide Groovy, and elements
 * (label, button, image, window) with id, text/image, x/y, visible and onClick items
 * (state, show, hide, script, quit). The state is attached to the game and initialised.
 */
public class YamlStateLoader implements StateLoader {

    private final PyramideGame game;

    public YamlStateLoader(PyramideGame game) {
        this.game = game;
    }

    @Override
    public LoadedState load(String file) {
        FileHandle handle = Gdx.files.internal(file);
        Map<String, Object> root = new Yaml().load(handle.readString());
        // Without an id key the file name is used, so menu.yml gives the state id menu.
        String id = root.containsKey("id") ? String.valueOf(root.get("id")) : handle.nameWithoutExtension();
        Stage stage = new Stage();
        LoadedState state = new LoadedState(id, stage, game);

        // actors first, so onClick items may refer to elements defined later
        Map<Actor, List<Map<String, Object>>> clicks = new LinkedHashMap<>();
        // A missing elements key yields an empty list, so a file with only an id still gives an
        // empty state.
        for (Map<String, Object> element : list(root, "elements")) {
            Actor actor = createElement(element, clicks);
            // Missing coordinates default to 0; YAML integers and floats are both accepted through
            // Number.
            actor.setPosition(number(element, "x"), number(element, "y"));
            if (element.containsKey("visible")) {
                // visible must be a YAML boolean; elements without the key keep the actor's
                // default visibility.
                actor.setVisible((Boolean) element.get("visible"));
            }
            stage.addActor(actor);
            if (element.containsKey("id")) {
                String elementId = String.valueOf(element.get("id"));
                // Registering under the id lets show and hide items target the actor and lets the
                // state's Groovy binding reach it as a variable of that name.
                state.idElements.put(elementId, actor);
                state.binding.setVariable(elementId, actor);
            }
        }
        for (Map.Entry<Actor, List<Map<String, Object>>> entry : clicks.entrySet()) {
            for (Map<String, Object> item : entry.getValue()) {
                // Each onClick item becomes its own listener, so an element with two items reacts
                // to a click with both.
                entry.getKey().addListener(createListener(state, entry.getKey(), item));
            }
        }

        if (root.get("onShow") != null) {
            // Each script is parsed with a fresh GroovyShell at load time, so a syntax error fails
            // the load itself.
            state.onShow = new GroovyShell().parse((String) root.get("onShow"));
        }
        if (root.get("onHide") != null) {
            state.onHide = new GroovyShell().parse((String) root.get("onHide"));
        }

        game.attachState(state);
        state.init();
        return state;
    }

    private Actor createElement(Map<String, Object> element, Map<Actor, List<Map<String, Object>>> clicks) {
        // A missing type becomes the string "null" and ends in the exception below.
        String type = String.valueOf(element.get("type"));
        // Elements without text get an empty caption.
        String text = String.valueOf(element.getOrDefault("text", ""));
        Actor actor;
        switch (type) {
            case "label":
                actor = new PyramideLabel(text);
                break;
            case "button":
                actor = new PyramideTextButton<>(text);
                break;
            case "image":
                // The image key names a region of the shared UI atlas.
                actor = new PyramideImage(UiManager.instance().atlas().findRegion((String) element.get("image")));
                break;
            case "window":
                PyramideWindow window = new PyramideWindow(text);
                for (Map<String, Object> button : list(element, "buttons")) {
                    // Window buttons go into clicks directly here; the main loop does not position
                    // them or register them by id.
                    clicks.put(window.addButton(String.valueOf(button.get("text"))), list(button, "onClick"));
                }
                // pack runs after all buttons are added so the window's size fits them.
                window.pack();
                actor = window;
                break;
            default:
                throw new IllegalArgumentException("Unknown element type: " + type);
        }
        // Every actor gets an entry, possibly with an empty list, so a window takes part in clicks
        // both for its own onClick and through each of its buttons.
        clicks.put(actor, list(element, "onClick"));
        return actor;
    }

    private EventListener createListener(LoadedState state, Actor actor, Map<String, Object> item) {
        // Only the first matching key of an item counts, in the order state, show, hide, script,
        // quit; an item with both show and hide is just a show.
        if (item.containsKey("state")) {
            return new StateChangeListener(String.valueOf(item.get("state")));
        } else if (item.containsKey("show")) {
            // An id that no element of the file declares gives a null target.
            return new ShowListener((Actor) state.idElements.get(String.valueOf(item.get("show"))));
        } else if (item.containsKey("hide")) {
            return new HideListener((Actor) state.idElements.get(String.valueOf(item.get("hide"))));
        } else if (item.containsKey("script")) {
            GroovyScriptListener listener = new GroovyScriptListener((String) item.get("script"), actor);
            state.listenerBindings.add(listener.binding);
            return listener;
        } else if (item.containsKey("quit")) {
            return new QuitListener();
        }
        // An item with none of the five keys fails the whole load.
        throw new IllegalArgumentException("Unknown onClick item: " + item);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        // A missing key returns a new empty list, so callers can loop without null checks.
        return map.containsKey(key) ? (List<Map<String, Object>>) map.get(key) : new ArrayList<>();
    }

    private static float number(Map<String, Object> map, String key) {
        // Missing keys give 0.
        return map.containsKey(key) ? ((Number) map.get(key)).floatValue() : 0;
    }
}
