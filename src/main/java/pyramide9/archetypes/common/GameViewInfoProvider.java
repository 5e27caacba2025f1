/*
 * Lazy singleton for the game-wide view data. The first instance() call runs both loaders, and
 * every later call returns the same object with the same public containers. Callers share these
 * containers rather than getting copies.
 */
package pyramide9.archetypes.common;

import pyramide9.dataview.AnimationViewInfo;
import pyramide9.dataview.ViewInfo;
import pyramide9.dataview.loaders.AnimationViewInfoLoader;
import pyramide9.dataview.loaders.GameViewInfoLoader;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.preui.UiManager;

/**
 * The game-wide images (data/view-game/*) and animations (data/animation/*), loaded on first use.
 * Needs the UiManager atlas to be set.
 */
public class GameViewInfoProvider {
    private static GameViewInfoProvider _instance;

    public NodeMapContainer<ViewInfo> gameViewInfoList;
    public NodeMapContainer<AnimationViewInfo> animationViewInfoList;

    private GameViewInfoProvider() {
        // Only the image loader is given the atlas. The animation loader reads its files without
        // it.
        gameViewInfoList = new GameViewInfoLoader("data/view-game/*", UiManager.instance().atlas()).load();
        animationViewInfoList = new AnimationViewInfoLoader("data/animation/*").load();
    }

    public static GameViewInfoProvider instance() {
        // The check and creation have no locking, so the single instance depends on calls coming
        // from one thread.
        if (_instance == null) {
            _instance = new GameViewInfoProvider();
        }
        return _instance;
    }
}
