/*
 * Turns libGDX keyboard events into boolean key state: keyDown and keyUp both call set, which maps
 * a key code to a button slot, a letter index or a digit index. tick copies the current button and
 * letter state into the old arrays, so isPressed reports a press only between the key event and
 * the next tick. process uses that edge to toggle fullscreen or quit. Mouse buttons are not
 * event-driven here but polled from Gdx.input, with a latch so one physical click counts once. The
 * constructor registers three modes and starts in "generic".
 */
package pyramide9.preui.processors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import pyramide9.objects.ModeList;
import pyramide9.objects.ModeSelector;
import pyramide9.primitives.Char;
import org.newdawn.slick.util.Log;

@Deprecated
public class PyramideInput implements InputProcessor {
	public ModeSelector modeSelector;
	public ModeList modeList;
	public boolean isMouseClicked = false;
	public boolean processedMouseClick = false;
	public boolean processedRMBClick = false;
	
	public boolean pressedAnyKey;
	public float storedDelta = 0.1f;
	
	/**
	 * Slot indices into buttons and oldButtons, which have 64 entries each.
	 */
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int JUMP = 4;
	public static final int SHOOT = 5;
	public static final int ESCAPE = 6;
	public static final int FULLSCREEN = 7;
	public static final int QUIT = 8;
	public static final int BACKSPACE = 9;
	public static final int SHIFT = 10;
	public static final int ENTER = 11;
	public static final int DELETE = 12;
	public static final int SPACE = 13;
	
	public static final char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	public static final char[] numberlist = "0123456789".toCharArray();
	/**
	 * Latest letter typed; isNull true means nothing is pending. The same object is reused for
	 * every key event.
	 */
	public Char lastPressedLetter = new Char(' ', true);
	public Char lastPressedNumber = new Char(' ', true);
	
	public boolean[] numbers = new boolean[10];
	public boolean RMBClicked = false;
	public boolean[] letters = new boolean[26];
	public boolean[] oldLetters = new boolean[26];
	public boolean[] buttons = new boolean[64];
	public boolean[] oldButtons = new boolean[64];
	public boolean processedKeypress = false;
	
	public static final int fullScreenSizeX = 1680;
	public static final int fullScreenSizeY = 1050;

	
	public PyramideInput() {
		this.modeList = new ModeList();
		this.modeSelector = new ModeSelector(this.modeList);
		modeList.add("map");
		modeList.add("combat");
		modeList.add("generic");
		modeSelector.switchMode("generic"); // set the start mode
	}
	
	public void process() {
		// Fullscreen keeps the current display mode; windowed mode keeps the current width and
		// height.
		if (isPressed(FULLSCREEN)){
			if (Gdx.graphics.isFullscreen()) Gdx.graphics.setWindowedMode(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			else Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
			Log.info("FULLSCREEN");
			processedKeypress = true;
		}
		if (isPressed(QUIT)){processedKeypress = true;exitGame();}
	}
	
	public void processExternal(PyramideInput setInput) {

	}

	/**
	 * Returns the shared Char itself after setting isNull, so the caller sees isNull true on the
	 * result and should read only its value.
	 */
	public Char consumePressedLetter(){
		if (!lastPressedLetter.isNull){
			lastPressedLetter.isNull = true;
			return lastPressedLetter;
		}
		else return null;
	}
	public Char consumePressedNumber(){
		if (!lastPressedNumber.isNull){
			lastPressedNumber.isNull = true;
			return lastPressedNumber;
		}
		else return null;
	}

	public void set( int key, boolean down) {
		// convert key press to pressedKey array pos
		pressedAnyKey = false;
		// Stays -1 for keys without a button slot, which then skip the buttons update below.
		int button = -1;
		if (key == Keys.DPAD_UP) {
			button = UP;
		}
		if (key == Keys.DPAD_LEFT) {
			button = LEFT;
		}
		if (key == Keys.DPAD_DOWN) {
			button = DOWN;
		}
		if (key == Keys.DPAD_RIGHT) {
			button = RIGHT;
		}
		if (key == Keys.F12) {
			button = FULLSCREEN;
		}
		if (key == Keys.ESCAPE || key == Keys.MENU) {
			button = ESCAPE;
		}
		if (key == Keys.F10) {
			button = QUIT;
		}

		if (key == Keys.DEL) { // backspace
			button = BACKSPACE;
		}
		if (key == Keys.ENTER) {
			button = ENTER;
		}
		if (key == Keys.FORWARD_DEL) {
			button = DELETE;
		}
		if (key == Keys.SPACE) {
			button = SPACE;
		}
		if (key == Keys.SHIFT_LEFT || key == Keys.SHIFT_RIGHT) {
			button = SHIFT;
		}
		
		
		// The index is the offset from Keys.A, e.g. Keys.A+2 gives index 2 and 'c'.
		if (key >= Keys.A && key <= Keys.Z) {
			letters[key-Keys.A] = down;
			lastPressedLetter.value = alphabet[key-Keys.A]; // alphabet A begins at 29
			// A key-up clears the pending letter, so a letter pressed and released before
			// consumePressedLetter is called is lost.
			lastPressedLetter.isNull = !down;
		}
		if (key >= Keys.NUM_0 && key <= Keys.NUM_9) {
			numbers[key-Keys.NUM_0] = down;
			lastPressedNumber.value = numberlist[key-Keys.NUM_0];
			lastPressedNumber.isNull = !down;
		}
		if (button >= 0) {
			buttons[button] = down;
			pressedAnyKey = down;
		}
	}

	public void tick() {
		// backup buttonlist prior to next keypresses
		System.arraycopy(this.buttons, 0, this.oldButtons, 0, buttons.length);
		System.arraycopy(this.letters, 0, this.oldLetters, 0, letters.length);
	}
	
	/** @return if the specified key was newly pressed since the last tick */
	public boolean isPressed(int theKey) {
		// Example: old false and current true gives true; after the next tick both are true, so it
		// gives false while the key is held.
		return !this.oldButtons[theKey] && this.buttons[theKey];
	}
	
	public boolean isRepeteadlyPressed(int theKey) {
		return this.buttons[theKey];
	}

	/** resets all keys except UP and DOWN to their default state and consumes all inputs for this turn*/
	public void releaseAllKeys() {
		// UP and DOWN keep their state; oldButtons and oldLetters are not cleared here.
		for (int x=0;x<this.buttons.length;x++){
			if (x!=UP && x!=DOWN)this.buttons[x] = false;
			}
		for (int x=0;x<numbers.length;x++){numbers[x] = false;}
		for (int x=0;x<letters.length;x++){letters[x] = false;}
		this.pressedAnyKey = false;
		this.lastPressedLetter.isNull = true;
		this.lastPressedNumber.isNull = true;
		this.RMBClicked = false;
	}

	@Override
	public boolean keyDown(int keycode) {
		this.set(keycode, true);
		// Returning false leaves the event unhandled, so other processors in a multiplexer still
		// receive it.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		this.set(keycode, false);
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchCancelled(int x, int y, int pointer, int button) {
		return false;
	}
	
	public static void exitGame(){Gdx.app.exit();}
	
	public boolean mouseClicked(){
		// The first poll that sees the left button down returns true; later polls while it stays
		// down return false, until a poll sees it up and clears the latch.
		if (Gdx.input.isButtonPressed(Input.Buttons.LEFT)){
			isMouseClicked = !processedMouseClick;
			processedMouseClick = true;
			return isMouseClicked;
		}
		else {
			if (processedMouseClick)processedMouseClick=false;
			return false;
		}
			
	}
	public boolean RightMouseClicked(){
		if (Gdx.input.isButtonPressed(Input.Buttons.RIGHT)){
			// Works like mouseClicked for the right button; RMBClicked is also cleared by
			// releaseAllKeys.
			RMBClicked = !processedRMBClick;
			processedRMBClick = true;
			return RMBClicked;
		}
		else {
			if (processedRMBClick)processedRMBClick=false;
			return false;
		}
			
	}
}
