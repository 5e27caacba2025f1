package pyramide9.objects.groovy;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import pyramide9.objects.Invokable;

/**
 * A Groovy script from the data files, compiled once when loaded and run with the processor's binding.
 */
public class GroovyPyramideScript implements Invokable {
    /**
     * One shell for all scripts; each parse still yields its own Script.
     */
    private static final GroovyShell shell = new GroovyShell();
    public final String source;
    private final Script script;

    public GroovyPyramideScript(String scriptCode) {
        source = scriptCode;
        // Compiled here, so syntax errors show up at load time.
        script = shell.parse(scriptCode);
    }

    public void setBinding(Binding binding) {
        // A script holds one binding; setting it again replaces the earlier one before the next
        // invoke.
        script.setBinding(binding);
    }

    @Override
    public void invoke() {
        script.run();
    }

    @Override
    public String toString() {
        return source;
    }
}
