package pyramide9.preui.processors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.dataview.AnimationViewInfo;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.movement.Point;
import pyramide9.preui.elements.PyramideAnimation;

/**
 * Animations are handed out one at a time. The one prepared last stays the active label until the
 * next setLabel call replaces it.
 */
public class AnimationLabelPool {
	private ArrayList<PyramideAnimation> labelPool = new ArrayList<PyramideAnimation>();
	
	private ArrayList<PyramideAnimation> usedLabels = new ArrayList<PyramideAnimation>();
    
	private PyramideAnimation label;
	private Stage stage;
	public float mapZoom = 1;

	private final NodeMapContainer<AnimationViewInfo> animationViewInfo;

	
	public AnimationLabelPool(int labelCount) {
		animationViewInfo = GameViewInfoProvider.instance().animationViewInfoList;
		//spawn labels
		for (int x=0;x<labelCount;x++){
			labelPool.add(new PyramideAnimation(null, false));
		}
	}

	//getLabel by image name
	public void setLabel(Stage stage, String setImage, float onX, float onY){
		setLabel(stage, animationViewInfo.getByCode(setImage).animation,onX,onY);
	}
	
	//getLabel by image name
	public void setLabel(Stage stage, String setImage, Point position){
		setLabel(stage,animationViewInfo.getByCode(setImage).animation, position);
	}

	//used to put the label on stage
	public void setupUi(){
		stage.addActor(this.label);
		label.setVisible(true);
	}	
	
	//prepares a new label with the given animation
	public void setLabel(Stage stage, Animation animation, float onX, float onY){
		// getLabel must run first because it replaces the active label and registers it as used.
		// Only then are position, animation and scale applied.
		getLabel();
			
		label.setPosition(onX, onY);
		label.setAnimation(animation);
		// Scale is read from mapZoom when the label is prepared. Changing mapZoom later does not
		// rescale labels already handed out.
		label.setScale(mapZoom);
		this.stage = stage;
		Gdx.app.log("debug","animatino position: " + onX + "/" + onY);
	}
	
	//prepares a new label with the given animation
	private void setLabel(Stage stage, Animation animation, Point position){
		getLabel();
			
		this.label.setPosition(position.x, position.y);
		this.label.setAnimation(animation);
		this.label.setScale(mapZoom);
		this.stage = stage;
	}

	public PyramideAnimation getActiveLabel(){
		return label;
	}
	
	//create a new label and mark it as used
	private PyramideAnimation getLabel() {
		this.label = new PyramideAnimation(null,false);
		label.masterPool = this;
		usedLabels.add(label);
		return label;
	}
	
	//remove the label from the used list (doesn't delete)
	public void returnLabel(PyramideAnimation label){
		usedLabels.remove(label);
	}
	
	//used for removing it from stage
	public void removeLabel(PyramideAnimation label){
		label.remove();
	}	
}
