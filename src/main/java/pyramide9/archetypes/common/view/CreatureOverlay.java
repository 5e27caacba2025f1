/*
 * Draws one image per creature on its own Stage, keyed by creature so it can be removed again.
 * Positions are converted from tiles to pixels once, when the creature is added.
 */
package pyramide9.archetypes.common.view;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.HashMap;
import java.util.Map;

import pyramide9.archetypes.common.entities.Creature;
import pyramide9.archetypes.common.entities.Position;

public class CreatureOverlay implements TiledMapOverlay {

    private final Stage stage;
    private final Map<Creature, Actor> creatures;
    private final Texture creatureTexture;
    private final int tileSize;
    private final int mapHeight;

    public CreatureOverlay(int tileSize, int mapHeight) {
        stage = new Stage();
        this.tileSize = tileSize;
        this.mapHeight = mapHeight;
        creatures = new HashMap<>();

        creatureTexture = new Texture("data/img/mini-portrait-0.png");
    }

    public void add(Creature creature) {
        Position position = creature.getPosition();
        Actor actor = new Image(creatureTexture);
        stage.addActor(actor);
        creatures.put(creature, actor);
        // Tile rows count down from the top while stage y grows upward, so y is flipped. With
        // tileSize 32 and mapHeight 20, tile (3,0) lands at (96, 608).
        actor.setPosition(position.getX() * tileSize, (mapHeight - position.getY() - 1) * tileSize);
    }

    public void remove(Creature creature) {
        // The creature must have been added; otherwise the map returns null and this throws.
        creatures.remove(creature).remove();
    }

    @Override
    public void draw(OrthographicCamera camera) {
        stage.getViewport().setCamera(camera);
        stage.act();
        stage.draw();
    }
}
