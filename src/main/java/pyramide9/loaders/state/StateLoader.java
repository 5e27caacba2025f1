package pyramide9.loaders.state;

import pyramide9.mvc.states.PyramideState;

/**
 * Turns a state description file into a ready PyramideState.
 */
public interface StateLoader {
    /**
     * Implementations return a state that is already set up for use.
     */
    PyramideState load(String file);
}
