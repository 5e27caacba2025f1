/*
 * Draws the side-view map with one creature sprite and a Menu button on a scene2d stage. Each
 * frame, render reads the arrow-key flags from the input controller to turn the creature and
 * advances its animation. It then draws the map and the stage on top. setCreature must be called
 * before the first render, since render uses the creature without checking for null.
 */
package pyramide9.archetypes.sidescroller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.mvc.models.PyramideModel;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.preui.UiManager;

public class SideviewView extends GenericMapView {

    /** The creature on the map; the left and right arrow keys turn it. */
    public SideviewCreatureView creature;
    public String returnState;

    @Override
    public void init() {
        super.init();
        TextButton back = new TextButton("Menu", UiManager.instance().skin());
        // Places the button 10 pixels from the left edge and 40 below the top; in a 600-pixel-high
        // window its y is 560.
        back.setPosition(10, Gdx.graphics.getHeight() - 40);
        back.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                new StateChangeListener(returnState).run();
            }
        });
        stage.addActor(back);
    }

    public SideviewView(PyramideModel genericModel) {
        super(genericModel);
        // no map controller here: clicks on the map are ignored
        isActive = false;
    }

    public void setCreature(SideviewCreatureView setCreature) {
        creature = setCreature;
        stage.addActor(creature.image);
    }

    @Override
    public void render(float dt) {
        PyramideController keys = (PyramideController) input;
        if (keys.isPressedLeft) creature.updateDirection(4);
        if (keys.isPressedRight) creature.updateDirection(6);
        creature.update(dt);
        mapRenderer.render();
        stage.act(dt);
        stage.draw();
    }

}
