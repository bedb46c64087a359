package config;

/**
 * Screen colours. Every background here is dark enough for the white text colour u.
 */
public class GlobalUIConfig {

	public static int b = 0xFF303030; // content, style f
	public static int e = 0xFF4E342E; // header, style f
	public static int i = 0xFF004D40; // header, style c
	public static int k = 0xFF263238; // content, style c
	public static int r = 0xFF1E88E5; // accent: pressed, divider, selected row
	public static int t = 0xFF1A237E; // header
	public static int u = 0xFFFFFFFF; // text
	public static int v = 0xFF212121; // content
}
