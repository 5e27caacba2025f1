/*
 * Minimal view of a creature: its name and its map position.
 */
package pyramide9.archetypes.common.entities;

public interface Creature {
  String getName();

  Position getPosition();
}
