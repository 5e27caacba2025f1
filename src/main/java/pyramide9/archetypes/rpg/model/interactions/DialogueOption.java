/*
 * One selectable dialogue line: its text plus four lists of Groovy scripts, for effects,
 * evaluation, display requirements and activation requirements.
 */
package pyramide9.archetypes.rpg.model.interactions;

import java.util.ArrayList;

import pyramide9.objects.Node;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class DialogueOption extends Node
{
	public String text;
	public ArrayList<GroovyPyramideScript> effects;
	public ArrayList<GroovyPyramideScript> evalScript;
	public ArrayList<GroovyPyramideScript> reqsToDisplay;
	public ArrayList<GroovyPyramideScript> reqsToActivate;

	/**
	 * Every list starts empty rather than null, so callers can iterate or append without checks.
	 */
	public DialogueOption()
	{
		effects = new ArrayList<>();
		evalScript = new ArrayList<>();
		reqsToDisplay = new ArrayList<>();
		reqsToActivate = new ArrayList<>();
	}

	public String getText()
	{
		return text;
	}

	/**
	 * String form is the text, which is null until assigned.
	 */
	@Override public String toString()
	{
		return text;
	}
}
