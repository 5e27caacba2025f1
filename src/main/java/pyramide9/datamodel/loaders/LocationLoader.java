/*
 * Builds a LocationInfo per YAML entry with the common entity fields and tags. When a group
 * container exists the location also gets a group; otherwise it is marked ungrouped with code ""
 * and ID -1. Definitions are parsed and custom fields applied before the remaining fields are set.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;

import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.LocationInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;

public class LocationLoader extends DataNodeLoader<LocationInfo> {

    /**
     * Optional; null selects the ungrouped fallback in parseYaml.
     */
    public NodeMapContainer<GroupInfo> groups;

    public LocationLoader(String fromPath, NodeMapContainer<GroupInfo> locationGroups) {
        super(fromPath);
        wildcardFileExtension = "locations";
        groups = locationGroups;
    }

    @Override
    protected void parseYaml(Object o) {

        super.parseYaml(o);
        parseDefinitions(results);
        LocationInfo location = new LocationInfo();
        parseCustomFields(results,location);
        location.ID = results.getFreeID();
        location.name = entityName;
        location.code = entityCode;
        location.description = entityDescription;
        location.rating = entityRating;
        if (groups!=null) setGroup(location,groups); else {
            location.groupCode = "";
            location.groupID = -1;
        }
        fillGlobalTags(); this.setTags(location);
        results.add(location);
        Gdx.app.log("debug", "Added location: " + location.name());
    }
}
