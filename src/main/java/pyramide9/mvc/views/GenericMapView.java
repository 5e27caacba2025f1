/*
 * Draws a Tiled map through an orthographic camera, with creature actors on a scene2d stage that
 * shares that camera, and turns mouse input into tile or creature clicks for a
 * `GenericMapController`. `init` builds the mouse stage, label pool and line-of-sight calculator,
 * builds the renderer and camera if the map is not yet flagged, then wires scrolling and clicks.
 * `onAssetsLoaded` reads the tile sizes and builds the path overlay. Screen, stage and tile
 * coordinates convert through the raw tile size, `mapZoom` and the camera position, with rows
 * flipped. `show` installs input, and `resize` reapplies the zoom.
 */
package pyramide9.mvc.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.archetypes.common.view.PathOverlayLegacy;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.MapObjectActor;
import pyramide9.map.utils.FOVBoard;
import pyramide9.map.utils.LOSCalculator;
import pyramide9.map.view.MouseStage;
import pyramide9.mvc.controllers.GenericMapController;
import pyramide9.mvc.models.PyramideModel;
import pyramide9.objects.movement.MapObject;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.processors.TileLabelPool;
import pyramide9.primitives.FloatPoint;
import pyramide9.rlforj.los.PrecisePermissive;
import pyramide9.map.PyramideMap;

public class GenericMapView extends PyramideView {

	public float CREATURE_MOVEMENT_STEP_TIME = 0.25f; // Seconds
	public PathOverlayLegacy pathOverlay;

	public LOSCalculator losCalculator;
	
	private FOVBoard fovBoard;
	public boolean isActive = true;
	public float rawTileSizeX;
	public float rawTileSizeY;

	public float mapZoom = 1.0f;

	// Multiplier applied to scroll deltas
	public final int SCROLL_SPEED = 1;

	public MouseStage mouseStage;
	public HashMap<RPGCreature, Actor> creatures;

	public final int MAX_PATH_LENGTH = 150;

	public PyramideModel genericModel;
	protected GenericMapController genericMapController;

	public GenericInteractionView interactionView;

	public ArrayList<MapObjectActor> mapObjectActors;

	public RPGCreature activeCreature = null;

	public RPGCreature storedClickedCreature;


	public GenericMapView(PyramideModel genericModel) {

		stage = new Stage(new ScreenViewport());

		this.genericModel = genericModel;

	}

	/**
	 * Linear search that returns the last actor whose `mapObject` equals the argument, or null
	 * when none matches.
	 */
	public MapObjectActor getMapObjectActor(MapObject mapObject) {
		MapObjectActor actor = null;

		for (MapObjectActor iActor : mapObjectActors) {
			if (iActor.mapObject.equals(mapObject)) {
				actor = iActor;
			}
		}

		return actor;
	}

	/**
	 * Precondition: `mapObject` has an actor, because the lookup result is dereferenced to detach
	 * it from the stage.
	 */
	public void removeMapObjectActor(MapObject mapObject) {
		MapObjectActor actor = getMapObjectActor(mapObject);
		mapObjectActors.remove(actor);
		actor.remove();
	}
	
	public void setZoom(float amount) {
		// Snap the zoom to steps of 1/8
		mapZoom = ((int)(amount * 8)) / 8f;

		// The int cast truncates, so amount 1.3 gives 10.4, then 10, and `mapZoom` becomes 1.25.
		// The camera spans `tilesX() * rawTileSizeX`, which equals screen width / `mapZoom`; a
		// 1280-pixel window at zoom 2 shows 640 map units.
		mapCamera.setToOrtho(false,
			(int)(tilesX() * rawTileSizeX),
			(int)(tilesY() * rawTileSizeY));
		mapCamera.update();
		mapRenderer.setView(mapCamera);

		animationLabelPool.mapZoom = mapZoom;
		tileLabelPool.recalculatePositions(this);
	}
	
	/**
	 * Tiles visible across the screen, as a float: 800 pixels over 32-pixel tiles at zoom 1.25 (40
	 * pixels each) gives 20.
	 */
	public float tilesX() {
		return Gdx.graphics.getWidth() / tileSizeX();
	}
	
	public float tilesY() {
		return Gdx.graphics.getHeight() / tileSizeY();
	}
	
	public float tileSizeX() {
		return rawTileSizeX * mapZoom;
	}
	
	public float tileSizeY() {
		return rawTileSizeY * mapZoom;
	}

	@Override
	public void onAssetsLoaded(AssetManager assets) {
		super.onAssetsLoaded(assets);

		// Tile sizes come from the loaded map. The green marker image is used only when that code
		// is registered; otherwise `pathImage` is left as it was.
		rawTileSizeX = getMap().getTileWidth();
		rawTileSizeY = getMap().getTileHeight();

		pathOverlay = new PathOverlayLegacy(this);
		if (GameViewInfoProvider.instance().gameViewInfoList.getByCode("path-marker-green") != null)
			pathOverlay.pathImage = GameViewInfoProvider.instance().gameViewInfoList.getByCode("path-marker-green").image;
		pathOverlay.initPathOverlay();
		log("PathOverlay was initted");
		Objects.requireNonNull(pathOverlay);
	}

	@Override
	public void init() {
		super.init();
		Gdx.app.log("debug", "Init Generic Map View");
		mouseStage = new MouseStage();
		tileLabelPool = new TileLabelPool(10, GameViewInfoProvider.instance().gameViewInfoList.getByCode("blank").image, this);
		mapObjectActors = new ArrayList<>();
		fullMapCreatureList = new HashSet<>();
		losCalculator = new LOSCalculator();
		losCalculator.map = genericModel.getMap();
		losCalculator.BresenhamCalculator = new PrecisePermissive();
		Objects.requireNonNull(genericModel.getMap(), "Map is null");
		Gdx.app.log("debug", "Map name: " + genericModel.getMap().path);
		// `initMap` sets `isInitted` on the model's map, so the renderer and camera are built only
		// while that flag is still false. Scrolling and input come after `mouseStage` is created
		// because both use it.
		if (!genericModel.getMap().isInitted) {
			initMap();
		}
		initScrolling();
		initInput();
		creatures = new HashMap<>();
	}

	@Override
	public void render(float dt) {
		// The map is drawn first so that stage actors appear above it.
		mapRenderer.render();
		stage.act(dt);
		stage.draw();
	}

	public void doScroll(float dx, float dy) {
		float x = dx * SCROLL_SPEED;
		float y = dy * SCROLL_SPEED;

		translate(x, y);
	}

	public void initScrolling() {
		mouseStage.initScrolling(this);
	}

	public void initInput() {

		// Clicks and drags on the map select the creature on that tile, or else the tile itself
		mouseStage.addListener(new ClickListener(Input.Buttons.LEFT) {
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// Drags and clicks share one lookup. A non-null creature on the tile under the
				// pointer goes to `creatureClicked`; otherwise the tile goes to `tileClicked`. The
				// hit is kept in `storedClickedCreature`, and nothing happens while `isActive` is
				// false.
				if (isActive) {
					storedClickedCreature = genericModel.getMap().getCreature(getTileCoords(x, y).toPoint());
					if (storedClickedCreature != null) {
						GenericMapView.this.creatureClicked(storedClickedCreature);
					} else {
						GenericMapView.this.tileClicked(getTileCoords(x, y).toPoint());
					}
				}
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (isActive) {
					storedClickedCreature = genericModel.getMap().getCreature(getTileCoords(x, y).toPoint());
					if (storedClickedCreature != null) {
						GenericMapView.this.creatureClicked(storedClickedCreature);
					} else {
						GenericMapView.this.tileClicked(getTileCoords(x, y).toPoint());
					}
				}
			}
		});
	}

	public void creatureClicked(RPGCreature clickedCreature) {
		// Forwards to `genericMapController`, which must be non-null before clicks arrive.
		genericMapController.creatureClicked(clickedCreature);
	}

	public void tileClicked(Point tile) {
		genericMapController.tileClicked(tile);
	}

	public FloatPoint getScreenCoords(FloatPoint coords) {
		return getScreenCoords(coords.x, coords.y);
	}

	public FloatPoint getScreenCoords(float tileX, float tileY) {

		// With 32-pixel tiles, zoom 1, camera x 400 and an 800-pixel window, tile x 3 gives 96 -
		// 400 + 400 = 96. Halving the screen size uses integer division.
		float imgX =
				(tileX * tileSizeX()) - (stage.getCamera().position.x * mapZoom) + (Gdx.graphics.getWidth() / 2);

		// Tiled counts Y the other way, so it is flipped here
		float inverted = (genericModel.getMap().getHeightInTiles() - 1 - tileY);

		// In a 20-row map, tileY 0 gives inverted 19, so row 0 gets the largest screen Y.
		float imgY = (inverted * tileSizeY()) - (stage.getCamera().position.y * mapZoom) + (Gdx.graphics.getHeight() / 2);

		return new FloatPoint(imgX, imgY);
	}

	public FloatPoint getTileCoords(FloatPoint coords) {
		return getTileCoords(coords.x, coords.y);
	}

	/**
	 * Inverse of `getScreenCoords` for X: with the values above, screen x 96 gives (96 + 400 -
	 * 400) / 32 = 3. Y is turned back by subtracting from the height in tiles. Results stay
	 * fractional.
	 */
	public FloatPoint getTileCoords(float screenX, float screenY) {

		float tileX = (
				(screenX + (stage.getCamera().position.x * mapZoom) - (Gdx.graphics.getWidth() / 2)) /
						(tileSizeX()));

		float tileYInverted = (
				(screenY + (stage.getCamera().position.y * mapZoom) - (Gdx.graphics.getHeight() / 2)) /
						(tileSizeY()));

		// Tiled counts Y the other way, so it is flipped here
		float tileY = genericModel.getMap().getHeightInTiles() - tileYInverted;

		return new FloatPoint(tileX, tileY);
	}

	public void translateMap(float x, float y) {
		// Only x and y are cast to int before dividing. A 5.7-pixel delta at zoom 0.5 moves the
		// camera 5 / 0.5 = 10 units, and at zoom 2 it moves 2.5.
		mapCamera.translate((int) x / mapZoom, (int) y / mapZoom);
		mapCamera.update();
		mapRenderer.setView(mapCamera);
	}

	public void translate(float cameraPixelDeltaX, float cameraPixelDeltaY) {
		translateMap(cameraPixelDeltaX, cameraPixelDeltaY);
	}

	public void lookAt(Point tileCoords) {
		// Targets the tile's centre in unzoomed map pixels with the row flipped: tile x 2 with
		// 32-pixel tiles gives 64 + 16 = 80. The int cast then snaps each value down to a multiple
		// of `mapZoom`.
		float mapCamX = (tileCoords.x * rawTileSizeX);
		float mapCamY = ((genericModel.getMap().getHeightInTiles() - 1 - tileCoords.y) * rawTileSizeY);

		mapCamera.position.x = (int)((mapCamX + (rawTileSizeX / 2f)) / mapZoom) * mapZoom;
		mapCamera.position.y = (int)((mapCamY + (rawTileSizeY / 2f)) / mapZoom) * mapZoom;

		mapCamera.update();

		mapRenderer.setView(mapCamera);

		// Rebinding the stage viewport keeps actors aligned with the moved map.
		stage.getViewport().setCamera(mapCamera);
	}

	public void initMap() {

		// The camera is first sized to the screen, then its visible area is set to screen size /
		// `mapZoom` map units. The stage viewport shares this camera.
		mapRenderer = new OrthogonalTiledMapRenderer(genericModel.getMap().map);

		mapCamera = new OrthographicCamera(
				Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());

		mapCamera.setToOrtho(false
				, tilesX() * rawTileSizeX
				, tilesY() * rawTileSizeY);

		mapCamera.update();

		mapRenderer.setView(mapCamera);

		stage.getViewport().setCamera(mapCamera);
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		genericModel.getMap().isInitted = true;
	}

	/**
	 * Stage positions are unzoomed map pixels with rows flipped: in a 20-row map with 32-pixel
	 * tiles, position y 0 maps to 19 * 32 = 608.
	 */
	public int getCreatureStageCoordX(MapObject merc) {
		return (int) (merc.position.x * rawTileSizeX);
	}

	public int getCreatureStageCoordY(MapObject merc) {
		return (int) ((genericModel.getMap().getHeightInTiles() - 1 - merc.position.y) * rawTileSizeY);
	}

	public int getPositionStageCoordX(Point position) {
		// Unlike the creature stage getters, this goes through the camera-relative screen position
		// and divides out the zoom.
		return (int) ((getScreenCoords(position.toFloatPoint()).x / mapZoom));
	}

	public int getPositionStageCoordY(Point position) {
		return (int) ((getScreenCoords(position.toFloatPoint()).y) / mapZoom);
	}

	public void centerOnObject(MapObject mapObject) {
		lookAt(mapObject.position);
	}

	public void placeCreature(RPGCreature newUnit) {
		// Preconditions: the view info list and `modelInfo` are non-null, and the ID resolves to
		// an entry. The actor is registered in `mapObjectActors`, the stage, `creatures` and
		// `fullMapCreatureList`, so that moves and lookups find it later.
		Objects.requireNonNull(fullCreatureViewInfoList);
		Objects.requireNonNull(newUnit.modelInfo);
		MapObjectActor mercActor = new MapObjectActor(
				fullCreatureViewInfoList.getByID(newUnit.modelInfo.ID).drawableImage,
				newUnit
		);

		mapObjectActors.add(mercActor);

		int x = getCreatureStageCoordX(newUnit);
		int y = getCreatureStageCoordY(newUnit);
		mercActor.setPosition(x, y);

		stage.addActor(mercActor);

		creatures.put(newUnit, mercActor);
		fullMapCreatureList.add(newUnit);
	}

	protected HashSet<RPGCreature> fullMapCreatureList;

	public void enableMapInput() {
		// A fresh multiplexer is built on each call. libGDX offers each event to `input`, then the
		// stage, then `mouseStage`, stopping at the first processor that handles it.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(input);
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(mouseStage);

		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	@Override
	public void show() {
		super.show();

		enableMapInput();
	}
	
	public void creatureMoved(RPGCreature creature, Move move) {

		// The creature must have been placed, or `creatures.get` yields null. Its actor slides to
		// the target tile's stage position over `CREATURE_MOVEMENT_STEP_TIME`. For the active
		// creature, any path marker on that tile is removed as it is reached.
		float stageX = move.to.x * rawTileSizeX;
		float stageY = (genericModel.getMap().getHeightInTiles() - 1 - move.to.y) * rawTileSizeY;

		creatures.get(creature).addAction(Actions.moveTo(
				stageX,
				stageY,
				CREATURE_MOVEMENT_STEP_TIME)
		);

		if (activeCreature == creature && pathOverlay.pathOverlayByPoint.containsKey(move.to))
			pathOverlay.removePathMarker(move.to);
	}

	public void playStopped() {
	}

	public void recalculateTileSize() {
		// Refreshes the raw tile sizes without touching the camera; `setZoom` applies them.
		rawTileSizeX = genericModel.getMap().getTileWidth();
		rawTileSizeY = genericModel.getMap().getTileHeight();
	}

	@Override
	public EventWindow getEventWindow() {
		return null;
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Reapplying the current zoom resizes the camera to the new window and repositions tile
		// labels.
		setZoom(mapZoom);
	}

	public PyramideMap getMap() {
		return genericModel.getMap();
	}

}
