package pyramide9.preui.processors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import pyramide9.actions.ReturnLabelToPool;
import pyramide9.actions.StateChangeAction;
import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.dataview.ViewInfo;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.elements.PyramideImage;

/**
 * Images are recycled: getLabel takes them from the free list and removeLabel puts them back.
 */
public class ImageLabelPool {
	private ArrayList<PyramideImage> labelPool = new ArrayList<PyramideImage>();
	private PyramideImage label;
	private Stage stage;
	
	private final NodeMapContainer<ViewInfo> gameViewInfo;

	private final TextureRegion blankImage;
	
	public ImageLabelPool(int labelCount, TextureRegion blank) {
		gameViewInfo = GameViewInfoProvider.instance().gameViewInfoList;
		blankImage = blank;
		//spawn labels
		for (int x=0;x<labelCount;x++){
			labelPool.add(new PyramideImage(blankImage));
		}
	}

	//getLabel by image name
	public void setLabel(Stage stage, String setImage, float onX, float onY){
		setLabel(stage, gameViewInfo.getByCode(setImage).drawableImage,onX,onY);
	}

	//used to put the label on stage
	public void setupUi(){
		stage.addActor(this.label);
		label.setVisible(true);
	}	
	
	//returns the label to the pool after a delay and puts it on stage
	public void addDisappearEffect(float delay){
	    // Actions only run while the label is on a stage. Calling setupUi after queueing puts it
	    // there, which starts the delay.
	    this.label.addAction(Actions.sequence(Actions.delay(delay),Actions.addAction(new ReturnLabelToPool(label, this))));
		setupUi();
	}
	
	//used to change state
	public void addStateChangeEffect(float delay, String toState){
		// Both the state change and the return to the pool happen after the same delay, state
		// change first.
		this.label.addAction(Actions.sequence(Actions.delay(delay),Actions.addAction(new StateChangeAction(toState)),Actions.addAction(new ReturnLabelToPool(label, this))));
		setupUi();
	}
	
	//takes a label from the pool and sets its image and position
	public void setLabel(Stage stage, TextureRegionDrawable setImage, float onX, float onY){
		getLabel();
			
		this.label.setPosition(onX, onY);
		this.label.setImage(setImage);
		this.stage = stage;
	}
	
	//take a label from pool
	private PyramideImage getLabel() {
		// An empty pool grows by one instead of failing, so labelCount is only the starting size.
		if (labelPool.isEmpty()) {
			labelPool.add(new PyramideImage(blankImage));
		}
		this.label = labelPool.get(0);
		labelPool.remove(label);
		return label;
	}
	
	//used for removing it from stage
	public void removeLabel(PyramideImage label){
		// Hiding before the label goes back to the free list keeps a recycled image invisible
		// until setupUi shows it again.
		label.setVisible(false);
		label.remove();
		this.labelPool.add(label);
	}
}
