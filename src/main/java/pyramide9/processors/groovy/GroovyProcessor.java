package pyramide9.processors.groovy;

import com.badlogic.gdx.Gdx;

import groovy.lang.Binding;

import java.util.ArrayList;

import pyramide9.objects.SimpleDice;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.preui.layouts.StatusChanges;

/**
 * Generic groovy script processor
 *
 */
public abstract class GroovyProcessor {

	/**
	 * Current result of processing
	 */
	protected boolean result = true;

	/**
	 * Result of whole array of processing
	 */
	protected boolean finalResult = true;

	public boolean groovyCheckResult = true;
	public SimpleDice dice = new SimpleDice();
	protected Binding binding = null;
	public StatusChanges changes = new StatusChanges();

	/**
	 * bindValues gets all the relevant current values and sends them to data
	 * model
	 */
	public void bindValues() {
		// re-create binding and clear tracked changes
		binding = new Binding();
		changes.clear();
	}

	public int getLastRoll() {
		return dice.lastRoll;
	}

	/**
	 * Evaluate likely future changes to state
	 */
	public void fillChangesList() {

	}

	/**
	 * Reset all changeable values to base values
	 */
	public void resetValues() {
	}

	/**
	 * processScript runs a script with the current binding
	 * 
	 * @param script
	 */
	public void processScript(GroovyPyramideScript script, boolean traceChanges) {
		// set binding and process
		if (script != null) {
			script.setBinding(binding);
			script.invoke();
		} else {
			// A null script only logs. When traceChanges is set, changes are still collected.
			Gdx.app.log("warn", "Empty script processed!");
		}
		
		if (traceChanges) {
			fillChangesList();
		}
	}

	public boolean isInitted() {
		// False until bindValues runs, and again after resetBinding.
		return (binding != null);
	}

	public void resetBinding() {
		binding = null;
	}

	/**
	 * Process array of scripts
	 * 
	 * @param scriptArrayList
	 */
	public void processScripts(ArrayList<GroovyPyramideScript> scriptArrayList, boolean trackChanges) {
		// Unlike evaluateActionConditions, every script runs even after one fails. result is not
		// reset between scripts, so a false can persist unless a later script sets it true.
		finalResult = true;
		for (GroovyPyramideScript s : scriptArrayList) {
			processScript(s, trackChanges);
			if (!result) {
				finalResult = false;
			}
		}
	}

	public Binding getBinding() {
		return binding;
	}
}
