package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.model;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.StringUtils;

/**
 * The product that this build sets up directly, by the prefix of its devices' names; empty when
 * the build has none.
 */
public class ProductInfo {

	public static String productName = "GZ100";

	public static boolean isSupported() {
		return !StringUtils.isEmpty(productName);
	}

	// A supported product shows its own Alexa image.
	public static boolean hasAlexaImage() {
		return isSupported();
	}

	// The Alexa image of a device: "alexa_" and its name up to the first "_", in lower case.
	public static String getAlexaImageName(DeviceItem device) {
		return "alexa_" + device.l.split("_")[0].toLowerCase();
	}
}
