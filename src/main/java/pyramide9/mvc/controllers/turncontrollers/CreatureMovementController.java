package pyramide9.mvc.controllers.turncontrollers;

import com.badlogic.gdx.Gdx;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapView;

/** Abstract base class that responds to creatures' movements. */
public abstract class CreatureMovementController {
  /** Whether the state is right to move creatures on screen. */
  public boolean isPlaying = false;

  /** The creature that is in motion. */
  protected RPGCreature movingCreature;

  /** Reference to the view. */
  protected GenericMapView view;

  /** Reference to the model. */
  protected TiledMapModel model;

  /**
   * Delta time gathered since the last movement step; subclasses subtract the step time instead of
   * resetting it, so leftover time carries over.
   */
  protected float timeSinceTurn = 0;

  /**
   * Returns the movingCreature object.
   *
   * @return The movingCreature object.
   */
  public RPGCreature getMovingCreature() {
    return movingCreature;
  }

  /**
   * Sets the moving creature.
   *
   * @param movingCreature The moving creature of the turn.
   */
  public void setMovingCreature(RPGCreature movingCreature) {
    // Null is rejected here; setMovingCreatureToNull is the way to clear it.
    Objects.requireNonNull(movingCreature);
    this.movingCreature = movingCreature;
  }

  /** Ends the animating and notifies the view. Does not call model.advanceTurn(). */
  public void stopPlaying() {
    Gdx.app.log("debug", "Stopped playing");
    // Clears the flag, so subclass update() calls perform no further movement steps until
    // startPlaying.
    isPlaying = false;
    view.playStopped();
  }

  /**
   * Creates a new controller.
   *
   * @param model The model.
   * @param view the view.
   */
  public CreatureMovementController(TiledMapModel model, GenericMapView view) {
    this.model = model;
    this.view = view;
  }

  /**
   * Calls the processMovement() method if it is the right time.
   *
   * @param dt Delta
   */
  public abstract void update(float dt);

  /**
   * Moves a creature according to its current setting. Checks for collisions, too.
   *
   * @param creature The creature to be moved.
   */
  public abstract void moveCreature(RPGCreature creature);

  /** Processes the movement of the creature. */
  public abstract void processMovement();

  /** Initiates the movement process. */
  public void startPlaying() {
    Gdx.app.log("debug", "Started playing");
    isPlaying = true;
  }

  /** Sets the moving creature to null. */
  public void setMovingCreatureToNull() {
    movingCreature = null;
  }

  /**
   * Rebuilds per-round state; the turnbased controllers reload their agent queue here.
   */
  public abstract void recalculate();
}
