/*
 * Pair of float coordinates, read as tile positions by the overlays.
 */
package pyramide9.archetypes.common.entities;

public interface Position {
  float getX();

  float getY();
}
