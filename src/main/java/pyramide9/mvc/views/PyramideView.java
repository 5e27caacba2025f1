package pyramide9.mvc.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import pyramide9.actions.WakeControllerAction;
import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.datamodel.creature.CreatureViewInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.dataview.ViewInfo;
import pyramide9.dataview.loaders.CreatureViewInfoLoader;
import pyramide9.dataview.loaders.GameViewInfoLoader;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.CoordsDisplay;
import pyramide9.preui.elements.PyramideActor;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.processors.AnimationLabelPool;
import pyramide9.preui.processors.ColourGenerator;
import pyramide9.preui.processors.FontGenerator;
import pyramide9.preui.processors.ImageLabelPool;
import pyramide9.preui.processors.TextLabelPool;
import pyramide9.preui.processors.TileLabelPool;

/**
 * A view object for pyramide, based on libGDX.<br/>
 * <br/>
 * You can inherit from this class.
 *
 */
public class PyramideView implements Recalculable{

	/**
	 * When false, nothing in this class reads it; subclasses decide what disabling means.
	 */
	public boolean isEnabled = true;
	public FontGenerator fontGenerator;
	public ColourGenerator colourGenerator;
	/**
	 * Use skin at your own risk: it is much cleaner to create all you graphics as images, with constants as part of your model data.<br/>
	 * Otherwise your UI will look whonky on different devices, or when tweaking resolution.
	 */
	public Skin skin =null;
	public TextureAtlas atlas;
	public Stage stage;
	public MapRenderer mapRenderer = null;
	public OrthographicCamera mapCamera = null;

	public InputMultiplexer inputMultiplexer;
	public boolean isInitted=false;
	/**
	 * If disabled, neither the stage nor the additional input processor receive input.
	 */
	public boolean hasInput = true;

	/**
	 * For adding individual additional elements
	 */
	public InputProcessor input = null;
	public int inputCount;
	public final int inputLimit = 1;
	public int timeSinceLastInput=0;
	public int timeBetweenInput = 7;

	protected NodeMapContainer<CreatureViewInfo> fullCreatureViewInfoList;
	public NodeMapContainer<ViewInfo> gameViewInfoList;
	public NodeMapContainer<ViewInfo> itemViewInfoList;

	public TextLabelPool labelPool;
	public ImageLabelPool imageLabelPool;
	public AnimationLabelPool animationLabelPool;
	public TileLabelPool tileLabelPool;
	/**
	 * Useful for debugging.
	 */
	protected CoordsDisplay coordsDisplay=null;
	/**
	 * Applies a standard FadeIn - Delay - FadeOut - WakeController Action to the actor<br/>
	 */
	public void fadeInFadeOut(Actor actor,float fadeInTime,float delayTime, float fadeOutTime,PyramideController controllerToWake) {
		// The controller is woken only after the fade out finishes, because the wake action is the
		// last step of the sequence.
		actor.addAction(Actions.sequence(Actions.fadeIn(fadeInTime), Actions.delay(delayTime), Actions.fadeOut(fadeOutTime),Actions.addAction(new WakeControllerAction(controllerToWake))));
	}
	public void fadeInFadeOut(Actor actor,float fadeInTime,float delayTime, float fadeOutTime) {
		actor.addAction(Actions.sequence(Actions.fadeIn(fadeInTime), Actions.delay(delayTime), Actions.fadeOut(fadeOutTime)));
	}

	/**
	 * fadeIn<br/>
	 */
	public void fadeIn(Actor actor,float time) {
		// Fades from the actor's current alpha to fully opaque, so set alpha to 0 first for a
		// visible fade.
		actor.addAction(Actions.sequence(Actions.fadeIn(time)));
	}

	/**
	 * Fades out after a certain delay (eg 5 seconds)<br/>
	 */
	public void fadeOutAfterDelay(Actor actor,float delayTime, float fadeOutTime) {
		actor.addAction(Actions.sequence(Actions.delay(delayTime), Actions.fadeOut(fadeOutTime)));
	}


	/**
	 * Uses the shared TextureAtlas of the UiManager and creates the label pools.
	 */
	public PyramideView() {
		// UiManager must already hold its atlas, and GameViewInfoProvider must already have a
		// "blank" entry, before this constructor runs.
		stage = new Stage();
		fontGenerator = new FontGenerator();
		colourGenerator = new ColourGenerator();
		atlas = UiManager.instance().atlas();
		imageLabelPool = new ImageLabelPool(10,GameViewInfoProvider.instance().gameViewInfoList.getByCode("blank").image);

		labelPool = new TextLabelPool(10);
		animationLabelPool = new AnimationLabelPool(10);
		inputMultiplexer = new InputMultiplexer();
	}


	/**
	 * Adds a coordinates display to the stage.
	 */
	public void enableCoordsDisplay() {
		coordsDisplay = new CoordsDisplay();
		stage.addActor(coordsDisplay);
		coordsDisplay.recalculate();
		// Position is in stage units. It is set after recalculate.
		coordsDisplay.setPosition(940, 720);
		coordsDisplay.setVisible(true);
	}

	/**
	 * A view based on the given libgdx Stage.
	 */
	public PyramideView(Stage stage) {
		// This constructor leaves atlas, the label pools and the generators null. Set atlas before
		// calling the load or image methods.
		this.stage = stage;
		inputMultiplexer = new InputMultiplexer();
	}
	/**
	 * Load every item image in the item data folder.
	 * @param fullItemList you need to load the item model seperately.
	 * @param mandatoryImages whether every item must have an image.
	 */
	public void loadItemViewInfoFromModel(NodeMapContainer<ItemInfo> fullItemList,boolean mandatoryImages) {
		// If the folder is absent nothing is loaded, and itemViewInfoList keeps its previous
		// value, null by default.
		if (Gdx.files.internal("data/model-items/").exists()) {
			Gdx.app.log("debug", "Start loading item images");
			GameViewInfoLoader loader = new GameViewInfoLoader("data/model-items/*",atlas,fullItemList);
			// Only files with the "items" extension are matched by the wildcard path.
			loader.wildcardFileExtension = "items";
			loader.imageIsMandatory=mandatoryImages;
			itemViewInfoList = loader.load();
			Gdx.app.log("debug", "Done loading item images");
		}
	}

	/**
 * Load every creature image from the creature data file.
 * @param fullCreatureList you need to load the creature model seperately.
 */
	public void loadCreatureViewInfoFromModel(NodeMapContainer<CreatureModelInfo> fullCreatureList) {
		if (Gdx.files.internal("data/model-creature/creatures.creatures").exists()) {
			Gdx.app.log("debug", "Start loading creature images");
			CreatureViewInfoLoader loader = new CreatureViewInfoLoader("data/model-creature/creatures.creatures",atlas,fullCreatureList);
			// If the file is absent, fullCreatureViewInfoList keeps its previous value, null by
			// default.
			fullCreatureViewInfoList = loader.load();
			Gdx.app.log("debug", "Done loading creature images");
		}
	}



	/**
	 * Load all view images for this game
	 */
	public void loadGameViewInfo() {
		if (Gdx.files.internal("data/view-game/").exists()) {
			Gdx.app.log("debug", "Start loading gameimages");
			GameViewInfoLoader loader = new GameViewInfoLoader("data/view-game/*",atlas);
			gameViewInfoList = loader.load();
		}
		// This is logged even when the folder is missing and gameViewInfoList was not loaded.
		Gdx.app.log("debug", "Done loading gameimages");
	}

	/**
	 * If you use scene2d, you can get a drawable from your images.
	 * @param byCode the reference name of the image
	 * @return a drawable of the image name tag.
	 */
	public TextureRegionDrawable getImageDrawable(String byCode) {
		return new TextureRegionDrawable(atlas.findRegion(byCode));
	}

	/**
	 * Finds an image by name.
	 * @param byCode the reference name of the image
	 * @return a TextureRegion of the image name tag.
	 */
	public TextureAtlas.AtlasRegion getImage(String byCode) {
		TextureAtlas.AtlasRegion result = atlas.findRegion(byCode);
		// Unknown names are logged and returned as null, so callers must check the result.
		if (result == null) {
			Gdx.app.error("error","Unknown image: "+byCode);
		}
		return result;
	}


	/**
	 * Get an actor labelled with the same code as the parameter
	 * @param byCode the reference name of the actor.
	 */
	public PyramideActor getElementByCode(String byCode) {
		return null;
	}


	/**
	 *  Override this if you want to do something on init.
	 */
	public void init() {
	}

	/**
	 * Call this at the end of any custom initialisation code.
	 */
	public void postInit() {
	}

	/**
	 * What the view does when updating.
	 *
	 * @param dt delta time - how much time has elapsed.
	 */
	public void render(float dt) {
		if (stage != null) {
			// Actors are updated before anything is drawn. The map is drawn before the stage so
			// the UI appears over it.
			stage.act(dt);
			if (mapRenderer!=null) {
				mapRenderer.render();
			}
			stage.draw();
		}
	}

	/**
	 * Called when this view is no longer used.
	 */
	public void hide()
	{
	}



	/**
	 * Called when this view is used. You'll need to override this to activate controllers and UI, etc.
	 */
	public void show()
	{
		// The multiplexer is cleared and refilled on every show, so repeated shows don't stack
		// duplicate processors. The stage is added first, so it sees each event before the extra
		// processor.
		Gdx.input.setInputProcessor(inputMultiplexer);
		inputMultiplexer.clear();
		if (hasInput) {
			inputMultiplexer.addProcessor(stage);
			if (input!=null) {
				inputMultiplexer.addProcessor(input);
			}
		}
	}

	/**
	 * The stage is destroyed
	 */
	public void dispose() {
		stage.dispose();
	}

	public void resize(int width, int height)
	{
		// Passing true recentres the camera on the new viewport size.
		stage.getViewport().update(width, height, true);
	}

	public void queueAssets(AssetManager assets)
	{
	}

	/**
	 * Override this with your own code
	 */
	public void onAssetsLoaded(AssetManager assets) {
		// The atlas and skin are fetched again here so assets loaded after construction are used.
		// Overrides should call super.
		atlas = UiManager.instance().atlas();
		skin = UiManager.instance().skin();
	}

	/**
	 * Called when a creature is hit.
	 */
	public void processCreatureDamage(RPGCreature target) {
	}

	/**
	 * Helper function to remove all elements from stage.<br/>
	 * You can run this on on all your actors if you have control of them.
	 * @param actors some actors that you want to remove
	 */
	public void removeAllFromStage(ArrayList<Actor>actors) {
		// Actors that are not on a stage are left as they are.
		for (Actor actor:actors) {
			actor.remove();
		}
	}

	@Override
	public void recalculate() {
	}

	public void log(String text) {
		Gdx.app.log("debug", text);
	}

	public void displayEnemyTurnLabel() {
	}

	public void hideEnemyTurnLabel() {
	}

	public EventWindow getEventWindow() {
		return null;
	}

}
