/*
 * Base for the brains that drive a creature. The constructor takes the host's pathfinder and Point
 * position by reference, so the brain reads the same Point object the host holds. targetTile keeps
 * targettedCoords and the pathfinder goal equal, and process is left to subclasses. activityType
 * is never set here, so setMode and isWaiting need a subclass to assign it first.
 */
package pyramide9.archetypes.common.ai;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.objects.ModeList;
import pyramide9.objects.ModeSelector;
import pyramide9.objects.movement.Point;

public abstract class AbstractAIBrain {

  public ModeList activityTypes;

  public ModeSelector activityType;

  public Point position;

  public Pathfinder pathfinder;

  public RPGCreature target;

  public PyramideMap map;

  // The location that the character is trying to go to
  public Point targettedCoords = new Point(-1, -1);

  // The host is the character that this brain controls. The brain is a reference inside the character.
  public RPGCreature host = null;

  public static final String WAITING_TASK = "wait";

  public AbstractAIBrain(RPGCreature setHost, PyramideMap setMap) {
    host = setHost;
    map = setMap;
    pathfinder = host.pathfinder;
    position = host.position;
  }


  abstract public void process();

  public void targetTile(Point position) {
    targettedCoords.copyFrom(position);
    pathfinder.goalX = targettedCoords.x;
    pathfinder.goalY = targettedCoords.y;
  }

  /**
   * Only x is tested against the -1 sentinel, which is why resetTargettedTile clears just x.
   */
  public boolean hasTargettedCoords() {
    return targettedCoords.x != -1;
  }

  public void resetTargettedTile() {
    targettedCoords.x = -1;
  }

  public void targetCreature(RPGCreature theUnit) {
    target = theUnit;
  }

  public RPGCreature getTargetCreature() {
    return null;
  }

  public boolean isPC() {
    return false;
  }

  abstract public void setAggravated();

  abstract public boolean notAggred();

  public void setMode(String modeCode) {
    activityType.switchMode(modeCode);
  }

  public boolean isWaiting() {
    return activityType.inMode(WAITING_TASK);
  }
}
