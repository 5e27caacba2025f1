/*
 * Turns the NPC objects of a Tiled map into RPG creatures. Each matching object's pixel position
 * becomes a tile point, and its data property names the creature model to use.
 */
package pyramide9.archetypes.rpg.loaders;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.loaders.GenericMapObjectLoader;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.movement.Point;

public class MapCreatureLoader extends GenericMapObjectLoader<RPGCreature> {
	
	public NodeMapContainer<CreatureModelInfo> creatureList;
	public MapCreatureLoader(TiledMap setMap, NodeMapContainer<CreatureModelInfo> setCreatureList) {
		super(setMap);
		creatureList = setCreatureList;
	}
	
	/**
	 * Clears the loader's own result list and refills it, so the list returned here is replaced on
	 * the next call.
	 */
	public ArrayList<RPGCreature> load(float tileSizeX, float tileSizeY) {
		result.clear();
		for (MapObject object : map.getLayers().get("mapobjects").getObjects()) {
			// Only objects on the "mapobjects" layer whose type property is exactly "npc" are
			// used. Objects with no type are skipped too, because equals is called on the literal.
			if (!"npc".equals(object.getProperties().get("type", String.class))) continue;
			float x = object.getProperties().get("x", Float.class);
			float y = object.getProperties().get("y", Float.class);
			getProperty(object, "id");
			String type = getProperty(object, "data");
			// Map coordinates are in pixels with a bottom-left origin; convert to tiles from the top.
			Point point = new Point(x / (int)tileSizeX, getHeightInTiles() - (int)(y / tileSizeY) - 1);
			// The data property is the code used to look up the creature model in creatureList.
			result.add(new RPGCreature(point, creatureList.getByCode(type)));
		}
		return result;
	}
}
