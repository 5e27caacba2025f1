package pyramide9.multimedia;

import com.badlogic.gdx.Gdx;

import org.newdawn.slick.util.Log;

/**
 * A music track; track stays null when the file is missing, and then nothing plays.
 */
public class MusicObject {

    public com.badlogic.gdx.audio.Music track;
    public String code;

    public MusicObject(String path) {
        Log.info("Music: Looking for " + path);

        // code holds the full path, not the basename that Music uses as its key.
        code = path;

        if (Gdx.files.internal(path).exists()) {
            // Created only when the file exists, so a null track marks a missing file.
            track = Gdx.audio.newMusic(Gdx.files.internal(path));
        } else {
            track = null;
            Log.info("Music: Can't play " + path);
        }
    }
}
