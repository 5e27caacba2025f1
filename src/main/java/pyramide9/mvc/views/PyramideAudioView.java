/*
 * Thin view over the `Music` and `Sound` singletons. Tracks and sounds play by name, and a
 * `MusicObject` plays at the singleton's current volume.
 */
package pyramide9.mvc.views;

import pyramide9.multimedia.Music;
import pyramide9.multimedia.MusicObject;
import pyramide9.multimedia.Sound;

public class PyramideAudioView {

    public void init() {
    }

    public void show() {
    }

    public void playMusic(String name) {
        Music.instance().play(name);
    }

    public void playMusic(MusicObject musicTrack) {
        Music.instance().play(musicTrack, Music.instance().volume);
    }

    public void playSound(String name) {
        Sound.instance().play(name);
    }
}
