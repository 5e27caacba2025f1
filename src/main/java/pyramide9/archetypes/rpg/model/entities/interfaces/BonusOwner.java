/*
 * Contract for objects holding a general bonus set and a separate action bonus set, each readable
 * and replaceable.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.archetypes.rpg.model.ActionsBonusSet;
import pyramide9.archetypes.rpg.model.BonusSet;

public interface BonusOwner
{
	BonusSet             getBonusSet();
	ActionsBonusSet      getActionsBonusSet();

	void setBonusSet(BonusSet value);
	void setActionsBonusSet(ActionsBonusSet value);
}
