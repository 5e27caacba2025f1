/*
 * Appends an entity to a list on each click, either a fixed one or whatever a slot holds at click
 * time. Each constructor fills one source and leaves the other null.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.List;

import pyramide9.datamodel.Slot;
import pyramide9.objects.Node;

/**
 * Onclick listener that adds a predetermined object into a predetermined container.
 */
public class AddToListListener<t extends Node> extends ChangeListener {

    public final List<t> container;
    public final t entity;
    public final Slot<t> entitySlot;

    /**
     * Constructor
     */
    public AddToListListener(List<t> container, t entity) {
        this.container = container;
        this.entity = entity;
        this.entitySlot = null;
    }

    public AddToListListener(List<t> container, Slot<t> entity) {
        this.container = container;
        this.entity = null;
        this.entitySlot = entity;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // A non-null fixed entity is used first; otherwise the slot is read at click time, and a
        // null slot value is passed to add. Nothing here checks for duplicates.
        if (entity != null) {
            container.add(entity);
        } else {
            container.add(entitySlot.value);
        }
    }
}
