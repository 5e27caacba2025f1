package pyramide9.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import pyramide9.mvc.PyramideGame;

/**
 * Desktop start: an LWJGL3 window on the game, opened on the main menu of data/states/mainmenu.yml.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pyramide");
        config.setWindowedMode(1024, 768);
        new Lwjgl3Application(new PyramideGame() {
            @Override
            public void create() {
                super.create();
                loadConfig();
                loadAllData();
                // the program's states: one attachState line each, before the menu that leads to them
                setScreen(loadState("data/states/mainmenu.yml"));
            }
        }, config);
    }
}
