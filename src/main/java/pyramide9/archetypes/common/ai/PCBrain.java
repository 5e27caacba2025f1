/*
 * Brain for a player character: process does nothing and isPC is true. notAggred and isWaiting
 * return false, the latter without touching activityType, which this class never sets.
 */
package pyramide9.archetypes.common.ai;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;

public class PCBrain extends AbstractAIBrain {

  public PCBrain(RPGCreature setHost, PyramideMap setMap) {
    super(setHost, setMap);
  }

  @Override
  public void process() {
  }

  @Override
  public boolean isPC() {
    return true;
  }

  @Override
  public void setAggravated() {

  }

  @Override
  public boolean notAggred() {
    return false;
  }

  @Override
  public boolean isWaiting() {
    return false;
  }

}
