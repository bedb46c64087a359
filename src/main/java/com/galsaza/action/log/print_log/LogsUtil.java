/*
 * Writes debug lines to Android's log under a tag, LogsUtil by default.
 */
package com.galsaza.action.log.print_log;

import android.util.Log;

public class LogsUtil {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String msg) {
		log("LogsUtil", msg);
	}
}
