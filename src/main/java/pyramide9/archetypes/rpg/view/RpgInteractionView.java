/*
 * Runs one dialogue from display to close. displayInteractionDialog adds a button for each option
 * whose display requirements hold, checking them through the shared ChoiceProcessor with that
 * option's context. A click calls choose, which runs the option's effect scripts. If the window is
 * still modal afterwards, choose replaces the text with the option's result and the tracked status
 * changes. interactionComplete adds a Close button, and closing hides the window and calls
 * onClose. Every showing of the window goes through open.
 */
package pyramide9.archetypes.rpg.view;

import com.badlogic.gdx.scenes.scene2d.Stage;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.DialogueOption;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.listeners.onclick.InvokeListener;
import pyramide9.mvc.views.GenericInteractionView;
import pyramide9.objects.Invokable;
import pyramide9.preui.UiManager;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.layouts.StatusChanges;
import pyramide9.processors.groovy.ChoiceProcessor;

/**
 * The interaction window on the map's stage: a dialogue's text and choices, then the result of a choice or of a
 * skill roll (Outcome). Closing it calls onClose, so the map can resume play.
 */
public class RpgInteractionView extends GenericInteractionView {

    /**
     * One processor serves every option, so setContext and bindValues are called again before each
     * check or script run.
     */
    public ChoiceProcessor choiceProcessor;
    public Invokable onClose;

    public RpgInteractionView(Stage stage, EventWindow eventWindow, Invokable onClose) {
        super(stage);
        skin = UiManager.instance().skin();
        this.onClose = onClose;
        choiceProcessor = new ChoiceProcessor(eventWindow);
        choiceProcessor.setContext(this);
    }

    @Override
    public void initElements() {
        super.initElements();
        interactionTable.add(interactionText).width(400);
        interactionTable.row();
        interactionTable.add(interactionChoicesTable);
        interactionWindow.row();
        interactionWindow.add(interactionTable);
        // The window is built hidden; open() is what makes it visible.
        interactionWindow.setVisible(false);
    }

    /** Shows the interaction's text and a button for each choice whose display requirements hold. */
    @Override
    public void displayInteractionDialog(GenericInteraction interaction, RPGCreature clickedCreature) {
        interactionWindow.getTitleLabel().setText("Interaction");
        interactionText.setText(interaction.text);
        // Buttons from an earlier dialogue are removed before the new options are added.
        interactionChoicesTable.clear();
        for (DialogueOption option : interaction.options) {
            choiceProcessor.setContext(clickedCreature, interaction, option);
            choiceProcessor.bindValues();
            // A failed reqsToDisplay check leaves the option out entirely. A failed reqsToActivate
            // check only disables its button.
            if (choiceProcessor.reqsSatisfied(option.reqsToDisplay)) {
                interactionChoicesTable.addButton(option.text, option)
                        .addListenerChain(new InvokeListener(new Invokable() {
                            public void invoke() {
                                // The anonymous class captures this iteration's option, so each
                                // button runs its own option.
                                choose(interaction, option, clickedCreature);
                            }
                        }))
                        .setDisabled(!choiceProcessor.reqsSatisfied(option.reqsToActivate));
            }
        }
        open();
    }

    /** Runs the choice's effects; unless they closed the dialogue (script.quit()), shows the changes they made. */
    public void choose(GenericInteraction interaction, DialogueOption option, RPGCreature creature) {
        // Change tracking on the creature and its inventory starts before the effects run. The
        // status changes are read from both afterwards.
        creature.trackChanges();
        creature.inventory.trackChanges();
        choiceProcessor.setContext(creature, interaction, option);
        choiceProcessor.bindValues();
        choiceProcessor.processScripts(option.effects, false);
        // open() always sets modal to true, so a window that is no longer modal means the effects
        // closed the dialogue, and nothing more is shown.
        if (interactionWindow.isModal()) {
            StatusChanges changes = new StatusChanges();
            changes.addAll(creature.getStatusChanges());
            changes.addAll(creature.inventory.getStatusChanges());
            // Also clears the choices, so the Close button added by interactionComplete is the
            // only button left.
            setInteractionCompletionText(option.text);
            setInteractionStatusChanges(changes);
            interactionComplete(option.text, true, changes);
        }
    }

    @Override
    public void setInteractionCompletionText(String s) {
        interactionText.setText(s);
        interactionChoicesTable.clear();
    }

    @Override
    public void setInteractionTitle(boolean isCampaignVictory) {
        interactionWindow.getTitleLabel().setText(isCampaignVictory ? "Success" : "Failure");
    }

    /** The result is in place: adds the Close button and shows the window. */
    @Override
    public void interactionComplete(String s, boolean isCampaignVictory, StatusChanges statusChanges) {
        // The Close button's only job is to hide the dialog; hideInteractionDialog then runs
        // onClose.
        interactionChoicesTable.addButton("Close").addListener(new InvokeListener(new Invokable() {
            public void invoke() {
                hideInteractionDialog();
            }
        }));
        open();
    }

    @Override
    public void hideInteractionDialog() {
        super.hideInteractionDialog();
        // onClose runs after the base hide, so in RpgMapState play resumes once the window is
        // hidden.
        onClose.invoke();
    }

    /** Modal, in front, centred on the stage's camera. */
    private void open() {
        interactionWindow.pack();
        // Any earlier actions still running on the window are dropped before the new swoosh is
        // added.
        interactionWindow.clearActions();
        interactionWindow.setModal(true);
        interactionWindow.setVisible(true);
        interactionWindow.toFront();
        // The window moves to the camera centre minus half its packed size. A camera at (512, 384)
        // and a 400x200 window give (312, 284). pack() above must run first so the size is known.
        interactionWindow.addSwooshEffect((int) (stage.getCamera().position.x - interactionWindow.getWidth() / 2),
                (int) (stage.getCamera().position.y - interactionWindow.getHeight() / 2));
    }
}
