/*
 * Extends the base model with a traits container and an init that runs the base setup, then loads
 * names, resources, stats, actions, perks, creature models and formulas.
 */
package pyramide9.archetypes.globalstrategy;

import pyramide9.mvc.models.PyramideModel;
import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

public class StrategyModel extends PyramideModel {

	public NodeMapContainer<DataNode> traits;
	
	@Override
	public void init() {
		super.init();
		loadNames();
		loadResourceInfo();
		loadCreatureStatInfo();
		loadActionModelInfo();
		loadPerkModelInfo();
		loadCreatureModelInfo();
		loadFormulaInfo();
	}
	
}
