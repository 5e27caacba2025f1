package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.processors.groovy.GroovyProcessor;

/**
 * An onclick listener that uses Groovy-scripts.
 */
public class GroovyScriptListener extends ChangeListener {

    /**
     * Only one mode is populated: script and binding for raw code, or processor and
     * pyramideScript.
     */
    private Script script = null;
    private GroovyPyramideScript pyramideScript = null;
    public Binding binding;
    public GroovyProcessor processor = null;

    /**
     * Constructor
     *
     * @param code the code to use from this listener.
     * @param element the object bound as "element" in the script.
     */
    public GroovyScriptListener(String code, Object element) {
        binding = new Binding();
        binding.setVariable("element", element);
        GroovyShell shell = new GroovyShell(binding);
        // The code is parsed once here, so Groovy syntax errors surface at construction, not on
        // click.
        script = shell.parse(code);
        script.setBinding(binding);
    }

    /**
     * Constructor for Pyramide Script.
     *
     * @param processor the processor
     * @param invokeEffectScript the script to get it from.
     */
    public GroovyScriptListener(GroovyProcessor processor, GroovyPyramideScript invokeEffectScript) {
        this.processor = processor;
        this.pyramideScript = invokeEffectScript;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // A null processor selects raw-script mode; the script keeps its binding across clicks, so
        // variables it sets persist.
        if (processor == null) {
            script.run();
        } else {
            processor.processScript(pyramideScript, false);
        }
    }
}
