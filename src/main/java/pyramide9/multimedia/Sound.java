/*
 * Keeps one shared table of sound effects, filled by load from every file in data/sound/ under its
 * base name. play looks a name up and plays it at that sound's own volume; unknown names and
 * sounds without a loaded track do nothing.
 */
package pyramide9.multimedia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;

/**
 * Sound effects: the files of data/sound/ keyed by file basename.
 */
public class Sound {

    private static final Sound INSTANCE = new Sound();

    private final HashMap<String, SoundObject> sounds = new HashMap<>();

    public static Sound instance() {
        return INSTANCE;
    }

    public void load() {
        // Two files with the same base name share a key, and the one listed later replaces the
        // earlier.
        for (FileHandle file : Gdx.files.internal("data/sound/").list()) {
            sounds.put(file.nameWithoutExtension(), new SoundObject(file.path()));
        }
    }

    public void play(String name) {
        SoundObject sound = sounds.get(name);
        if (sound != null && sound.track != null) {
            sound.track.play(sound.volume);
        }
    }
}
