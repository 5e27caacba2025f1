/*
 * A tile map level that, once its assets load, reads the "mapobjects" layer into lookup tables
 * keyed by tile position: entrances, exits, floor items and interactions. Interactions are matched
 * by object name against definitions loaded from the level directory. Movement code then asks what
 * lies on a move's destination tile through getExit, getHotspot and getInteraction. After loading,
 * the visible grid holds one float per tile, and calcFov rebuilds it from the given creatures'
 * fields of view. Each loader does nothing when the map has no "mapobjects" layer.
 */
package pyramide9.archetypes.rpg.model.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pyramide9.archetypes.rpg.loaders.GenericInteractionLoader;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.datamodel.items.Item;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.objects.containers.NodeMapContainer;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.Point;

public class Floor extends PyramideMap
{
	/**
	 * Entrance tiles in the order read from the map, followed by two fixed points appended after
	 * loading.
	 */
	final public List<Point> entrances;
	final public Map<Point, MapObject> exits;
	final public Map<Point, Hotspot> hotspots;
	final public Map<Point, Item> items;
	final public Map<Point, GenericInteraction> interactionsMap;

	private final TiledMapModel model;

	/**
	 * Replaced by the loaded set only when the level's interaction directory exists; otherwise it
	 * stays empty, and each interaction object is then logged as unknown and skipped.
	 */
	public NodeMapContainer<GenericInteraction> interactions = new NodeMapContainer<>();

	public Floor(String loadDir, String setPath, TiledMapModel model)
	{
		super(loadDir, setPath);
		this.entrances = new ArrayList<>();
		exits = new HashMap<>();
		hotspots = new HashMap<>();
		items = new HashMap<>();
		interactionsMap = new HashMap<>();
		this.model = model;
	}

	public Floor(TiledMapModel model)
	{
		this(null, null, model);
	}

	private void loadEntrances()
	{
		if (map.getLayers().get("mapobjects") != null)
		{
			for (MapObject obj : map.getLayers().get("mapobjects").getObjects())
			{
				if (!"entrance".equals(obj.getProperties().get("type", String.class)))
				{
					continue;
				}

				Point extractedPos = getMapObjectPoint(obj);

				Gdx.app.log("debig", "loaded entrance at " + extractedPos.toString());

				entrances.add(extractedPos);
			}
		}
	}

	@Override public void onAssetsLoaded(AssetManager assetManager)
	{
		super.onAssetsLoaded(assetManager);
		loadHotspots();
		loadEntrances();
		loadItems();
		loadMapObjects();

		// Appended after the entrances read from the map, so these two always come last.
		entrances.add(new Point(19, 19));
		entrances.add(new Point(20, 19));

		// One row per tile row, with every tile fully visible (1F) until calcFov first runs.
		for (int y = 0; y < getHeightInTiles(); y++)
		{
			visible.add(new ArrayList<Float>());
			for (int x = 0; x < getWidthInTiles(); x++)
			{
				visible.get(y).add(1F);
			}
		}
	}

	public void calcFov(List<RPGCreature> entityArray)
	{
		// Reset visibility before recomputing it from each creature.
		for (List<Float> list : visible)
		{
			list.clear();
			for (int x = 0; x < getWidthInTiles(); x++)
			{
				list.add(0F);
			}
		}

		// Visibility from all the creatures accumulates in the one grid, and each sweep reaches 12
		// tiles.
		for (RPGCreature ent : entityArray)
		{
			currentFovCreature = ent;
			fov.visitFieldOfView(this, ent.position.x, ent.position.y, 12);
		}
	}

	private void loadCreatures()
	{

	}

	private void loadItems()
	{
		if (map.getLayers().get("mapobjects") != null)
		{
			for (MapObject obj : map.getLayers().get("mapobjects").getObjects()
			                        .getByType(MapObject.class))
			{
				MapProperties objProperties = obj.getProperties();

				if (!"item".equals(objProperties.get("type", String.class)))
				{
					continue;
				}

				// The data property holds the item's code in the shared item catalogue, and the
				// new Item is built from that entry.
				Item item = new Item(RPGModelDataProvider.instance().items
						                     .getByCode(objProperties.get("data", String.class)));
				item.position = getMapObjectPoint(obj);
				// Amount defaults to 1 when the object has no amount property.
				if (objProperties.containsKey("amount"))
				{
					item.amount = objProperties.get("amount", Integer.class);
				}
				else
				{
					item.amount = 1;
				}

				// Keyed by tile, so a later item on the same tile replaces an earlier one.
				items.put(item.position, item);
			}
		}
	}

	private void loadMapObjects()
	{
		if (map.getLayers().get("mapobjects") != null)
		{
			// Only rectangle objects count as exits; each is stored at the tile of its position,
			// and a later exit on that tile replaces an earlier one.
			for (RectangleMapObject obj : map.getLayers().get("mapobjects").getObjects()
			                                 .getByType(RectangleMapObject.class))
			{
				MapProperties objProperties = obj.getProperties();

				if ("exit".equals(objProperties.get("type", String.class)))
				{
					parseExit(obj);
				}
			}
		}
	}

	/**
	 * Converts an object's pixel position to a tile. With 32-pixel tiles on a 40-row map, x 64 and
	 * y 96 give column 2 and row 40 - 3 - 1 = 36; integer division puts any pixel inside a tile on
	 * that tile.
	 */
	private Point getMapObjectPoint(MapObject obj)
	{
		int x = obj.getProperties().get("x", Float.class).intValue();
		int y = obj.getProperties().get("y", Float.class).intValue();

		// Pixel coordinates to tile coordinates, with the y axis flipped.
		return new Point(x / getTileWidth(),
		                 getHeightInTiles() - y / getTileHeight() - 1);
	}

	private void parseExit(MapObject obj)
	{
		exits.put(getMapObjectPoint(obj), obj);
	}

	/**
	 * Loads the interaction definitions, then fills interactionsMap. Each tile touched by an
	 * interaction rectangle, and the position tile of each interaction object, gets the definition
	 * that matches the object's name.
	 */
	private void loadHotspots()
	{
		String filePath = loadDir + "/interactions2/";
		Gdx.app.log("debug", "Trying path: " + filePath);
		if (Gdx.files.internal(filePath).exists())
		{
			GenericInteractionLoader loader = new GenericInteractionLoader(filePath + "*");
			interactions = loader.load();
		}

		if (map.getLayers().get("mapobjects") != null)
		{
			for (RectangleMapObject obj : map.getLayers().get("mapobjects").getObjects()
			                                 .getByType(RectangleMapObject.class))
			{
				MapProperties objProperties = obj.getProperties();

				if (!"interaction".equals(objProperties.get("type", String.class)))
				{
					continue;
				}

				Gdx.app.log("debug", "extracting interaction: " + obj.getName());

				GenericInteraction fullInteraction = interactions.getByCode(obj.getName());

				// Names with no loaded definition are logged and skipped, so their tiles stay
				// unset.
				if (fullInteraction == null)
				{
					Gdx.app.error("error", "Unknown interaction: " + obj.getName());
					continue;
				}

				// Map object coordinates are in pixels.
				int x = objProperties.get("x", Float.class).intValue();
				int y = objProperties.get("y", Float.class).intValue();

				// Map objects are absolute-sized.
				int width = (int) obj.getRectangle().getWidth();
				int height = (int) obj.getRectangle().getHeight();

				// Walks every pixel of the rectangle and maps each to its tile, so each tile the
				// rectangle touches is marked. With 32-pixel tiles and 10 rows, x 32, y 0, width
				// 64 and height 32 mark tiles (1,9) and (2,9).
				for (int xx = x; xx < x + width; xx++)
				{
					for (int yy = y; yy < y + height; yy++)
					{
						Point extractedPos = new Point(xx / getTileWidth(),
						                               getHeightInTiles() - yy / getTileHeight() - 1);

						interactionsMap.put(extractedPos, fullInteraction);
					}
				}
			}

			// This pass covers every interaction object, rectangles included, and adds each one's
			// position tile; for an object already handled above, it writes the same definition
			// again.
			for (MapObject obj : map.getLayers().get("mapobjects").getObjects()
			                        .getByType(MapObject.class))
			{
				MapProperties objProperties = obj.getProperties();

				if (!"interaction".equals(objProperties.get("type", String.class)))
				{
					continue;
				}

				GenericInteraction fullInteraction = interactions.getByCode(obj.getName());

				if (fullInteraction == null)
				{
					Gdx.app.error("error", "Unknown interaction: " + obj.getName());
					continue;
				}

				interactionsMap.put(getMapObjectPoint(obj), fullInteraction);
			}
		}
	}

	/**
	 * Null when no hotspot is on the destination tile or the hotspot there is disabled.
	 */
	public Hotspot getHotspot(Move move)
	{
		if (hotspots.containsKey(move.to) && hotspots.get(move.to).enabled)
		{
			return hotspots.get(move.to);
		}
		return null;
	}

	/**
	 * Null when the destination tile holds no exit.
	 */
	public MapObject getExit(Move move)
	{
		if (exits.containsKey(move.to))
		{
			return exits.get(move.to);
		}
		return null;
	}

	/**
	 * Null when the destination tile has no interaction or it has been disabled.
	 */
	public GenericInteraction getInteraction(Move move)
	{
		if (interactionsMap.containsKey(move.to) && interactionsMap.get(move.to).isEnabled)
		{
			return interactionsMap.get(move.to);
		}
		return null;
	}

	/**
	 * Recomputes visibility from the creatures the model returns from getPCCreatures.
	 */
	public void calcFov()
	{
		calcFov(model.getPCCreatures());
	}

	public void removeItem(Point position)
	{
		items.remove(position);
	}

	/**
	 * When the item's position has no entry, logs it along with every stored entry; the removal
	 * then changes nothing.
	 */
	public void removeItem(Item item)
	{
		if (!items.containsKey(item.position))
		{
			Gdx.app.error("error", "Unknown position: " + item.position);
			for (Map.Entry<Point, Item> entity : items.entrySet())
			{
				Gdx.app.error("error", entity.toString());
			}
		}
		items.remove(item.position);
	}
}
