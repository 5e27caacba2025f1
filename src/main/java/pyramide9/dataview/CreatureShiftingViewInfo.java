/*
 * Holds per-direction shifting views for one creature in ten indexed slots, plus keyed and custom
 * view collections. loadFromInfo picks the entries tagged with the creature code, puts the first
 * "left" one in slot 4 and the first "right" one in slot 6, then fillEmptySlots copies whichever
 * of slots 4, 5 and 6 is set into the other empty slots. Copies are plain reference assignments,
 * so slots filled from the same source share one ShiftingViewInfo object and a change to it shows
 * in all of them.
 */
package pyramide9.dataview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pyramide9.datamodel.Slot;
import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

public class CreatureShiftingViewInfo extends DataNode {
    public HashMap<Integer, ShiftingViewInfo> views = new HashMap<>();
    /**
     * One slot per index 0 to 9, created in the constructor, so get(i) outside that range throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<Slot<ShiftingViewInfo>> directionViews = new ArrayList<>();
    public NodeMapContainer<ShiftingViewInfo> customViews = new NodeMapContainer<>(); // array of images for
    // operations, custom actions and states

    public CreatureShiftingViewInfo() {
        for (int i = 0; i < 10; i++) {
            directionViews.add(new Slot<>());
        }
    }

    public void loadFromInfo(String creatureCode, NodeMapContainer<ShiftingViewInfo> list) {
        NodeMapContainer<ShiftingViewInfo> source = new NodeMapContainer<>();
        // Only slots 4 and 6 are overwritten here; other slots set earlier keep their views
        // because the fill steps skip non-null slots.
        List<ShiftingViewInfo> result = list.getByTag(creatureCode);
        source.addAll(result);
        result = source.getByTag("left");
        if (!result.isEmpty()) addDirectionImage(4, result.get(0));
        result = source.getByTag("right");
        if (!result.isEmpty()) addDirectionImage(6, result.get(0));
        fillEmptySlots();
    }

    public void addDirectionImage(int direction, ShiftingViewInfo setImage) {
        // Overwrites any existing view, including with null when copying from an empty slot.
        directionViews.get(direction).value = setImage;
    }

    public void addCustomImage(ShiftingViewInfo setImage) {
        customViews.add(setImage);
    }

    public void copyImage(int fromIndex, int toIndex) {
        addDirectionImage(toIndex, directionViews.get(fromIndex).value);
    }

    public void copyImageIfNull(int fromIndex, int toIndex) {
        if (directionViews.get(toIndex).value == null)
            copyImage(fromIndex, toIndex);
    }

    // If view for {byIndex} slot is null, try to fill with the first from left views
    public void tryFillLeftEmptySlot(int byIndex) {
        if (directionViews.get(byIndex).value == null) {
            if (directionViews.get(4).value != null)
                copyImage(4, byIndex);
            else if (directionViews.get(5).value != null)
                copyImage(5, byIndex);
            else if (directionViews.get(6).value != null)
                copyImage(6, byIndex);
        }
    }

    // If view for {byIndex} slot is null, try to fill with the first from right views
    public void tryFillRightEmptySlot(int byIndex) {
        if (directionViews.get(byIndex).value == null) {
            if (directionViews.get(6).value != null)
                copyImage(6, byIndex);
            else if (directionViews.get(5).value != null)
                copyImage(5, byIndex);
            else if (directionViews.get(4).value != null)
                copyImage(4, byIndex);
        }
    }

    public void tryFillCenterEmptySlot(int byIndex) {
        if (directionViews.get(byIndex).value == null) {
            if (directionViews.get(5).value != null)
                copyImage(5, byIndex);
            else if (directionViews.get(6).value != null)
                copyImage(6, byIndex);
            else if (directionViews.get(4).value != null)
                copyImage(4, byIndex);
        }
    }

    // Try to fill all possible null slots: left column, then right column, then center
    public void fillEmptySlots() {
        // Example: with only slot 4 set, 7 and 1 copy 4, the right pass copies 4 into 9, 6 and 3,
        // and 8 and 2 then take slot 6's copy; slot 5 and slot 0 stay null.
        tryFillLeftEmptySlot(7);
        tryFillLeftEmptySlot(4);
        tryFillLeftEmptySlot(1);
        tryFillRightEmptySlot(9);
        tryFillRightEmptySlot(6);
        tryFillRightEmptySlot(3);
        tryFillCenterEmptySlot(8);
        tryFillCenterEmptySlot(2);
    }

    public ShiftingViewInfo getDirectionImages(int i) {
        return directionViews.get(i).value;
    }
}
