/*
 * Holds one shared jukebox: load scans data/music/ and keys each file's MusicObject by its base
 * name, and play starts a track looping after stopping whichever track was playing. Nothing plays
 * while isEnabled is false, and unknown names or missing files are ignored.
 */
package pyramide9.multimedia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;

/**
 * Background-music jukebox: the tracks of data/music/ keyed by file basename, one looping at a time.
 */
public class Music {

    private static final Music INSTANCE = new Music();

    public boolean isEnabled = false;
    /**
     * Volume used by play(String), on the 0 to 1 scale of libGDX music.
     */
    public float volume = 0.5f;

    private final HashMap<String, MusicObject> tracks = new HashMap<>();
    private MusicObject current = null;

    public static Music instance() {
        return INSTANCE;
    }

    public void load() {
        for (FileHandle file : Gdx.files.internal("data/music/").list()) {
            tracks.put(file.nameWithoutExtension(), new MusicObject(file.path()));
        }
    }

    public void play(String name) {
        // An unknown name gives null, which the overload ignores.
        play(tracks.get(name), volume);
    }

    public void play(MusicObject track, float volume) {
        if (!isEnabled || track == null || track.track == null) {
            return;
        }
        // Stopping first keeps only one track playing at a time.
        stop();
        current = track;
        track.track.setLooping(true);
        track.track.setVolume(volume);
        track.track.play();
    }

    public void stop() {
        // current is set only to a track whose player is non-null, so stop can call it directly.
        if (current != null) {
            current.track.stop();
            current = null;
        }
    }
}
