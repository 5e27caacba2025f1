/*
 * Data-file node that replaces Node's neutral defaults with a stored name, group code, tags and
 * rating. name() falls back to the code when no name was read, and tags keep insertion order
 * without duplicates as long as they are added through addTag.
 */
package pyramide9.objects;

import java.util.ArrayList;
import java.util.List;

import org.newdawn.slick.util.Log;

/**
 * A node read from the data files: name, description, rating, group and tags.
 */
public class DataNode extends Node {
    public String name;
    public String description = "";
    public int rating = -1;
    public String groupCode = "";
    /**
     * Stays -1 until a loader resolves the group code against a group container.
     */
    public int groupID = -1;
    public String subGroupCode;
    public List<String> tags = new ArrayList<>();

    public void addTag(String tag) {
        if (!tags.contains(tag)) tags.add(tag);
    }

    @Override
    public String name() {
        return name != null ? name : code;
    }

    @Override
    public String getGroupCode() {
        return groupCode;
    }

    @Override
    public boolean hasTag(String seekTag) {
        return tags.contains(seekTag);
    }

    @Override
    public int getRating() {
        return rating;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public void outputTags() {
        Log.warn("tags of " + code + ": " + tags);
    }
}
