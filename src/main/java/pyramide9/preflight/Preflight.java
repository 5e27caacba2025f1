/*
 * A build step that packs images from dataDir/img into an atlas named packed in dataDir/imgpacked,
 * with pages up to 2048 pixels square, then calls GumPacker to produce game.dat from dataDir.
 */
package pyramide9.preflight;

import com.badlogic.gdx.tools.texturepacker.TexturePacker;
import com.harmonicarobot.gumwrapper.GumPacker;

import java.io.IOException;

public class Preflight {

	private static void regenerateAtlases(String dataDir) {
		TexturePacker.Settings settings = new TexturePacker.Settings();
		settings.maxWidth = 2048;
		settings.maxHeight = 2048;
		TexturePacker.process(settings, dataDir + "/img", dataDir + "/imgpacked", "packed");
	}
	

	public static void run(String dataDir) throws IOException {
		regenerateAtlases(dataDir);
		GumPacker.pack(dataDir, "game.dat");
	}
	
	public static void main(String[] args) throws IOException {
		// A relative path, resolved against the working directory.
		Preflight.run("data");
	}

}
