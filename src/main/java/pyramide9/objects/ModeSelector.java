package pyramide9.objects;

import org.newdawn.slick.util.Log;

/**
 * 	Switches an object between named modes of operation, taken from a ModeList.
 *
 */
public class ModeSelector {
	public ModeList modeList;
	/**
	 * The string "null" means no mode is selected; it is always accepted by switchMode.
	 */
	public String currentMode = "null";

	/**
	 * @param setList Creates the modes for this selector.
	 */
	public ModeSelector(ModeList setList) {
		modeList = setList;
	}

	/**
	 * Returns true if the object is in a mode
	 * @param ofMode The mode to check
	 * @return true if in mode
	 */
	public boolean inMode(String ofMode) {
		// An unknown mode is logged but still compared, so the result is false.
		if (modeList.contains(ofMode)==false)
			Log.error(ofMode+" is not a valid mode.");
		return currentMode.equals(ofMode.toLowerCase());
	}
	/**
	 * Sets a mode using the name of the mode. An error is logged and the mode is kept if the mode doesn't exist.
	 * @param toMode The mode to switch to
	 */
	public void switchMode(String toMode) {
		if (modeList==null)
			Log.error("No modelist specified");
		// Matching ignores case. An unknown mode leaves currentMode unchanged.
		if ((!modeList.contains(toMode.toLowerCase()))&&(!"null".equals(toMode.toLowerCase())))
			Log.error("Unknown mode: "+toMode);
		else
			currentMode=toMode.toLowerCase();
	}

	/**
	 * @return true if a mode is selected.
	 */
	public boolean notNull() {
		return !"null".equals(currentMode.toLowerCase());
	}
	/**
	 * @return true if no mode is selected.
	 */
	public boolean isNull() {
		return "null".equals(currentMode.toLowerCase());
	}
	/**
	 * Sets the mode to null.
	 */
	public void deselect() {
		switchMode("null");
	}

	/**
	 * @param modeID the mode to check.
	 * @return true if not in that mode.
	 */
	public boolean notInMode(String modeID) {
		return !inMode(modeID);
	}


}
