/*
 * Builds and runs the scene2d screen for an intermission. update rebuilds the stage from the
 * linked model: background, image, main text, optional second column, and next and quit buttons.
 * Leaving the screen goes through exit, which switches to returnState. update reads model
 * directly, so model must be set before it is called.
 */
package pyramide9.archetypes.rpg.intermission.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.archetypes.rpg.intermission.model.IntermissionModel;
import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.mvc.views.PyramideView;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideImageButton;

public class IntermissionView extends PyramideView {

	public String returnState;
	
	/**
	 * A button that quits the game.
	 */
	public TextButton quitButton;
	/**
	 * A text label for the second column.
	 */
	public Label columnText;
	/**
	 * Not used.
	 */
	public Label finalText;
	/**
	 * The main text label.
	 */
	public Label mainText;
	public TextButton button;
	
	/**
	 * Model to link to and display
	 */
	public IntermissionModel model;
	
	/**
	 * An image background.
	 */
	public PyramideImageButton background;
	
	public final Table table = new Table();
	
	/**
	 * When true, holding the left mouse button in any rendered frame leaves the screen, just like
	 * pressing the next button.
	 */
	public boolean nextOnClick = false;
	
	@Override
	public void render(float deltaTime) {
		super.render(deltaTime);
		if (nextOnClick) {
			if (Gdx.input.isButtonPressed(Buttons.LEFT)) exit();
		}
	}
	
	public void update() {
		// Clearing the table and the stage first lets update run repeatedly without stacking
		// widgets from earlier calls.
		this.table.clearChildren();
		stage.clear();
		
		// The background is added to the stage before the table, so it is drawn underneath the
		// table.
		if (model.background != null) {
			background = new PyramideImageButton<>(new TextureRegion(new Texture(Gdx.files.internal(model.background ))));
			stage.addActor(background);
		}
		
		if (model.mainImage != null) {
			Image image = new Image(new Texture(Gdx.files.internal(model.mainImage)));
			table.add(image).padTop(30);
			table.row();
		}
		
		mainText = new Label(model.text, UiManager.instance().skin());
		mainText.setWrap(true);
		
		button = new TextButton(model.buttonName, UiManager.instance().skin());
		final IntermissionView self = this;
		button.addListener(new ChangeListener() {
			public void changed(ChangeEvent cevent, Actor actor) {
				self.exit();
			}
		});
		
		table.setFillParent(true);
		
		// With a second column, the main text is capped at 400 units and both labels align to the
		// top. Otherwise the single label is 350 units wide, padded 600 from the left and 100 from
		// the top.
		if (model.columnText != null) {
			Label columnText = new Label(model.columnText, UiManager.instance().skin());
			table.add(mainText).width(400).space(10).top();
			table.add(columnText).space(10).top();
		}
		else table.add(mainText).width(350).space(10).padLeft(600).padTop(100);
		
		table.row();
		
		// The next button sits on the stage outside the table at its default position.
		if (!model.hideButton) stage.addActor(button);
		
		 if (model.quitButton != null) {
			quitButton = new TextButton(model.quitButton, UiManager.instance().skin());
			// Placed to the right of the next button with a 10-unit gap, based on that button's
			// width.
			quitButton.setX(button.getWidth() + 10);
			quitButton.addListener(new ChangeListener() {
				public void changed(ChangeEvent cevent, Actor actor) {
					self.gameQuit();
				}
			});
			stage.addActor(quitButton);
		}
				
		table.center().top();
		stage.addActor(table);
	}
	
	/**
	 * Creates a listener for returnState and calls its changed handler directly with a null event
	 * and actor.
	 */
	public void exit() {
		StateChangeListener listener = new StateChangeListener(returnState);
		listener.changed(null, null);
	}
	
	public void gameQuit() {
		Gdx.app.exit();
	}
	
	@Override
	public void show() {
		super.show();
		Gdx.input.isButtonPressed(Buttons.LEFT);
	}
}
