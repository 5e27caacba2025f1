/*
 * Turns each parsed YAML entry into an ActionInfo and appends it to results. The constructor fixes
 * the file extension and the group container. parseYaml first lets the base class read the entry,
 * then copies the shared entity fields and resolves the group. It then merges file-wide tags,
 * requirements and effects, and finally reads the optional per-action keys, wrapping each script
 * string in a GroovyPyramideScript.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class ActionLoader extends DataNodeLoader<ActionInfo> {

    /**
     * May be null; parseYaml then marks the action as ungrouped instead of resolving a group.
     */
    public NodeMapContainer<GroupInfo> groups;

    public ActionLoader(String fromPath, TextureAtlas setAtlas, NodeMapContainer<GroupInfo> actionGroups) {
        super(fromPath, setAtlas);
        wildcardFileExtension = "actions";
        groups = actionGroups;
    }

    @Override
    protected void parseYaml(Object o) {
        super.parseYaml(o);
        parseDefinitions(results);
        ActionInfo action = new ActionInfo();
        parseCustomFields(results,action);
        action.ID = results.getFreeID();
        action.name = entityName;
        action.code = entityCode;
        action.description = entityDescription;
        action.rating = entityRating;
        // Without a group container the action gets groupCode "" and groupID -1 rather than a
        // setGroup lookup.
        if (groups!=null) setGroup(action,groups); else {
            action.groupCode = "";
            action.groupID = -1;
        }
        fillGlobalTags(); setTags(action);
        fillGlobalReqs();
        fillGlobalEffects();
        // Global effects go in before the entry's own effects script, so that script ends up last
        // in the list.
        action.reqs.addAll(globalReqs);
        action.effects.addAll(globalEffects);
        if (ya.hasKey("time")) { action.time = ya.getInteger("time"); }
        if (ya.hasKey("effects")) { action.effects.add(new GroovyPyramideScript(ya.getString("effects"))); }
        if (ya.hasKey("diff")) { action.difficultyScript = new GroovyPyramideScript(ya.getString("diff")); }
        if (ya.hasKey("success")) { action.successScript = new GroovyPyramideScript(ya.getString("success")); }
        if (ya.hasKey("fail")) { action.failScript = new GroovyPyramideScript(ya.getString("fail")); }
        if (ya.hasKey("adjust")) {
            // The return value is ignored; the loop reads ya.list, which is relied on to hold the
            // list just fetched.
            ya.getList("adjust");
            for (Object o2 : ya.list) {
                // Each element is cast to String, so a non-string entry throws ClassCastException.
                String s = (String) o2;
                action.statAdjustmentScript.add(new GroovyPyramideScript(s));
            }
        }
        Gdx.app.log("debug", "Added action: " + action.toString());
        results.add(action);
    }
}
