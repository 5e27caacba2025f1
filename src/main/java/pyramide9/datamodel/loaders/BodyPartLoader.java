/*
 * Builds one BodyPartInfo per YAML entry with a fresh ID, name, code, tags and group, and appends
 * it to results.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.BodyPartInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;

public class BodyPartLoader extends DataNodeLoader<BodyPartInfo> {

    NodeMapContainer<GroupInfo> groups;

    public BodyPartLoader(String fromPath, NodeMapContainer<GroupInfo> setGroups) {
        super(fromPath);
        wildcardFileExtension = "body";
        groups = setGroups;
    }

    @Override public void parseYaml(Object o) {
        super.parseYaml(o);

        BodyPartInfo bodypart = new BodyPartInfo();
        fillGlobalTags(); this.setTags(bodypart);
        bodypart.ID = results.getFreeID();
        bodypart.name = entityName;
        bodypart.code = entityCode;

        // The group is resolved against the container given to the constructor, with no fallback
        // when that container is null.
        setGroup(bodypart,groups);
        results.add(bodypart);
    }
}
