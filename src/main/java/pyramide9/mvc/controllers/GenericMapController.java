package pyramide9.mvc.controllers;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.objects.movement.Point;

/** A controller that processes user inputs. */
public interface GenericMapController {
  /** Invoked, if a tile is clicked with the mouse. */
  void tileClicked(Point p);
  /** Invoked, if a creature is clicked with the mouse. */
  void creatureClicked(RPGCreature rpgCreature);
}
