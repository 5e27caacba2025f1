/*
 * Creates one StatInfo per YAML entry with the next free ID from results and the entry's name and
 * code, then appends it.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.StatInfo;
import pyramide9.loaders.DataNodeLoader;

public class StatLoader extends DataNodeLoader<StatInfo> {

    public StatLoader(String fromPath) {
        super(fromPath);
        wildcardFileExtension = "stats";
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        StatInfo stat = new StatInfo();

        stat.ID = results.getFreeID();
        stat.name = entityName;
        stat.code = entityCode;

        results.add(stat);
    }
}
