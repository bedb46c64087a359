package com.galsaza.model.alexa;

/**
 * A language that Alexa speaks, by its code (en-US).
 */
public class AlexaLanItem {

	public final String a;

	public AlexaLanItem(String code) {
		a = code;
	}
}
