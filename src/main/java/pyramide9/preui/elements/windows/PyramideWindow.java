package pyramide9.preui.elements.windows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

import pyramide9.mvc.views.Recalculable;
import pyramide9.objects.Node;
import pyramide9.objects.Toggleable;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideTable;
import pyramide9.preui.elements.PyramideTextButton;

/**
 * Window holding one PyramideTable of items. Toggleable is mapped onto actor visibility.
 */
public class PyramideWindow<T extends Node> extends Window implements Recalculable, Toggleable {
    
    
    // Objects
    protected final  PyramideTable<T> itemTable;
    // Utility
    protected Cell lastCell;
    
    // parameters
    public int maxRows = 10;
    
    /** Returns a Button with the choice text and the relatedNode - the class must implement Node to make sure that the input is a valid node to be handled in Event objects */
    public PyramideTextButton<T> addButton(String withText, T relatedNode) {
        return itemTable.addButton(withText, relatedNode);
    }
    
    /** Returns a Button with the choice text */
    public PyramideTextButton<T>  addButton(String withText) {
        return itemTable.addButton(withText);
    }
    
    public PyramideTextButton<T> addButtonHorizontally(String withText) {
        return itemTable.addButtonHorizontally(withText);
    }
    
    @Override
    public void recalculate() {
        
    }
    
    /** Removes the oldest items until no more than maxRows remain */
    public void checkForOverfill() {
        // Counts actors, not rows, so the limit matches rows only while each row holds one actor.
        // Index 0 is always the oldest.
        while(itemTable.getChildren().size > maxRows){
            itemTable.removeActor(itemTable.getChildren().get(0));
        }
    }
    
    public Cell add(String stuff) {
        // Each string gets its own row before trimming, so the newest entry survives as long as
        // maxRows is at least 1.
        itemTable.row();
        lastCell = itemTable.add(stuff);
        checkForOverfill();
        return lastCell;
    }
    
     // Environment
    
    
    public PyramideWindow(String title) {
        super(title,UiManager.instance().skin());
        setMovable(false);
        
        // itemTable is the window's only content. Everything else goes into it.
        this.itemTable = new PyramideTable();
        add(itemTable);
    }
    
    /**
     * Clears the Window itself, which removes itemTable as well. clear() below keeps itemTable and
     * only empties it.
     */
    public void actorClear() {
        super.clear();
    }

    @Override public void clear() {
        itemTable.clear();
    }


    /**
     * -1 keeps the current size on that axis. For example, adjustSize(-1, 300) keeps the width and
     * sets the height to 300.
     */
    public void adjustSize(float sizeX, float sizeY) {
        if( sizeY == -1 ) {
            sizeY = getHeight();
        }
        
        if(sizeX == -1) {
            sizeX = getWidth();
        }
        itemTable.setSize(sizeX, sizeY);

        itemTable.setBounds(this.getX(), this.getY(), sizeX, sizeY);
        setSize(sizeX, sizeY);
    }
 
    
    /** Introduces the display to the player */
    public void addSwooshEffect(int toCoordsX, int toCoordsY) {
        // moveTo without a duration jumps at once. fadeIn raises alpha to 1, so the fade only
        // shows if alpha was lowered first.
        addAction(Actions.sequence(Actions.moveTo(toCoordsX, toCoordsY),Actions.fadeIn(0.4f)));
    }
    
    public void addFadeout() {
        // Only alpha drops. The window stays visible and touchable.
        addAction(Actions.fadeOut(0.1f));
    }
    
    
    /** Adjusts the Width to the given percentage of the screen width. */
    public void setWidthToPercentOfScreen(int widthToPercentOfScreen) {
        // Integer math: multiply before dividing. For example, 1280 * 50 / 100 = 640, but dividing
        // 50 / 100 first would give 0.
        setWidth(Gdx.graphics.getWidth() * widthToPercentOfScreen / 100);
    }
    
    public void hide() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public void enable() {
        setVisible(true);
    }
    
    @Override
    public void disable() {
        setVisible(false);
    }
    
    @Override
    public boolean isEnabled() {
        return isVisible();
    }

    /**
     * Only reaches the items present now. Items added later get no listener.
     */
    public void attachListenerToAllItems(ChangeListener listener) {
        for(Actor child :itemTable.getChildren() ) {
            child.addListener(listener);
        }
    }

    public void tableRow() {
        itemTable.row();
    }
}
