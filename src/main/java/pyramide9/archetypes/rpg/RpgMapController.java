package pyramide9.archetypes.rpg;

import pyramide9.archetypes.rpg.model.RPGMapModel;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.controllers.GenericMapController;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;

/**
 * The RPG map's mouse input: a click on a tile gives the PC a path there and starts play;
 * a click on another creature during the PC's turn attacks it with the PC's weapon.
 */
public class RpgMapController implements GenericMapController {

    private final RPGMapModel model;

    public RpgMapController(RPGMapModel model) {
        this.model = model;
    }

    @Override
    public void tileClicked(Point p) {
        // Null when the PC cannot be given a goal there. The click then does nothing.
        MovementGoal goal = model.canAddGoal(model.getPC(), p);
        if (goal != null) {
            model.addGoal(model.getPC(), goal);
            model.mapView.pathOverlay.clearAndUpdateGoalDisplay();
            model.startPlaying();
        }
    }

    @Override
    public void creatureClicked(RPGCreature rpgCreature) {
        RPGCreature pc = model.getPC();
        // Attacks only during the PC's own move, and never the PC itself.
        if (rpgCreature != pc && model.creatureMovementControllerManager.activeController.getMovingCreature() == pc) {
            model.attack(pc, rpgCreature, pc.getAttackAction());
            // Resumes play so the turn goes on after the attack.
            model.startPlaying();
        }
    }
}
