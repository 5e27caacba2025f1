/*
 * Adds nothing to PyramideMap; it only types the side-view map manager.
 */
package pyramide9.archetypes.sidescroller;

import pyramide9.map.PyramideMap;

public class SideviewMap extends PyramideMap {
}
