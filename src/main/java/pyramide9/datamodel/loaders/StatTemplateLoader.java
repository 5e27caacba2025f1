/*
 * Reads stat templates: each YAML entry becomes a StatInfoTemplate whose stat list is built from
 * maps with name and id keys. Each template stat draws its ID from the template's own container,
 * not from results.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;

import java.util.List;
import java.util.Map;

import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.map.StatInfoTemplate;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;

public class StatTemplateLoader extends DataNodeLoader<StatInfoTemplate> {

    public StatTemplateLoader(String fromPath) {
        super(fromPath);
        wildcardFileExtension = "stats";
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        StatInfoTemplate template = new StatInfoTemplate();

        template.ID = results.getFreeID();
        template.name = entityName;
        template.code = entityCode;

        if (ya.hasKey("stats")) {
            // Each element is taken as a map of strings; its id value becomes the stat code.
            List<Map<String, String>> list = ya.getList("stats");
            Gdx.app.log("debug","parse stats");
            NodeMapContainer<StatInfo> stats = new NodeMapContainer<>();
            for (Map<String, String> statMap : list) {
                StatInfo stat = new StatInfo();
                stat.name = statMap.get("name");
                stat.code = statMap.get("id");
                // IDs come from this template's own container, separate from results.
                stat.ID = stats.getFreeID();
                stats.add(stat);
                Gdx.app.log("debug","Added template stat: " + stat.name);
                // Reassigned on every pass to the same container, so after the loop statList holds
                // every stat read.
                template.statList = stats;
            }
            Gdx.app.log("debug","Added template: " + template.name);
            // Only entries with a stats key are added; others are parsed and then dropped.
            results.add(template);
        }
    }
}
