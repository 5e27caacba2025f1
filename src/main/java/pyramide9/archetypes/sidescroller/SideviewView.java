package pyramide9.archetypes.sidescroller;

import pyramide9.mvc.models.PyramideModel;
import pyramide9.mvc.views.GenericMapView;

public class SideviewView extends GenericMapView {

    @Override
    public void init() {
        super.init();
    }

    public SideviewView(PyramideModel genericModel) {
        super(genericModel);
    }

    @Override
    public void render(float dt) {
        mapRenderer.render();
        stage.act(dt);
        stage.draw();
    }

}
