/*
 * Base model object with a numeric ID, a code and integer and string custom fields; its
 * NodeInterface methods return neutral defaults (empty group code, no tags, rating -1) for
 * subclasses to override. name() is the code, and toString and extendedName both go through
 * name(), so a subclass overriding name() changes all three.
 */
package pyramide9.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every stored model object: an ID, a code and custom values. Identity equality on purpose.
 */
public class Node implements NodeInterface {
    /**
     * Stays -1 until a loader assigns one.
     */
    public int ID = -1;
    public int UID;
    public String code;
    /** custom fields declared with "define" in the data files */
    public Map<String, Integer> customInts = new HashMap<>();
    public Map<String, String> customStrings = new HashMap<>();

    @Override
    public int getID() {
        return ID;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getGroupCode() {
        return "";
    }

    @Override
    public boolean hasTag(String seekTag) {
        return false;
    }

    @Override
    public int getRating() {
        return -1;
    }

    @Override
    public int getCustomValue(String customCode) {
        // An undeclared or unset integer field reads as 0, so it cannot be told apart from a
        // stored 0.
        return customInts.getOrDefault(customCode, 0);
    }

    @Override
    public String extendedName() {
        return name();
    }

    @Override
    public String name() {
        return code;
    }

    @Override
    public void outputTags() {
    }

    @Override
    public List<String> getTags() {
        // A new empty list on each call, so adding to it changes nothing on the node.
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return name();
    }
}
