package pyramide9.preflight;

import com.badlogic.gdx.tools.texturepacker.TexturePacker;
import com.harmonicarobot.gumwrapper.GumPacker;

import java.io.IOException;

public class Preflight {

	private static void regenerateAtlases() {
		TexturePacker.Settings settings = new TexturePacker.Settings();
		settings.maxWidth = 2048;
		settings.maxHeight = 2048;
		TexturePacker.process(settings, "data/img", "data/imgpacked", "packed");
	}
	

	public static void run(String dataDir) throws IOException {
		regenerateAtlases();
		GumPacker.pack(dataDir, "game.dat");
	}
	
	public static void main(String[] args) throws IOException {
		Preflight.run("data");
	}

}
