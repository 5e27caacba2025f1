/*
 * Contract for things that take typed damage and healing and expose hit points.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.primitives.Int;

public interface Damageable
{
	public void damage (int amount, int type);
	public void heal (int amount, int type);
	public Int getHP();
}
