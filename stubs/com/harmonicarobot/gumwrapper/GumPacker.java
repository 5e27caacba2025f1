/*
 * Stands in for GumPacker (com.harmonicarobot.gumwrapper; not served by any registry): packs the data folder into one
 * archive file, here a plain zip. Own code, written from the caller (Preflight).
 */
package com.harmonicarobot.gumwrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes every file under dataDir into the zip file outFile, named by its path relative to dataDir.
 */
public class GumPacker {

    public static void pack(String dataDir, String outFile) throws IOException {
        Path root = Paths.get(dataDir);
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        try (OutputStream out = Files.newOutputStream(Paths.get(outFile));
             ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(root.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        }
    }
}
