package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pyramide9.objects.Node;

/**
 * Onclick listener that adds a predetermined object into a predetermined container.
 * If it is there, removes it.
 */
public class AddRemoveToListListener<t extends Node> extends ChangeListener {

    public final List<t> container;
    public final t entity;

    public AddRemoveToListListener(ArrayList<t> container, t entity) {
        this.container = container;
        this.entity = entity;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {

        // A null entity is rejected before the container is touched, so null is never added or
        // removed.
        Objects.requireNonNull(entity);
        // Each click toggles membership; List.remove(Object) drops only the first element equal to
        // the entity.
        if (!container.contains(entity)) {
            // If no added entity in the list, adding it.
            container.add(entity);
        } else {
            // If already there, remove it.
            container.remove(entity);
        }
    }
}
