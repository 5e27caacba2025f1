/*
 * Adds to ViewInfo a map of extra drawables keyed by name, which starts empty.
 */
package pyramide9.datamodel.creature;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

import pyramide9.dataview.ViewInfo;

//for custom images like "rektmode"
public class CreatureViewInfo extends ViewInfo {

	public HashMap<String, TextureRegionDrawable> customImages = new HashMap<>();
}
