package pyramide9.preui.interfaces;

import com.badlogic.gdx.graphics.Color;

/**
 * Implemented to provide more readable code...
 */
public interface Colour {
    /**
     * Channel accessors plus conversion to the libGDX Color type.
     */
    public float a();
    public float r();
    public float g();
    public float b();
    
    public Color getGDXColour();
    
}
