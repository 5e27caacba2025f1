/*
 * Layers a screen-fixed stage over the map view. render draws the map first and uiStage after it,
 * so the widgets appear on top, and resize and dispose also reach uiStage. enableMapInput inserts
 * uiStage at index 0 of the input multiplexer. The Menu button changes state by the id held in
 * returnState.
 */
package pyramide9.archetypes.rpg.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.mvc.controllers.GenericMapController;
import pyramide9.mvc.models.PyramideModel;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.UiManager;

/**
 * The RPG map's view: the map, and above it a screen-fixed stage (uiStage) with the event log and a Menu button.
 */
public class RpgMapView extends GenericMapView {

    /** Widgets fixed to the screen; they get input before the map. */
    public Stage uiStage = new Stage(new ScreenViewport());
    /**
     * The log window, placed at the top right by init. It is also returned by getEventWindow.
     */
    public EventWindow eventWindow;
    public String returnState;

    public RpgMapView(PyramideModel genericModel, GenericMapController mapController, EventWindow eventWindow) {
        super(genericModel);
        genericMapController = mapController;
        this.eventWindow = eventWindow;
    }

    @Override
    public void init() {
        super.init();
        eventWindow.preferredWidth = 230;
        // On a 1024x768 window this puts the 240x200 log at (774, 558), 10 px from the right and
        // top edges.
        eventWindow.setBounds(Gdx.graphics.getWidth() - 250, Gdx.graphics.getHeight() - 210, 240, 200);
        uiStage.addActor(eventWindow);
        TextButton back = new TextButton("Menu", UiManager.instance().skin());
        back.setPosition(Gdx.graphics.getWidth() - 250, 10);
        back.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                // returnState is read at click time, so setting it any time before a click works.
                // RpgMapState sets it just after construction.
                new StateChangeListener(returnState).run();
            }
        });
        uiStage.addActor(back);
    }

    @Override
    public void render(float dt) {
        super.render(dt);
        uiStage.act(dt);
        uiStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Passing true centres the camera, so widgets keep their pixel positions after a resize.
        uiStage.getViewport().update(width, height, true);
    }

    @Override
    public void enableMapInput() {
        super.enableMapInput();
        // Index 0 puts uiStage before any processors the base method added.
        inputMultiplexer.addProcessor(0, uiStage);
    }

    @Override
    public void dispose() {
        super.dispose();
        uiStage.dispose();
    }

    @Override
    public EventWindow getEventWindow() {
        return eventWindow;
    }
}
