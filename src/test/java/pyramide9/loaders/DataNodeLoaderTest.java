/*
 * Tests DataNodeLoader on test resources: one file whose documents each become a node with code,
 * name, tags, group and custom values, and a folder wildcard that keeps only files with a set
 * extension.
 */
package pyramide9.loaders;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pyramide9.HeadlessGdx;
import pyramide9.objects.DataNode;
import pyramide9.objects.containers.NodeMapContainer;

class DataNodeLoaderTest {

    @BeforeAll
    static void startGdx() {
        HeadlessGdx.start();
    }

    @Test
    void readsEachDocumentAsOneNode() {
        NodeMapContainer<DataNode> nodes = new DataNodeLoader<>("nodes/a.datanodes").load();
        DataNode energy = nodes.getByCode("energy");
        assertEquals(2, nodes.size());
        assertEquals("Energy", energy.name());
        assertTrue(energy.hasTag("fuel"));
        assertEquals("power", energy.getGroupCode());
        assertEquals(3, energy.getCustomValue("weight"));
        // getByID looks nodes up by number rather than code; ID 1 belongs to water.
        assertEquals("water", nodes.getByID(1).code);
    }

    @Test
    void wildcardReadsOnlyFilesWithTheExtension() throws Exception {
        // The wildcard is built on the file-system path of the test resources folder.
        String dir = new File(getClass().getResource("/nodes").toURI()).getPath();
        DataNodeLoader<DataNode> loader = new DataNodeLoader<>(dir + "/*");
        // Set before load, so only files ending in datanodes are read and the node coded skipped
        // is left out.
        loader.wildcardFileExtension = "datanodes";
        NodeMapContainer<DataNode> nodes = loader.load();
        assertEquals(2, nodes.size());
        assertTrue(nodes.containsWithCode("water"));
        assertFalse(nodes.containsWithCode("skipped"));
    }
}
