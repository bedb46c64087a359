package com.galsaza.model.menuslide;

/**
 * An event of the slide menu.
 */
public class MessageMenuObject {

	private final MessageMenuType type;

	public MessageMenuObject(MessageMenuType type) {
		this.type = type;
	}

	public MessageMenuType getType() {
		return type;
	}
}
