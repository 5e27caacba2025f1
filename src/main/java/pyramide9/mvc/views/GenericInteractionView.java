/*
 * Abstract base for a scene2d interaction dialog. `init` runs the parent setup, then builds the
 * window, two tables and a wrapping text label, and adds the window to the stage. Status changes
 * become rows in the choices table. `hide` fades the window out and moves it aside. Subclasses
 * supply the title, the completion text and the way a dialog is shown for an interaction and a
 * clicked creature.
 */
package pyramide9.mvc.views;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.preui.elements.PyramideTable;
import pyramide9.preui.elements.windows.PyramideWindow;
import pyramide9.preui.layouts.StatusChange;
import pyramide9.preui.layouts.StatusChanges;
import org.newdawn.slick.util.Log;

public abstract class GenericInteractionView extends PyramideView {

    public PyramideWindow interactionWindow;
    public Image interactionPortrait;
    public Label interactionText;
    public PyramideTable interactionChoicesTable;
    public PyramideTable interactionTable;


    public GenericInteractionView(Stage stage) {
        super(stage);
    }

    @Override
    public void hide() {
        // Dropping modality first lets input reach the rest of the stage during the 0.4-second
        // fade. The move to x -2000 starts only after the fade ends, because the actions run in
        // sequence.
        interactionWindow.setModal(false);
        interactionWindow.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.moveTo(-2000, 100)));
    }

    public void initElements() {
        interactionWindow = new PyramideWindow("Interaction");

        interactionTable = new PyramideTable();

        interactionText = new Label("", skin);
        interactionText.setWrap(true);

        interactionChoicesTable = new PyramideTable();

        stage.addActor(interactionWindow);
    }

    @Override
    public void init() {
        super.init();

        initElements();
    }

    public void clearInteractionStatusChanges(List<String> statusChanges) {

        interactionChoicesTable.clear();
    }

    /**
     * Rows go after any existing ones, since nothing is cleared here; clearing is done by
     * `clearInteractionStatusChanges`. An empty set adds no rows but still repacks the window to
     * fit its content.
     */
    public void setInteractionStatusChanges(StatusChanges statusChanges) {

        for (StatusChange change : statusChanges) {
            interactionChoicesTable.row();
            interactionChoicesTable.add(change.text);
            Log.info("Change line: " + change);
        }

        interactionWindow.pack();

    }

    public abstract void setInteractionCompletionText(String s);

    public void hideInteractionDialog() {

        hide();
    }

    public abstract void setInteractionTitle(boolean isCampaignVictory);

    public abstract void interactionComplete(String s, boolean isCampaignVictory, StatusChanges statusChanges);

    public abstract void displayInteractionDialog(GenericInteraction interaction, RPGCreature clickedCreature);
}
