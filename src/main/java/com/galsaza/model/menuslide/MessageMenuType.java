/*
 * The kinds of slide-menu event; TYPE_FRAGMENT_HIDE is the only one.
 */
package com.galsaza.model.menuslide;

public enum MessageMenuType {
	TYPE_FRAGMENT_HIDE
}
