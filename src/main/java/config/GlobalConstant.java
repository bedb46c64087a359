package config;

/**
 * Feature flags that GlobalProjectConfig sets when the app starts, and the Alexa and preset
 * settings of this build.
 */
public class GlobalConstant {

	public static boolean projectFeatureEnabled = false;
	public static boolean projectOptionEnabled = false;
	public static boolean projectSettingEnabled = false;
	public static boolean projectSwitchEnabled = false;
	public static boolean unrestrictedFeatureEnabled = true;
	public static boolean productSupported = false;
	public static boolean avsSuffixEnabled = false;
	public static boolean directLinkEnabled = false;
	public static boolean alexaNearField = false;
	public static boolean alexaFarField = false;
	public static boolean alexaAppInAlexa = false;
	public static boolean duerosNearField = false;
	public static boolean duerosFarField = false;
	public static boolean musicSourceAlx = false;
	public static boolean musicSourceDu = false;
	public static boolean musicSourceTvs = false;
	public static boolean directSetupMode2 = false;
	public static boolean spotifyGroupEnabled = false;

	// Alexa region flags, read by AlexaUtils.getAlexaRegion.
	public static boolean U = false;
	public static boolean V = false;
	public static boolean W = false;
	// Both set: a supported product shows its own Alexa image (AlexaUtils.getDeviceDrawableId).
	public static boolean az = false;
	public static boolean aA = false;

	// The most preset rows the preset screen shows.
	public static int maxPresetRows = 10;
}
