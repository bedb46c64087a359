package com.galsaza.model.menuslide;

import java.util.Observable;

/**
 * Tells the screens that observe it what the slide menu does.
 */
public class MenuSlideInstaller extends Observable {

	private static final MenuSlideInstaller INSTANCE = new MenuSlideInstaller();

	public static MenuSlideInstaller getInstance() {
		return INSTANCE;
	}

	public void postMessage(MessageMenuObject message) {
		setChanged();
		notifyObservers(message);
	}
}
