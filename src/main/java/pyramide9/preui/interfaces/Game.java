/*
 * Contract for the top-level game object. It reports the current State and the IDs of fixed
 * states, gives the screen size and the PyramideInput, and switches state either by numeric ID or
 * by string code.
 */
package pyramide9.preui.interfaces;

import pyramide9.preui.processors.PyramideInput;

public interface Game {
    
    public State getCurrentState();
    
    public int getNewGameStateID();
    public int getCreditsStateID();
    public int getTiledMapStateID();
    
    // utility
    public int getScreenHeight();
    
    public float getScreenWidth();

    public void changeState(int stateID);
    
    /**
     * Overload of changeState that selects the target by code instead of by ID; getStateByCode
     * looks up a State by the same kind of code.
     */
    public void changeState(String stateCode);
    
    public State getStateByCode(String stateCode);
    
    /** calls the PyramideInput processInput method */
    public void processInput();
    
    public PyramideInput getInput();

    public int getMainMenuStateID();

    public int getQuitStateID();

    public State getTiledMapState();
    
}
