/*
 * A table of stat rows with a value and a delta column. It builds one StatRow per entry in the
 * full stat list, sharing an optional label style, and can widen all names to the widest. setTable
 * and setTableDelta refresh rows from a StatSet, and setName adds a title label to the stage above
 * the first row.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.creature.skills.StatSet;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.elements.PyramideTable;

/**
 * StatTable with fade effects and update-method
 */
public class StatTable extends PyramideTable {
    
    public PyramideLabel name = null;
    
    public Label.LabelStyle style;
    
    public ArrayList<StatRow> statRows = new ArrayList();
    
    public int gapSizeY = 10;

    public StatTable(NodeMapContainer<StatInfo> fullStatList) {
        // A null style makes every row use its default label style.
        this(fullStatList,null);
    }
    
    /**
     * Two passes: find the widest name, then apply it to all. Names of 80 and 120 both become 120.
     * invalidate makes the labels lay out again at the new width; with no rows nothing changes.
     */
    public void setToWidestElement() {
        
        float largestWidth = 0;
        for(StatRow row : statRows) {
            if(row.statName.getWidth() > largestWidth)
                largestWidth = row.statName.getWidth();
        }
        
        for(StatRow row : statRows) {
            row.statName.setWidth(largestWidth);
            row.statName.invalidate();
        }

    }
    
    public StatTable(NodeMapContainer<StatInfo> fullStatList,Label.LabelStyle setStyle) {
        style = setStyle;
        
        for(StatInfo thisInfo : fullStatList.list) {
            StatRow statRow = new StatRow(fullStatList,thisInfo.ID,style);
            statRows.add(statRow);
            // gapSizeY is read while building, so changing it afterwards does not alter existing
            // rows; pad applies it on all four sides of each row.
            this.row().pad(gapSizeY);
            this.add(statRow.statName);
            this.add(statRow.statValue);
            this.add(statRow.statValueDelta);
        }
    }
    
    public void setTableDelta(StatSet stats) {
        for(StatRow statRow : statRows)
            statRow.setDeltaValue(stats);
        // pack resizes the table, since delta texts like "+12" and "-3" can change column widths.
        pack();
    }
    
    public void setTable(StatSet stats) {
        for(StatRow statRow : statRows)
            statRow.setValue(stats);
        pack();
    }
    
    public void setName(String toName) {
        // The first call needs the table already on a stage and at least one row. It places the
        // label 50 units above the first name, in stage coordinates; later calls only change its
        // text.
        if(name == null) {
            name = new PyramideLabel(toName);
            getStage().addActor(name);
            name.setPosition(getX(),statRows.get(0).statName.getY()+ getY() +50);
        }
        else
            name.setText(toName);
    }
    
    public void fadeout() {
        addAction(Actions.fadeOut(0f));
    }
    
    public void fadein() {
        addAction(Actions.sequence(Actions.fadeOut(0.1f),Actions.fadeIn(0.1f)));
    }
    
    public void showDelta() {
        for(StatRow statRow : statRows) {
            // Only the delta column changes; names and values stay visible either way.
            statRow.statValueDelta.setVisible(true);
        }
    }
    
    public void hideDelta() {
        for(StatRow statRow : statRows) {
            statRow.statValueDelta.setVisible(false);
        }
    }

}
