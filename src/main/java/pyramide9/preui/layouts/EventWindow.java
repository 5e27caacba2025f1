/*
 * A scene2d Window that shows a short rolling log of text events. init creates two PyramideTables
 * and adds both, but event rows only ever go into interactionChoicesTable. addEvent and
 * addEventsFromList each append one row per event, then checkForOverfill drops the oldest children
 * until at most maxEvents remain. lastCell tracks the newest row, so the expandEvent methods can
 * append text to it afterwards.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideTable;
import org.newdawn.slick.util.Log;

public class EventWindow extends Window {
    
    // Objects
    public PyramideTable interactionTable;
    public PyramideTable interactionChoicesTable;
    
    // Parameters
    public String title = "Event log";
    public int preferredWidth = 1020;
    public int preferredHeight = 400;
    public int minSizeX= 400;
    public int minSizeY = 400;
    
    public int maxEvents = 5;
    
    // Utility
    public Cell lastCell;
    private int widthToPercentOfScreen;

    /**
     * Touch is disabled only in this constructor, so the untitled log ignores input; the titled
     * constructor leaves touchability unchanged.
     */
    public EventWindow() {
        super("Event log",UiManager.instance().skin());
        this.setTouchable(Touchable.disabled);
        init();
    }
    
    public EventWindow(String setTitle) {
        super(setTitle,UiManager.instance().skin());
        this.title = setTitle;
        init();
    }
    
    // Environment
    @Override public void clear() {
        // Only the choices table is emptied; both tables stay attached to the window.
        interactionChoicesTable.clear();
    }
    
    /**
     * Final so subclasses cannot replace it while constructors call it. Each call creates new
     * tables and adds them, so calling it again later would add further tables to the window.
     */
    public final void init() {
        interactionTable = new PyramideTable();
        interactionChoicesTable = new PyramideTable();
        add(interactionTable);
        add(interactionChoicesTable);
    }
    
    /**
     * Passing -1 keeps the current value for that dimension: adjustSize(-1, 300) keeps the width
     * and sets the height to 300.
     */
    public void adjustSize(float sizeX, float sizeY) {
        if( sizeY == -1 ) {
            sizeY = getHeight();
        }
        
        if(sizeX == -1) {
            sizeX = getWidth();
        }
        interactionChoicesTable.setSize(sizeX, sizeY);

        interactionChoicesTable.setBounds(this.getX(), this.getY(), sizeX, sizeY);
        setSize(sizeX, sizeY);
    }
    
    /** Adds one row per status change in the list, then trims old rows */
    public void addEventsFromList(StatusChanges eventList) {
        for(StatusChange change : eventList) {
            interactionChoicesTable.row();
            // Every row gets the same preferred width, so lines of different length line up in one
            // column.
            lastCell = interactionChoicesTable.add(change.text).prefWidth(preferredWidth);
            Log.info("Change line: " + change);
        }
        // Trimming runs once after the whole batch, and pack then resizes the window to the rows
        // that remain.
        checkForOverfill();
        pack();
    }
    
    /** Removes the oldest events until no more than maxEvents remain */
    public void checkForOverfill() {
        // Counts child actors, not rows; each add places one actor, so with maxEvents 5 a sixth
        // event removes the first label.
        while(interactionChoicesTable.getChildren().size > maxEvents){
            interactionChoicesTable.removeActor(interactionChoicesTable.getChildren().get(0));
        }
    }
    
    public void expandEvent(String stuff) {
        // Needs an earlier add, because lastCell is null until then; the cast relies on
        // add(String) having put a Label in that cell.
        Label label = (Label) lastCell.getActor();
        label.setText( label.getText() +" " + stuff);
    }
    
    public void expandEventNoSpace(String stuff) {
        Label label = (Label) lastCell.getActor();
        label.setText( label.getText() + stuff);
    }
    
     public void addEvent(String stuff) {
        this.interactionChoicesTable.row();
        lastCell = interactionChoicesTable.add(stuff);
        lastCell.prefWidth(preferredWidth);
        checkForOverfill();
    }
    
    /** Adjusts the Width to the given percentage of the screen width. */
    public void setWidthToPercentOfScreen(int widthToPercentOfScreen) {
        // Multiplies before dividing in int arithmetic: a width of 1920 at 50 gives 960, and small
        // percentages are not cut to zero first.
        setWidth(Gdx.graphics.getWidth() * widthToPercentOfScreen / 100);
    }
}
