package pyramide9.preui.processors;

/**
 * Provider of named colours for a view; nothing is asked of it yet.
 */
public class ColourGenerator {
}
