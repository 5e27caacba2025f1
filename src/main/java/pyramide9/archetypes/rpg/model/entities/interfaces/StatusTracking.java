/*
 * Contract for objects whose StatusChanges record can be read and replaced.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.preui.layouts.StatusChanges;

public interface StatusTracking
{
	StatusChanges getStatusChanges();

	void setStatusChanges(StatusChanges value);
}
