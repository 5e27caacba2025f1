package pyramide9.archetypes.common.ai;

import pyramide9.archetypes.rpg.model.RPGMapModel;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.objects.ModeList;

/**
 * An NPC brain: waits until it sees its target (the PC), then walks towards it each turn and attacks it from next to it.
 */
public class ChaseBrain extends BasicAIBrain {

  public static final String ATTACK_TASK = "attack";

  private final RPGMapModel model;

  public ChaseBrain(RPGCreature setHost, PyramideMap setMap, ModeList setModeList, RPGCreature prey, RPGMapModel model) {
    super(setHost, setMap, setModeList);
    this.model = model;
    // The prey is fixed for the brain's whole life. The brain starts waiting and only chases after
    // setAggravated sets ATTACK_TASK.
    targetCreature(prey);
    setMode(WAITING_TASK);
  }

  @Override
  public void selectNewTask() {
    // Each time a new task is chosen, the brain goes back to waiting until it is aggravated again.
    setMode(WAITING_TASK);
  }

  @Override
  public void performTask() {
    if (isWaiting()) {
      // not spotted the target yet
      return;
    }
    // With straight-line distance, 1.5 takes in all 8 neighbouring tiles: side neighbours are at
    // 1, diagonal ones at about 1.41.
    if (position.distanceTo(target.position) < 1.5f) {
      // next to the target: no more steps this turn
      resetTargettedTile();
      host.movementGoal = null;
      performAttackRoutine();
      // Zero points end the host's turn, so it makes one attack per turn.
      host.setActionPoints(0);
    } else {
      targetTile(target.position);
    }
  }

  @Override
  public void performAttackRoutine() {
    model.attack(host, target, host.getAttackAction());
  }

  @Override
  public void performAction() {
  }

  @Override
  public void performMovement() {
    super.performMovement();
    // no way to the target: the turn ends
    if (!hasTargetTile) {
      host.setActionPoints(0);
    }
  }

  @Override
  public void setAggravated() {
    setMode(ATTACK_TASK);
  }

  @Override
  public boolean notAggred() {
    return isWaiting();
  }
}
