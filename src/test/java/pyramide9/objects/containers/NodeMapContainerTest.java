/*
 * Checks lookup by code and id, the free id after ids 0 and 3 (it is 4), and that removing an
 * unknown code or id leaves all three nodes in place, the id-less one included.
 */
package pyramide9.objects.containers;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import pyramide9.objects.Node;

class NodeMapContainerTest {

    private static Node node(int id, String code) {
        Node node = new Node();
        node.ID = id;
        node.code = code;
        return node;
    }

    @Test
    void findsByCodeAndIdAndGivesAFreeId() {
        NodeMapContainer<Node> nodes = new NodeMapContainer<>();
        Node a = node(0, "a"), b = node(3, "b");
        nodes.add(a);
        nodes.add(b);
        nodes.add(new Node());
        assertSame(b, nodes.getByCode("b"));
        assertSame(a, nodes.getByID(0));
        assertFalse(nodes.containsWithID(-1));
        assertEquals(4, nodes.getFreeID());
        nodes.removeByCode("x");
        nodes.removeByID(9);
        assertEquals(3, nodes.size(), "unknown code and id remove nothing");
    }
}
