package pyramide9.datamodel;

import java.util.ArrayList;

import pyramide9.objects.DataNode;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * Script fields stay null until set. The lists start empty, so an action with no requirements or
 * effects has empty lists, not null ones.
 */
public class ActionInfo extends DataNode {
    public GroovyPyramideScript failScript;
    public GroovyPyramideScript difficultyScript;
    public GroovyPyramideScript successScript;

    //effects applied immediately on starting the action
    public ArrayList<GroovyPyramideScript> statAdjustmentScript = new ArrayList<>();
    //requirements to use the action
    public ArrayList<GroovyPyramideScript> reqs = new ArrayList<>();
    //secondary effects to trigger on fail or success
    public ArrayList<GroovyPyramideScript> effects = new ArrayList<>();
    //effects to apply if the action is applied to another creature directly.
    public ArrayList<GroovyPyramideScript> hitEffects = new ArrayList<>();
    //length of time the action takes.
    public int time;
}
