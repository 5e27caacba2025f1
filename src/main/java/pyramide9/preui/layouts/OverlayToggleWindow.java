/*
 * A window whose buttons each switch on one Toggleable. Every button shares a single Slot, so a
 * later press can reach the object stored by an earlier one.
 */
package pyramide9.preui.layouts;

import pyramide9.datamodel.Slot;
import pyramide9.listeners.onclick.HideListener;
import pyramide9.listeners.onclick.RecalculateOnClick;
import pyramide9.listeners.onclick.SetSlotListener;
import pyramide9.listeners.onclick.ShowListener;
import pyramide9.objects.Toggleable;
import pyramide9.preui.elements.PyramideTextButton;
import pyramide9.preui.elements.windows.PyramideWindow;

/**
 * A window whose buttons show a Toggleable and hide the previously shown one
 */
public class OverlayToggleWindow extends PyramideWindow {

    // Objects
    private Slot<Toggleable> currentActiveObject = null;
    
    // Environment
    public OverlayToggleWindow(String title) {
        super(title);
        // The slot is created here and shared by every button added through addToggleableEffect.
        currentActiveObject = new Slot();
        
    }
    
    // Utility
    public void addToggleableEffect(PyramideTextButton button, Toggleable effect) {
        if(currentActiveObject!= null)
            button.addListener(new HideListener(currentActiveObject));
        
        // Listeners go on in a set sequence: hide the slot's current object, recalculate and show
        // the new effect, then record it in the slot.
        button.addListenerChain(new RecalculateOnClick(effect));
        button.addListener(new ShowListener(effect));
        button.addListener(new SetSlotListener(currentActiveObject,effect));
    }

    /**
     * Builds a plain button through the inherited addButton(String) and then wires it to the given
     * effect.
     */
    public PyramideTextButton addButton(String text, Toggleable effect) {
        PyramideTextButton button = super.addButton(text);
        addToggleableEffect(button,effect);
        return button;
    }
    
}
