package com.galsaza.model.alexa;

/**
 * A language that Alexa speaks, by its code (en-US).
 */
public class AlexaLanItem {

	public final String code;

	public AlexaLanItem(String code) {
		this.code = code;
	}
}
