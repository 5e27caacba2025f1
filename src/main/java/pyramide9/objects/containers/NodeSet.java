package pyramide9.objects.containers;

import java.util.LinkedHashSet;

import pyramide9.objects.Node;

/**
 * A set of nodes (by identity) that can also be searched by code.
 */
public class NodeSet<t extends Node> extends LinkedHashSet<t> {

    public boolean containsByCode(String code) {
        for (t node : this) {
            // Returns on the first match. Several nodes may share a code, since the set compares
            // by identity.
            if (code.equals(node.code)) return true;
        }
        return false;
    }
}
