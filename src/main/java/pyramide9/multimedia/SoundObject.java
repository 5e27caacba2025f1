package pyramide9.multimedia;

import com.badlogic.gdx.Gdx;

import org.newdawn.slick.util.Log;

public class SoundObject {

    public com.badlogic.gdx.audio.Sound track;
    public String code;

    /**
     * Default level applied to this sound.
     */
    public float volume = 0.08f;

    /**
     * Looks for a sound in the given path, if fails, won't play any sounds
     * (maybe it crashes)
     *
     * @param path
     */
    public SoundObject(String path) {

        Log.info("Sound: Looking for " + path);

        code = path;

        // A missing file leaves track null, so any caller must check track before playing.
        boolean validFile = Gdx.files.internal(path).exists();

        if (validFile) {
            track = Gdx.audio.newSound(Gdx.files.internal(path));
        } else {
            track = null;
            Log.info("Sound: Can't find " + path);
        }
    }

}
