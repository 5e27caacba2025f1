package pyramide9.processors.map;

/**
 * Placeholder for spawning NPCs onto the current map; nothing uses it yet.
 */
public class CreatureSpawner {
}
