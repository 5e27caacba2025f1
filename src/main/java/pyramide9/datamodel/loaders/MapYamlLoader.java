/*
 * Creates a MapInfo per YAML entry from its name and its directory, tmx and id keys, gives it a
 * fresh ID and appends it to results.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.MapInfo;
import pyramide9.loaders.DataNodeLoader;

public class MapYamlLoader extends DataNodeLoader<MapInfo> {

    public MapYamlLoader(String fromPath) {
        super(fromPath);
    }


    @Override
    public void parseYaml(Object o) {

        super.parseYaml(o);
        String directory = ya.getString("directory");
        String tmx = ya.getString("tmx");
        // The map's code comes from the id key, not from entityCode.
        String code = ya.getString("id");
        MapInfo info = new MapInfo(entityName,directory,tmx,code);
        info.ID = results.getFreeID();
        results.add(info);
    }
}
