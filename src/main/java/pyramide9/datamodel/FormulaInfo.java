package pyramide9.datamodel;

import pyramide9.objects.DataNode;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * Holds a single effect script, which is null until one is assigned.
 */
public class FormulaInfo extends DataNode {

    //what this formula does to the user and/or target
    public GroovyPyramideScript groovyEffectScript;
}
