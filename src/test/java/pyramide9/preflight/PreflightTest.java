/*
 * Runs Preflight on the real data directory and checks that the atlas was rewritten, that it holds
 * exactly one region per PNG under data/img, and that game.dat is a zip holding data/ entries by
 * relative path.
 */
package pyramide9.preflight;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

/** Preflight on the real data/: data/img -> data/imgpacked/packed.atlas, data/ -> game.dat. */
class PreflightTest {

    @Test
    void packsImagesIntoTheAtlasAndDataIntoGameDat() throws Exception {
        // Deleting first means the zip checks below can only pass on a freshly written file.
        new File("game.dat").delete();
        // The start time is rounded down to a whole second, so a modification time kept in whole
        // seconds still does not compare as earlier.
        long start = System.currentTimeMillis() / 1000 * 1000;
        Preflight.main(new String[0]);

        File atlas = new File("data/imgpacked/packed.atlas");
        assertTrue(atlas.lastModified() >= start);
        Set<String> regions = new HashSet<>();
        for (TextureAtlasData.Region r : new TextureAtlasData(new FileHandle(atlas), new FileHandle("data/imgpacked"), false).getRegions()) {
            // Indexed regions get a "_index" suffix, so they compare against PNG names that end
            // that way.
            regions.add(r.index < 0 ? r.name : r.name + "_" + r.index);
        }
        Path img = Paths.get("data/img");
        Set<String> images;
        try (Stream<Path> walk = Files.walk(img)) {
            // Each PNG's path relative to data/img, without ".png", is the region name expected
            // for it.
            images = walk.filter(p -> p.toString().endsWith(".png"))
                    .map(p -> img.relativize(p).toString().replaceAll("\\.png$", "")).collect(Collectors.toSet());
        }
        assertTrue(images.contains("blank"));
        // Equality means every image was packed and the atlas holds nothing else.
        assertEquals(images, regions);
        try (ZipFile dat = new ZipFile("game.dat")) {
            assertNotNull(dat.getEntry("states/mainmenu.yml"));
            assertNotNull(dat.getEntry("imgpacked/packed.atlas"));
        }
    }
}
