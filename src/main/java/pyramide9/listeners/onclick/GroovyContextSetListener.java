package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Objects;

import pyramide9.processors.groovy.GroovyProcessor;

/**
 * A Listener that sets a variable.
 *
 * @param <T> Auxiliary type for generic listener usage.
 */
public class GroovyContextSetListener<T> extends ChangeListener {

    private final GroovyProcessor processor;
    private final T bindObject;
    private final String bindCode;

    /**
     * Constructor
     *
     * @param processor a groovy processor to use for binding.
     * @param bindObject an object of type T to bind.
     * @param bindCode a code for the bound object.
     */
    public GroovyContextSetListener(GroovyProcessor processor, T bindObject, String bindCode) {
        this.processor = processor;
        this.bindObject = bindObject;
        this.bindCode = bindCode;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // Throws NullPointerException when the processor has no binding yet, instead of silently
        // setting nothing.
        Objects.requireNonNull(processor.getBinding());
        // Each click overwrites the variable named bindCode with the same object, so later scripts
        // on this binding see it.
        processor.getBinding().setVariable(bindCode, bindObject);
    }
}
