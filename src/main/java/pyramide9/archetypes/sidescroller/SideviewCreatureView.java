/*
 * Wraps one animated ShiftingViewImage for a side-view creature and swaps its frames when the
 * facing changes. The constructor starts with the direction-4 images, which match the initial
 * direction field. updateDirection only swaps and resets the image when the direction actually
 * differs, so holding a key doesn't restart the animation.
 */
package pyramide9.archetypes.sidescroller;

import pyramide9.dataview.CreatureShiftingViewInfo;
import pyramide9.dataview.ShiftingViewInfo;
import pyramide9.preui.elements.ShiftingViewImage;

public class SideviewCreatureView {

	public final CreatureShiftingViewInfo shiftingViewInfo;
	public ShiftingViewImage image;

	private int direction = 4;

	public void setImage(ShiftingViewInfo toInfo) {
		image.info = toInfo;
		image.reset();
	}

	public void update(float delta) {
		image.update(delta);
	}

	public SideviewCreatureView(CreatureShiftingViewInfo setShiftingViewInfo) {
		ShiftingViewInfo info = setShiftingViewInfo.getDirectionImages(4);
		image = new ShiftingViewImage(info);
		image.setScale(info.scale);
		shiftingViewInfo = setShiftingViewInfo;
	}

	public void updateDirection(int inDirection) {
		if (direction != inDirection) {
			direction = inDirection;
			setImage(shiftingViewInfo.getDirectionImages(direction));
		}
	}

	public void setPosition(float toX, float toY) {
		image.setPosition(toX, toY);
	}
}
