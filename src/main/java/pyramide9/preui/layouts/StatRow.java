/*
 * Three labels for one stat, bound to a stat ID: name, current value and a signed delta. Rows are
 * built either from a StatSet, showing live values, or from the full stat list, starting at 0,
 * with an optional label style. setValue and setDeltaValue refresh the numbers from a StatSet by
 * the same ID.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.creature.skills.StatSet;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.elements.PyramideLabel;

public class StatRow {
    public PyramideLabel statName ;
    public PyramideLabel statValue;;
    public PyramideLabel statValueDelta ;
    public int statID;
    
    public StatRow(StatSet statSet, int setStatID) {
        statID = setStatID;
        
        statName = new PyramideLabel(statSet.getByID(statID).info.name);
        // Bottom-left alignment keeps names flush left when StatTable widens them to a common
        // width.
        statName.setAlignment(Align.bottomLeft);
        statValue = new PyramideLabel(statSet.getByID(statID).value.value);
        // The delta always starts as "+0" until setDeltaValue is called.
        statValueDelta = new PyramideLabel("+0");
    }
    
    public StatRow(NodeMapContainer<StatInfo> fullStatList, int setStatID) {
        statID = setStatID;
        
        statName = new PyramideLabel(fullStatList.getByID(statID).name);
        statName.setAlignment(Align.bottomLeft);
        statValue = new PyramideLabel(0);
        statValueDelta = new PyramideLabel("+0");
    }
    
    public StatRow(NodeMapContainer<StatInfo> fullStatList, int setStatID, Label.LabelStyle style) {
        statID = setStatID;
        
        // A null style falls back to the labels' default style; the constructor that takes no
        // style behaves like this branch.
        if(style != null) {
            statName = new PyramideLabel(fullStatList.getByID(statID).name,style);
            statName.setAlignment(Align.bottomLeft);
            statValue = new PyramideLabel(Integer.toString(0),style);
            statValueDelta = new PyramideLabel("+0",style);
        }
        else {
            statName = new PyramideLabel(fullStatList.getByID(statID).name);
            statName.setAlignment(Align.bottomLeft);
            statValue = new PyramideLabel(Integer.toString(0));
            statValueDelta = new PyramideLabel("+0");
        }
        
    }
    
    public void setValue(StatSet statSet) {
        statValue.setText(statSet.getByID(statID).value.value);
    }
    
    public void setDeltaValue(StatSet statSet) {
            // Adds "+" only for zero or positive values: 5 shows "+5", 0 shows "+0", and -3 shows
            // "-3" because the minus comes with the number.
            if(statSet.getByID(statID).value.value >= 0)
                statValueDelta.setText("+"+statSet.getByID(statID).value);
            else
                statValueDelta.setText(""+statSet.getByID(statID).value);
    }

    /**
     * Only the name label is affected; the value and delta labels keep their font.
     */
    public void setFont() {
        statName.setFont();
    }
}
