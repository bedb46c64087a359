package com.galsaza.model.menuslide;

import java.util.Observable;

/**
 * Tells the screens that observe it what the slide menu does.
 */
public class MenuSlideInstaller extends Observable {

	private static final MenuSlideInstaller INSTANCE = new MenuSlideInstaller();

	public static MenuSlideInstaller a() {
		return INSTANCE;
	}

	public void a(MessageMenuObject message) {
		setChanged();
		notifyObservers(message);
	}
}
