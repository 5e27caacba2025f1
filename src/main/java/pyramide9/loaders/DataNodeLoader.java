/*
 * Extends the YAML node loader so that each entry also yields a description, a rating, tags, group
 * codes and the custom fields listed under "define". Before each file is parsed, parseFile clears
 * the global header state, so globaltags, globalgroup and globalsubgroup read in one entry carry
 * over only to later entries of the same file. When the runtime class is exactly this loader,
 * parseYaml builds and stores a DataNode itself. Subclasses reuse setTags, setGroup, the
 * fillGlobal methods and parseCustomFields for their own node types.
 */
package pyramide9.loaders;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.List;

import pyramide9.datamodel.GroupInfo;
import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * Reads DataNodes: id, name, desc, rating, tags, groups, custom fields and the sticky "global" header keys.
 * Used as is, every entry becomes a plain DataNode.
 */
public class DataNodeLoader<T extends DataNode> extends NodeLoader<T> {
    protected String entityDescription;
    protected int entityRating;
    /**
     * Header state that persists from entry to entry within one file; parseFile resets it.
     */
    protected List<String> globalTags = new ArrayList<>();
    protected List<GroovyPyramideScript> globalReqs = new ArrayList<>(), globalEffects = new ArrayList<>();
    protected String globalGroup, globalSubGroup;

    public DataNodeLoader(String fromPath) {
        super(fromPath);
    }

    public DataNodeLoader(String fromPath, TextureAtlas atlas) {
        super(fromPath);
        // Images of entries read by this loader come from this atlas instead of the UiManager one.
        ya.atlas = atlas;
    }

    /** the global header keys hold for one file */
    @Override
    protected void parseFile(FileHandle file) {
        globalTags = new ArrayList<>();
        globalReqs = new ArrayList<>();
        globalEffects = new ArrayList<>();
        globalGroup = null;
        globalSubGroup = null;
        // The reset must come before super.parseFile, which parses every document of the file in
        // turn.
        super.parseFile(file);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void parseYaml(Object node) {
        super.parseYaml(node);
        // An entry without desc gets "" and one without rating gets -1, matching the DataNode
        // defaults.
        entityDescription = ya.hasKey("desc") ? ya.getString("desc") : "";
        entityRating = ya.hasKey("rating") ? ya.getInteger("rating") : -1;
        // Subclasses call super.parseYaml only for the shared keys and build their own node;
        // stopping here keeps a plain DataNode from also being added for them.
        if (getClass() != DataNodeLoader.class) return;
        // Definitions are registered before parseCustomFields, so a field defined in this very
        // entry is read from it too.
        parseDefinitions(results);
        DataNode data = new DataNode();
        data.ID = results.getFreeID();
        data.code = entityCode;
        data.name = entityName;
        data.description = entityDescription;
        data.rating = entityRating;
        // globaltags is read before setTags, so an entry that sets them also gets them itself.
        fillGlobalTags();
        setTags(data);
        // No group container is passed, so only the codes are set and groupID stays -1.
        setGroup(data, null);
        parseCustomFields(results, data);
        results.add((T) data);
    }

    protected void setTags(DataNode node) {
        if (ya.hasKey("tags")) {
            for (Object tag : ya.getList("tags")) node.addTag((String) tag);
        }
        // Global tags are added after the entry's own tags; addTag skips duplicates, so a tag in
        // both lists appears once.
        for (String tag : globalTags) node.addTag(tag);
    }

    @SuppressWarnings("unchecked")
    protected void fillGlobalTags() {
        // Replaces the whole list rather than appending, so a later globaltags key drops the
        // earlier tags.
        if (ya.hasKey("globaltags")) globalTags = new ArrayList<>(ya.getList("globaltags"));
    }

    protected void fillGlobalReqs() {
        if (!ya.hasKey("globalreqs")) return;
        // Appends, so globalreqs from several entries of one file accumulate; each script is
        // compiled as it is read.
        for (Object script : ya.getList("globalreqs")) globalReqs.add(new GroovyPyramideScript((String) script));
    }

    protected void fillGlobalEffects() {
        if (!ya.hasKey("globaleffects")) return;
        for (Object script : ya.getList("globaleffects")) globalEffects.add(new GroovyPyramideScript((String) script));
    }

    /** sets group and subgroup codes (keys group/subgroup, else globalgroup/globalsubgroup); the group ID only when groups are given */
    protected void setGroup(DataNode node, NodeMapContainer<GroupInfo> groups) {
        // The global keys are updated before the fallback is chosen, so an entry with globalgroup
        // but no group uses its own global value.
        if (ya.hasKey("globalgroup")) globalGroup = ya.getString("globalgroup");
        if (ya.hasKey("globalsubgroup")) globalSubGroup = ya.getString("globalsubgroup");
        String group = ya.hasKey("group") ? ya.getString("group") : globalGroup;
        if (group != null) {
            node.groupCode = group;
            // With groups given, the ID is looked up in them by the same code.
            if (groups != null) node.groupID = groups.getByCode(group).ID;
        }
        // Unlike the group code, the subgroup code is overwritten even when both keys are missing,
        // which leaves it null.
        node.subGroupCode = ya.hasKey("subgroup") ? ya.getString("subgroup") : globalSubGroup;
    }

    /** stores the values of the fields declared with "define" on the node */
    protected void parseCustomFields(NodeMapContainer<T> result, DataNode node) {
        // Only declared fields are copied; an integer field whose key is missing stays out of
        // customInts, so Node.getCustomValue later returns 0 for it.
        for (String field : result.customValuesInt) {
            if (ya.hasKey(field)) node.customInts.put(field, ya.getInteger(field));
        }
        for (String field : result.customValuesString) {
            if (ya.hasKey(field)) node.customStrings.put(field, ya.getString(field));
        }
    }
}
