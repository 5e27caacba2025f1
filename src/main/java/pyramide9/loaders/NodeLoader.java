/*
 * Base loader that reads a YAML file, or a whole folder, into a NodeMapContainer and hands each
 * document to parseYaml. load resolves the path, sorts the contents of a wildcard folder by file
 * name and calls parseFile for each matching file. parseFile streams all documents of a file and
 * passes each non-empty one on. The shared YamlLoader holds the current document, so subclasses
 * read keys only inside parseYaml after super.parseYaml has set it.
 */
package pyramide9.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.Reader;
import java.util.Arrays;
import java.util.Comparator;

import org.newdawn.slick.util.Log;
import org.yaml.snakeyaml.Yaml;

import pyramide9.objects.Node;
import pyramide9.objects.containers.NodeMapContainer;

/**
 * Reads nodes from YAML files, one entity per document ("---").
 * A path ending in "*" reads every file of the folder with the extension wildcardFileExtension.
 */
public abstract class NodeLoader<T extends Node> {
    protected String path;
    public String wildcardFileExtension;
    protected NodeMapContainer<T> results = new NodeMapContainer<>();
    /**
     * One reader for every document; setNextYamlNode repoints it, so values read from it belong to
     * the entry being parsed.
     */
    protected YamlLoader ya = new YamlLoader();
    protected String entityCode, entityName;

    public NodeLoader(String fromPath) {
        path = fromPath;
    }

    /** reads the keys every entity has; subclasses add their node */
    protected void parseYaml(Object node) {
        ya.setNextYamlNode(node);
        entityCode = ya.getString("id");
        entityName = ya.getString("name");
    }

    /** registers custom fields of the "define" list: "integer field" or "string field" */
    protected void parseDefinitions(NodeMapContainer<T> result) {
        if (!ya.hasKey("define")) return;
        for (Object definition : ya.getList("define")) {
            // An entry such as "integer strength" registers strength as an integer field; a first
            // word other than integer or string is ignored.
            String[] words = ((String) definition).split(" ");
            if (words[0].equals("integer")) result.addCustomValueInt(words[1]);
            if (words[0].equals("string")) result.addCustomValueString(words[1]);
        }
    }

    public NodeMapContainer<T> load() {
        // With no path, the empty container is returned and nothing is read.
        if (path == null) return results;
        boolean wildcard = path.endsWith("*");
        FileHandle handle = Gdx.files.internal(wildcard ? path.substring(0, path.length() - 1) : path);
        if (!handle.exists()) {
            Log.warn("Missing data: " + path);
        } else if (wildcard) {
            FileHandle[] files = handle.list();
            // Sorting by name fixes the order in which files, and so their entries, are parsed.
            Arrays.sort(files, new Comparator<FileHandle>() {
                public int compare(FileHandle a, FileHandle b) {
                    return a.name().compareTo(b.name());
                }
            });
            for (FileHandle file : files) {
                // When wildcardFileExtension is null no file matches and nothing is read.
                if (file.extension().equals(wildcardFileExtension)) parseFile(file);
            }
        } else {
            parseFile(handle);
        }
        return results;
    }

    protected void parseFile(FileHandle file) {
        // lastFile is set before parsing so that code handling this file's entries can see its
        // name.
        ya.lastFile = file.nameWithoutExtension();
        Reader reader = file.reader("UTF-8");
        try {
            for (Object document : new Yaml().loadAll(reader)) {
                // Empty documents, such as one after a trailing "---", come back null and are
                // skipped.
                if (document != null) parseYaml(document);
            }
        } finally {
            // The reader is closed even when a document fails to parse.
            StreamUtils.closeQuietly(reader);
        }
    }
}
