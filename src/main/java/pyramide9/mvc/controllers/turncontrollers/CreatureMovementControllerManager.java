package pyramide9.mvc.controllers.turncontrollers;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Objects;

/**
 * Manager that handles the controllers of the view. There are some predefined controllers:
 * turnbased and realtime. There can be several controllers set, but only one can be active at a
 * time. You can switch between them.
 */
public class CreatureMovementControllerManager {
  /** Tag for turnbased controller. */
  public static final String TURNBASED = "turnbased";

  /** Tag for realtime controller. */
  public static final String REALTIME = "realtime";

  /** Stores the controllers. */
  public HashMap<String, CreatureMovementController> controllers = new HashMap<>();

  /** The active controller. */
  public CreatureMovementController activeController = null;

  /** Code for current controller. */
  public String currentController = null;

  /**
   * Sets a new active controller based on code.
   *
   * @param byCode The code for the new controller.
   */
  public void switchProcessor(String byCode) {

    // An unknown code throws NullPointerException with the code in its message.
    activeController = controllers.get(byCode);
    Objects.requireNonNull(activeController, "Unknown turncontroller code: " + byCode);
    Gdx.app.log("debug", "Switch to controller: " + byCode);
    currentController = byCode;
  }

  /**
   * Adds a new controller to the collection. If no controller was active at the moment, the
   * controller becomes active.
   *
   * @param controller The controller.
   * @param setCode The code of the controller.
   */
  public void add(CreatureMovementController controller, String setCode) {
    // An existing code is overwritten. Only the first controller added becomes active; later ones
    // must be selected with switchProcessor.
    controllers.put(setCode, controller);
    if (activeController == null) {
      activeController = controller;
      currentController = setCode;
    }
  }
}
