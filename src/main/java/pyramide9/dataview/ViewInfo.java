package pyramide9.dataview;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pyramide9.objects.DataNode;
import pyramide9.preui.UiManager;

/**
 * An image for a model node, as a region and as a drawable.
 */
public class ViewInfo extends DataNode {
    public TextureRegion image;
    public TextureRegionDrawable drawableImage;

    /**
     * Empty; loaders set image and drawableImage themselves.
     */
    public ViewInfo() {
    }

    /** the atlas region named like the image file */
    public ViewInfo(FileHandle imageFile) {
        // Takes the region named like the file, e.g. hero.png gives "hero". With no such region,
        // findRegion gives null.
        image = UiManager.instance().atlas().findRegion(imageFile.nameWithoutExtension());
        drawableImage = new TextureRegionDrawable(image);
    }
}
