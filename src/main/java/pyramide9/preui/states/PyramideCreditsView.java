package pyramide9.preui.states;

import pyramide9.mvc.views.PyramideView;
import pyramide9.preui.elements.PyramideActor;

//show credits screen
public class PyramideCreditsView extends PyramideView {
	public PyramideActor back;

	public void init() {
		super.init();
	}

}
