/*
 * Moves creatures in real time: while playing, each elapsed step time moves every living creature
 * that has a movement goal and can move, then advances the model's turn.
 */
package pyramide9.mvc.controllers.turncontrollers;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Move;

public class RealtimeCreatureMovementController extends CreatureMovementController {

  /** Whether the camera should follow the PC. */
  public boolean cameraTracksPC = false;

  public RealtimeCreatureMovementController(TiledMapModel model, GenericMapView view) {
    super(model, view);
  }

  @Override
  public void update(float dt) {
    if (isPlaying) {
      timeSinceTurn += dt;
      // Subtracting keeps leftover time: with a step of 0.3 and 0.35 accumulated, 0.05 carries
      // into the next frame, and at most one step runs per call.
      if (timeSinceTurn > view.CREATURE_MOVEMENT_STEP_TIME) {
        timeSinceTurn -= view.CREATURE_MOVEMENT_STEP_TIME;
        processMovement();
        model.advanceTurn();
      }
    }
  }

  @Override
  public void moveCreature(final RPGCreature creature) {
    Move move = creature.getMove();
    if (move == null) {
      return;
    }
    // A colliding move is dropped before the view, the creature or the model sees it.
    if (model.processCollisions(creature, move)) {
      return;
    }
    view.creatureMoved(creature, move);
    creature.doMove(move);
    model.creatureMoved(creature, move);
    creature.updateMapPosition(model);
    if (creature.movementGoal == null) {
      model.checkForTileEffects(creature);
    }

    // When tracking the PC, playing stops once the moved creature has no further move, which halts
    // movement for all creatures.
    if (cameraTracksPC) {
      if (creature.getMove() == null) {
        stopPlaying();
      }
    }
  }

  /** Processes movement. */
  @Override
  public void processMovement() {
    for (RPGCreature c : model.getMap().fullCreatureList) {
      if (c.isAlive) {
        c.processTurn();
        if (c.movementGoal != null) {
          if (c.canMove()) {
            moveCreature(c);
          }
        }
      }
    }
  }

  @Override
  public void recalculate() {}
}
