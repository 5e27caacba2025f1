package pyramide9.mvc.controllers.turncontrollers;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Move;

/**
 * Turnbased controller for moving creatures on the map.
 *
 * <p>Looks like this:
 *
 * <ol>
 *   <li>The turn begins. The next agent in the queue becomes the acting agent.
 *   <li>The user moves the PC using various UIs. Any movement has a cost in action points. If all
 *       action points are spent, the next agent on the list is called.
 *   <li>When the queue is empty, the model is asked to invoke the next turn.
 * </ol>
 *
 * (Cycles).
 */
public class TurnbasedCreatureMovementController extends CreatureMovementController {
  /** Always use action points when using this controller. */
  public boolean usesActionPoints = true;

  /** The AI agents acting currently have a preempted UI. */
  public boolean isAITurn = false;

  /**
   * Dereferences activeAgent; update() calls it only after checkAgentIsDone returned false, which
   * means an agent is set.
   */
  public boolean isAITurn() {
    return !activeAgent.isPC();
  }

  /** Stores which agents have a turn this round. */
  public ArrayList<RPGCreature> agentQueue = new ArrayList<>();

  /** The agent that has the turn now. */
  public RPGCreature activeAgent = null;

  public TurnbasedCreatureMovementController(TiledMapModel model, GenericMapView view) {
    super(model, view);
  }

  /** Fills the agent queue. */
  public void reloadQueue() {
    agentQueue.clear();
    // Queue order follows model.getAllCreatures(); the first entry acts first.
    agentQueue.addAll(model.getAllCreatures());
  }

  /**
   * Gets a new agent to act.
   *
   * @return TRUE, if succesful, FALSE if the queue is empty.
   */
  public boolean getNewAgent() {
    if (agentQueue.size() == 0) {
      return false;
    }
    // Takes the agent from the front; remove(Object) drops only the first equal entry.
    activeAgent = agentQueue.get(0);
    agentQueue.remove(activeAgent);
    // An agent that is already done is discarded at once, leaving activeAgent null; the method
    // still returns true, so update() fetches the next agent on the following frame.
    checkAgentIsDone();
    if (activeAgent != null) {
      if (activeAgent.isPC()) {
        model.getEventWindow().addEvent("New turn");
        model.getGenericView().hideEnemyTurnLabel();
      }
      activeAgent.processTimer();
    }

    return true;
  }

  /**
   * Is the agent done acting?
   *
   * @return TRUE if done, FALSE if not
   */
  public boolean checkAgentIsDone() {
    // An agent keeps the turn only while it has action points, is alive and its AI is not waiting.
    // A null agent counts as done.
    if (activeAgent != null
        && activeAgent.getActionPoints() > 0
        && activeAgent.isAlive
        && !activeAgent.ai.isWaiting()) {
      return false;
    }
    // The end-of-turn notice is shown only when a PC's turn ends.
    if (activeAgent != null && activeAgent.isPC()) {
      model.getEventWindow().addEvent("End of turn. Enemy movement");
      model.getGenericView().displayEnemyTurnLabel();
    }
    activeAgent = null;
    return true;
  }

  @Override
  public void update(float dt) {

    if (isPlaying) {
      if (activeAgent != null) {
        timeSinceTurn += dt;
        if (timeSinceTurn > view.CREATURE_MOVEMENT_STEP_TIME) {
          timeSinceTurn -= view.CREATURE_MOVEMENT_STEP_TIME;
          processMovement();
          model.advanceTurn();
        }
      }
      // Once the queue is empty, the model is asked to start the next turn.
      if (checkAgentIsDone()) {
        boolean isAgentLeft = getNewAgent();
        if (!isAgentLeft) {
          model.invokeNextTurn();
        }

      } else {
        if (isAITurn()) {
          // can move, if there's an AI agent waiting
          startPlaying();
        }
      }
    }
  }

  /**
   * Moves a creature, spending its action points. Stops playing if the creature has no action
   * points left. Checks for collisions, too.
   */
  @Override
  public void moveCreature(RPGCreature creature) {
    Move move = creature.getMove();
    if (move == null) {
      return;
    }
    // With action points in use, a creature with zero points stops playing without moving.
    if (usesActionPoints && creature.getActionPoints() == 0) {
      stopPlaying();
      return;
    }
    boolean successfulMove = !model.processCollisions(creature, move);
    if (successfulMove) {
      view.creatureMoved(creature, move);
      creature.doMove(move);
      model.creatureMoved(creature, move);
      creature.updateMapPosition(model);
      if (creature.movementGoal == null) {
        model.checkForTileEffects(creature);
      }
      if (usesActionPoints) {
        // Points are spent only for moves that got past the collision check.
        creature.spendActionPoints(move);
      }
      // The view is recalculated only for the creature it has selected.
      if (creature == view.activeCreature) {
        view.recalculate();
      }
      if (creature.getMove() == null) {
        stopPlaying();
      }
    }
  }

  @Override
  public void stopPlaying() {
    super.stopPlaying();
    // activeAgent and the agent queue are left as they are, so the round resumes on the next
    // startPlaying.
    setMovingCreatureToNull();
  }

  @Override
  public RPGCreature getMovingCreature() {
    // Returns the acting agent rather than the movingCreature field, so setMovingCreature does not
    // change who processMovement moves.
    return activeAgent;
  }

  @Override
  public void processMovement() {
    if (getMovingCreature() != null) {
      if (getMovingCreature().isAlive) {
        getMovingCreature().processTurn();
        if (getMovingCreature().movementGoal != null) {
          if (getMovingCreature().canMove()) {
            moveCreature(getMovingCreature());
          }
        }
      }
    }
  }

  @Override
  public void recalculate() {
    // Every creature is queued again, restarting the round.
    reloadQueue();
  }
}
