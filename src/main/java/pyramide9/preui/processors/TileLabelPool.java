package pyramide9.preui.processors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.Objects;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.dataview.ViewInfo;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.movement.Point;
import pyramide9.preui.elements.PyramideImage;
import pyramide9.preui.elements.PyramideTileImage;

/**
 * Every image handed out is newly created and tracked in usedLabels, so recalculatePositions and
 * reset can reach all of them.
 */
public class TileLabelPool {
	private ArrayList<PyramideTileImage> labelPool = new ArrayList<PyramideTileImage>();
	
	private ArrayList<PyramideTileImage> usedLabels = new ArrayList<PyramideTileImage>();
    
	private PyramideTileImage label;
	private Stage stage;
	private final NodeMapContainer<ViewInfo> gameViewInfo;

	private final TextureRegion blankImage;

	private final GenericMapView view;
	
	public TileLabelPool(int labelCount, TextureRegion blank, GenericMapView view) {
		gameViewInfo = GameViewInfoProvider.instance().gameViewInfoList;
		blankImage = blank;
		this.view = view;
		//spawn labels
		for (int x=0;x<labelCount;x++){
			labelPool.add(new PyramideTileImage(blankImage, null, null, view));
		}
	}

	public PyramideTileImage getActiveLabel(){
		return label;
	}
	
	
	//getLabel by image name
	public PyramideTileImage setLabel(Stage stage, String setImage, Point position){
		return setLabel(stage, gameViewInfo.getByCode(setImage).drawableImage,position);
	}
	
	
	//used to put the label on stage
	public void setupUi(){
		this.label.remove();
		// Re-adding moves the label to the end of the stage's actors, so it draws above those
		// added earlier.
		this.stage.addActor(this.label);
		this.label.setVisible(true);
	}	
	
	public void recalculatePositions(GenericMapView view){
		// Only labels still in usedLabels are rescaled; removed ones keep their old scale.
		for (PyramideTileImage image : usedLabels) {
		    //update scale to the current map zoom
			image.scale = view.mapZoom;
		};
	}
	
	//prepares a new label with the given image, returns the label
	public PyramideTileImage setLabel(Stage stage, TextureRegionDrawable setImage, Point setPosition){
		getLabel();
		
		this.label.scale = view.mapZoom; 
		this.label.setPosition(setPosition);
		this.label.setImage(setImage);
		Objects.requireNonNull(setImage);
		
		// Kept for setupUi, which adds the label to this stage.
		this.stage = stage;
		return this.label;
	}

	
	//create a new label and mark it as used
	private PyramideImage getLabel() {
		this.label = new PyramideTileImage(blankImage, null, null, view);
		usedLabels.add(label);
		return label;
	}
	
	//used for removing it from stage
	public void removeLabel(PyramideTileImage label){
		
		// A null label is ignored. A label not in usedLabels is still hidden and detached.
		if (label != null)
		{
			label.setVisible(false);
			label.remove();
			this.usedLabels.remove(label);
		}
	}
	
	//used to put the label on stage
	public void setupUi(PyramideTileImage targetImage){
		label = targetImage;
		setupUi();
	}
	public void reset() {
		// The loop ends because each removeLabel call takes index 0 out of usedLabels.
		while (this.usedLabels.size()>0) {
		removeLabel(this.usedLabels.get(0));
		}
		
	}
}
