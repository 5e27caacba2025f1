/*
 * Adds one fixed entity to a fixed node map container on each click. The same entity is passed to
 * add again on every click, so what happens to repeats depends on the container.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.objects.Node;
import pyramide9.objects.containers.NodeMapContainer;

/**
 * Onclick listener that adds a predetermined object into a predetermined container.
 */
public class AddToContainerListener<t extends Node> extends ChangeListener {

    public final NodeMapContainer<t> container;
    public final t entity;

    public AddToContainerListener(NodeMapContainer<t> container, t entity) {
        this.container = container;
        this.entity = entity;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        container.add(entity);
    }
}
