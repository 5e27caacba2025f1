package pyramide9.preui.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Besides drawing itself, an image can hand out libGDX regions for code that draws through its own
 * batch.
 */
public interface Image {

    public void draw();

    /** Draws image at the given screen coords */
    public void draw(int screenCoordX, int screenCoordY);

    /** Draws image with the given batch at the given screen coords */
    public void draw(SpriteBatch spriteBatch, int screenCoordX, int screenCoordY);

    /**
     * Source region is given in floats, while screen position and drawn size are ints.
     */
    public void drawPart(float fromX, float fromY, float width, float height, int screenPosX, int screenPosY, int sizeX, int sizeY);

    public int getHeight();

    public int getWidth();

    public Colour getColour(int x, int y);

    public boolean isTransparent(int x, int y);

    public TextureAtlas.AtlasRegion getAtlasRegion();

    public String getName();
     
    public Image getSubImage(int x, int y, int sizeX, int sizeY);

    public TextureRegion getTextureRegion();
    
}
