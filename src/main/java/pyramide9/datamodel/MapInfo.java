/*
 * Catalogue entry for one map, holding its display name, code, directory and TMX file name.
 */
package pyramide9.datamodel;

import pyramide9.objects.DataNode;

public class MapInfo extends DataNode {

    public String directory;

    public String tmx;

    public MapInfo(String name, String directory, String tmx, String code) {
        this.name = name;
        this.directory = directory;
        this.tmx = tmx;
        this.code = code;
    }
}
