package pyramide9.preui.processors;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import pyramide9.actions.ReturnLabelToPool;
import pyramide9.preui.elements.PyramideLabel;

public class TextLabelPool {
	private ArrayList<PyramideLabel> labelPool = new ArrayList<PyramideLabel>();
	private PyramideLabel label;
	
	public TextLabelPool(int labelCount) {
		//spawn labels
		for (int x=0;x<labelCount;x++){
			labelPool.add(new PyramideLabel("",0,0));
		}
	}
	
	//takes a label from the pool, shows the text and returns it to the pool after the delay
	public void getLabel(Stage stage, String setText, float onX, float onY, float delay){
		if (labelPool.isEmpty()) {
			labelPool.add(new PyramideLabel("",0,0));
		}
		this.label = labelPool.get(0);
		labelPool.remove(label);
		
		this.label.setPosition(onX, onY);
		this.label.setText(setText);
	    this.label.addAction(Actions.sequence(Actions.delay(delay),Actions.addAction(new ReturnLabelToPool(label, this))));
		stage.addActor(this.label);
		this.label.setVisible(true);
	}
	
	//used for removing it from stage
	public void removeLabel(PyramideLabel label){
		// Hiding first keeps a recycled label invisible until it is reused.
		label.setVisible(false);
		label.remove();
		this.labelPool.add(label);
	}
}
