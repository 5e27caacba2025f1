/*
 * Builds a GroupInfo per YAML entry, with an optional image and a list of subgroups given as maps.
 * Each subgroup takes its defaultAction and name from its map, and its code is copied from its
 * name; subgroups get no ID here.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Map;

import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.DataNodeLoader;

public class GroupInfoLoader extends DataNodeLoader<GroupInfo> {

    public GroupInfoLoader(String fromPath,  TextureAtlas setAtlas) {
        super(fromPath,setAtlas);
        wildcardFileExtension = "groups";
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);

        GroupInfo group = new GroupInfo();
        if (ya.hasKey("image")) group.image = ya.getImage("image");
        if (ya.hasKey("subgroups")) {
            ya.getList("subgroups");
            for (Object subgroupObject : ya.list) {
                GroupInfo subgroup = new GroupInfo();

                // Each subgroup element must be a map; anything else throws ClassCastException.
                Map subgroupData = (Map)subgroupObject;

                if (subgroupData.containsKey("defaultAction")) subgroup.defaultActionCode = (String)subgroupData.get("defaultAction");
                if (subgroupData.containsKey("name")) subgroup.name = (String)subgroupData.get("name");
                // Set even when the name key is absent, so code then holds the same value as name.
                subgroup.code = subgroup.name;
                group.subGroups.add(subgroup);
                Gdx.app.log("debug", "Added subgroup: " + subgroup.name);
            }
        }
        group.ID = results.getFreeID();
        group.name = entityName;
        group.code = entityCode;

        results.add(group);
    }
}
