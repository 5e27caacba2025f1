package pyramide9.datamodel.creature;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import pyramide9.objects.movement.MapObject;

/**
 * The stage actor showing a map object (creature or item); remembers which object it shows.
 */
public class MapObjectActor extends Image {
    public MapObject mapObject;

    public MapObjectActor(Drawable image, MapObject obj) {
        super(image);
        // Kept so code holding the actor can reach the object it shows.
        mapObject = obj;
    }
}
