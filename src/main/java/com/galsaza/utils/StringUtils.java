package com.galsaza.utils;

public class StringUtils {

	// Whether s is null or empty.
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
