package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Objects;
import java.util.Set;

import pyramide9.objects.Node;

/**
 * Onclick listener that adds a predetermined object into a predetermined container.
 * If it is there, removes it.
 */
public class AddRemoveToSetListener<t extends Node> extends ChangeListener {

    public final Set<t> container;
    public final t entity;

    public AddRemoveToSetListener(Set<t> container, t entity) {
        this.container = container;
        this.entity = entity;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // A null entity throws before the set is touched.
        Objects.requireNonNull(entity);
        // Each click flips membership, so repeated clicks alternate between add and remove.
        if (!container.contains(entity)) {
            container.add(entity);
        } else {
            container.remove(entity);
        }
    }
}
