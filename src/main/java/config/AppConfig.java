package config;

/**
 * Build-time switches: a restricted build, and the two alternative screen styles (c and f).
 */
public class AppConfig {

	public static boolean restrictedBuild = false;
	public static boolean c = false;
	public static boolean f = false;
}
