/*
 * Runs one creature's turn through process: it picks a task when none is set, performs it, acts
 * near the target and then moves. Movement plots a path with the shared pathfinder and keeps its
 * step at index 1 in nextTile. It then turns the host toward that tile and hands the path to the
 * host as a goal. hasTargetTile stays true until the host stands on nextTile, which forces a new
 * plot on the next call.
 */
package pyramide9.archetypes.common.ai;

import com.badlogic.gdx.Gdx;

import java.util.Objects;

import pyramide9.archetypes.common.entities.Creature;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.objects.ModeList;
import pyramide9.objects.ModeSelector;
import pyramide9.objects.movement.Point;

/**
 * Base AI for a creature: selects tasks from its mode list, plots a path to the targeted tile
 * and steps the host along it.
 */

public abstract class BasicAIBrain extends AbstractAIBrain {

  // The next tile on the path to the targeted coordinates
  public Point nextTile = new Point(-1, -1);

  // Whether nextTile holds a tile to move to
  public boolean hasTargetTile = false;

  public boolean canSeePlayer;

  // Not used yet
  public int failCounter = 0;

  // Index of the next step along the current path
  public int stepCount = 1;

  public BasicAIBrain(RPGCreature setHost, PyramideMap setMap, ModeList setModeList) {
    super(setHost, setMap);
    activityTypes = setModeList;
    activityType = new ModeSelector(activityTypes);
  }

  public void resetTarget() {
    target = null;
  }

  public RPGCreature getTarget() {
    return target;
  }

  public void performAttackRoutine() {
    return;
  }

  public Creature getPlayer() {
    return null;
  }

  public boolean getIsAggressive() {
    return false;
  }

  @Override
  public void setMode(String toMode) {
    activityType.switchMode(toMode);
  }

  public boolean inMode(String toMode) {
    return activityType.inMode(toMode);
  }

  public abstract void selectNewTask();

  public boolean canSeePlayer() {
    return canSeePlayer;
  }

  public void performSimpleAttack() {

  }

  public void setCanSeePlayer(boolean setValue) {
    canSeePlayer = setValue;
  }

  public void resetSteps() {
    stepCount = 1;
  }

  /**
   * Plots only when the host is not already on targettedCoords. With a path, the step index
   * returns to 1 and nextTile takes that step. Without one, nextTile.x becomes -1 and a debug line
   * names the host.
   */
  public void getTargetTile() {
    if (!targettedCoords.equals(position)) {

      pathfinder.updatePath();
      if (pathfinder.path != null) {
        resetSteps();
        nextTile.x = pathfinder.path.getX(stepCount);
        nextTile.y = pathfinder.path.getY(stepCount);
        hasTargetTile = true;
      } else {
        nextTile.x = -1;
        Gdx.app.log("debug", "No path for " + host.name());
      }
    }

  }

    public void processActionPoints() {

    }

   /**
    * The whole path goes to the host as a goal. stepCount advances, but nextTile is reread only in
    * getTargetTile.
    */
   public void takeOneStep() {
    if (pathfinder.path != null) {
      host.addGoal(pathfinder.path);
      stepCount++;
      processActionPoints();
    }
  }

    public void chaseTargetTile() {
    Objects.requireNonNull(host);
    Objects.requireNonNull(position);
    Objects.requireNonNull(nextTile);
    host.direction = position.calculateVectorDirection(nextTile);

    takeOneStep();
  }

  public void setRandomSpotAsTarget(int maxDeltaX, int maxDeltaY) {

  }

  @Override
  public RPGCreature getTargetCreature() {
    return target;
  }

    public void performMovement() {
    // the last step reached nextTile: plot the path anew from here
    if (position.equals(nextTile)) {
      hasTargetTile = false;
    }
    if (!hasTargetTile) {
      getTargetTile();
    }
    if (hasTargetTile) {
      chaseTargetTile();
    }
    // Checked after moving, so a path the pathfinder no longer reports as available is reset
    // before the next turn.
    if (!pathfinder.pathAvailable()) {
      pathfinder.resetPath();
    }
  }

  public void stepInRandomDirection() {

  }

  public abstract void performTask();

  public abstract void performAction();

  @Override
  public void process() {
    if (activityType.isNull()) {
      selectNewTask();
    }
    if (!activityType.isNull()) {
      performTask();
    }
    if (targettedCoords.distanceTo(position) <= 0.1) {
      performAction();
    }
    if (hasTargettedCoords()) {
      performMovement();
    }
  }

}
