/*
 * Runs the game as a MIDlet: startApp creates and shows one GameScreen, and destroying the app
 * saves that game first.
 */
package com.ei.bp;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;

public class Main extends MIDlet {

	private static Display display;
	public int state = 1;
	private GameScreen game = null;
	private Displayable currentDisplayable;

	public void startApp() {
		// The null check makes a restart after a pause reuse the same screen.
		if (game == null) {
			game = new GameScreen(this);
			display = Display.getDisplay(this);
			currentDisplayable = game;
			display.setCurrent(game);
		}
	}

	public void pauseApp() {
	}

	public void quit() {
		destroyApp(true);
		notifyDestroyed();
	}

	protected void destroyApp(boolean arg) {
		if (game != null) {
			game.saveGame();
		}
	}
}
