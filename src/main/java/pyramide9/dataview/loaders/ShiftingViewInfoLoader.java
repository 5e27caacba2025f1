/*
 * Loader that reads a YAML node describing a frame sequence and builds a ShiftingViewInfo whose
 * frames are the image files in data/img/ sharing the given name prefix. It sets the YAML node
 * itself rather than calling the base parse, then adds the result to results.
 */
package pyramide9.dataview.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

import pyramide9.dataview.ShiftingViewInfo;
import pyramide9.dataview.ViewInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.containers.NodeMapContainer;

public class ShiftingViewInfoLoader extends DataNodeLoader<ShiftingViewInfo> {

    public NodeMapContainer listOfModelInfo;

    public ShiftingViewInfoLoader(String fromPath, TextureAtlas setAtlas, NodeMapContainer setListofModelInfo) {
        super(fromPath, setAtlas);
        this.listOfModelInfo = setListofModelInfo;
        this.wildcardFileExtension = "animation";
    }

    @Override
    public void parseYaml(Object y) {
        ya.setNextYamlNode(y);

        entityCode = ya.getString("id");
        // The integer delay is divided by 100 below, so a delay of 25 becomes a frameDelay of
        // 0.25.
        float frameDelay = ya.getInteger("delay");
        String prefix = ya.getString("prefix");
        float scale;
        // Scale defaults to 1.0 when the key is absent.
        if (ya.hasKey("scale"))
            scale = ya.getFloat("scale");
        else
            scale = 1.0f;

        ShiftingViewInfo info = new ShiftingViewInfo();
        info.scale = scale;
        info.setCode(entityCode);
        info.frameDelay = frameDelay / 100;

        setTags(info);
        String imagePath = "data/img/";
        FileHandle dirHandle = Gdx.files.internal(imagePath);

        ArrayList<FileHandle> files = new ArrayList<>();
        Gdx.app.log("debug", "Process prefix: " + prefix);
        // every file in the image folder whose name starts with the prefix becomes a frame
        for (FileHandle entry: dirHandle.list()) {
            if (entry.name().startsWith(prefix)) {
                info.frames.add(new ViewInfo(entry));
                Gdx.app.log("debug", "Added frame: " + entry.path());
            }
        }

        results.add(info);
    }
}
