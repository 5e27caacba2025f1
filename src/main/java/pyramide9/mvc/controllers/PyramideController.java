package pyramide9.mvc.controllers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;

import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Point;

/**
 * Base class that handles input.
 *
 * <p>The controller updates the model based on user input. It manages the onscreen display of the
 * map and supports zooming.
 */
public class PyramideController extends InputAdapter {
  /**
   * This is the time delay between the first keypress and the repetion. This needs to be specified
   * separately from the LIBGDX setting, because that cannot be inspected.
   */
  public float repeatDelay = 0.1f;

  /** Time remaining till repeat. */
  private float timeLeftTillRepeat = 0f;

  /** Whether the up arrow is pressed. */
  public boolean isPressedUp = false;

  /** Whether the left arrow is pressed. */
  public boolean isPressedLeft = false;

  /** Whether the right arrow is pressed. */
  public boolean isPressedRight = false;

  /** Whether the down arrow is pressed. */
  public boolean isPressedDown = false;

  /** The controller can be put in sleep mode. */
  public boolean isSleeping = false;

  /** Whether the controller waits for repeat. */
  public boolean waitsForRepeat = false;

  /** Whether the map can be zoomed. */
  public boolean canBeZoomed = false;

  /** Reference to the view. */
  public GenericMapView mapView = null;

  /** Max allowed zoom. */
  public float maxZoom = 1f;

  /** Min allowed zoom. */
  public float minZoom = 0.25f;

  /** Zoom step. */
  public float zoomStep = 0.125f;

  /** Exits the application. */
  public static void exitGame() {
    // Ends the whole application, not just the current screen.
    Gdx.app.exit();
  }

  /** Sets the sleep flag back to false. */
  public void wake() {
    isSleeping = false;
  }

  public void postInit() {}

  /**
   * Handles keyrepeat.
   *
   * @param dt Delta time.
   */
  public void update(float dt) {
    if (waitsForRepeat) {
      timeLeftTillRepeat -= dt;
      if (timeLeftTillRepeat <= 0.0f) {
        waitsForRepeat = false;
        // Adds to the remaining time instead of resetting it, so overshoot carries over: with
        // repeatDelay 0.1 and a frame that takes the timer to -0.03, the next wait is 0.07.
        timeLeftTillRepeat += repeatDelay;
      }
    }
  }

  /** Puts the controller to wait for repeat mode. */
  public void waitForRepeat() {
    // Rearms only when the previous delay has run out, so repeated calls while waiting do not
    // stack delays.
    if (timeLeftTillRepeat <= 0.0f) {
      timeLeftTillRepeat += repeatDelay;
    }
    waitsForRepeat = true;
  }

  /** Called every frame. */
  public void update() {}

  /** The controller does not process user input while in sleep mode. */
  public void sleep() {
    isSleeping = true;
  }

  /** Called, if the controller is set into use. */
  public void show() {}

  /** Called, if the controller is set not to be used any more. */
  public void hide() {}

  /** Sets up the graphical components of the controller. */
  public void init() {}

  /**
   * Responds to key.
   *
   * <ul>
   *   <li>F10 exits the application
   *   <li>F12 and Escape switch between windowed and fullscreen modes.
   *   <li>Arrow keys modify the corresponding variables
   * </ul>
   *
   * Extend it in extending classes.
   */
  @Override
  public boolean keyDown(int keycode) {
    // Keys handled here return true so they count as consumed; unhandled keys return false.
    if (keycode == Input.Keys.F10) {
      PyramideController.exitGame();
      return true;
    }
    if (keycode == Input.Keys.F12 || keycode == Input.Keys.ESCAPE) {
      // Windowed mode keeps the current width and height; fullscreen uses the current display
      // mode.
      if (Gdx.graphics.isFullscreen()) Gdx.graphics.setWindowedMode(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      else Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
      return true;
    }
    if (keycode == Input.Keys.LEFT) {
      isPressedLeft = true;
      return true;
    } else if (keycode == Input.Keys.RIGHT) {
      isPressedRight = true;
      return true;
    } else if (keycode == Input.Keys.UP) {
      isPressedUp = true;
      return true;
    } else if (keycode == Input.Keys.DOWN) {
      isPressedDown = true;
      return true;
    }
    return false;
  }

  @Override
  public boolean keyUp(int keycode) {
    // Releasing an arrow clears only its own flag.
    if (keycode == Input.Keys.LEFT) {
      isPressedLeft = false;
      return true;
    } else if (keycode == Input.Keys.RIGHT) {
      isPressedRight = false;
      return true;
    } else if (keycode == Input.Keys.UP) {
      isPressedUp = false;
      return true;
    } else if (keycode == Input.Keys.DOWN) {
      isPressedDown = false;
      return true;
    }
    return false;
  }

  /**
   * Sets the zoom.
   *
   * @param zoomValue Zoom value.
   */
  public void setZoom(float zoomValue) {
    mapView.mapCamera.update();
    // The camera centre is captured before zooming, then turned into tile units and looked at
    // again, so the same map point stays centred.
    Vector3 storedPosition = mapView.mapCamera.position.cpy();
    mapView.setZoom(zoomValue);
    // Y is flipped because camera y grows upwards while tile rows count from the top: on a
    // 20-tile-high map, a camera y 5 tiles up becomes row 15.
    final Point storedPoint =
        new Point(
            storedPosition.x / mapView.rawTileSizeX,
            mapView.getMap().getHeightInTiles() - storedPosition.y / mapView.rawTileSizeY);
    mapView.lookAt(storedPoint);
  }

  /** If zooming is available, the scroll event is used to zoom the view. */
  @Override
  public boolean scrolled(float amountX, float amountY) {
    if (canBeZoomed) {
      // Scrolling with a positive amountY zooms out by subtracting; one notch of 1 changes zoom by
      // zoomStep, 0.125 by default.
      mapView.mapZoom -= zoomStep * amountY;
      // Clamped to minZoom..maxZoom, 0.25 to 1 by default, before the view is updated.
      if (mapView.mapZoom > maxZoom) {
        mapView.mapZoom = maxZoom;
      }
      if (mapView.mapZoom < minZoom) {
        mapView.mapZoom = minZoom;
      }
      setZoom(mapView.mapZoom);
      return true;
    }
    return false;
  }
}
