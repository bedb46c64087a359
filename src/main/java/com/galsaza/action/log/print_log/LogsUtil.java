package com.galsaza.action.log.print_log;

import android.util.Log;

public class LogsUtil {

	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void a(String msg) {
		a("LogsUtil", msg);
	}
}
