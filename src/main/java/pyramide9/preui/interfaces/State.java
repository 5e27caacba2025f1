package pyramide9.preui.interfaces;

/**
 * Each Type of controller needs a different State
 */
public interface State {
    
}
