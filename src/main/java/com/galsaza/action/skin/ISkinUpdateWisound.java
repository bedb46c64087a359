package com.galsaza.action.skin;

/**
 * Marks a screen that applies the app's skin colours.
 */
public interface ISkinUpdateWisound {
}
