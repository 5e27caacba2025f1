/*
 * Container of creature definitions that can also pick one at random using the shared Pylon random
 * generator.
 */
package pyramide9.datamodel.creature;

import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.processors.Pylon;

/**
 * database of creature data definitions.
 */
public class CreatureInfoList extends NodeMapContainer<CreatureModelInfo> {

	public CreatureInfoList() { }

	public CreatureModelInfo getRandom() {
		return list.get(Pylon.INSTANCE.rng.nextInt(size()));
	}
}
