/*
 * Static helpers that pick Alexa-related resources for a device. They compute a region number from
 * global flags, choose a drawable id by project name or by a prefix of device.l with skin-based
 * fallbacks, load success images and animations by resource name, and build the default Alexa
 * language list. Drawable and animation ids are resolved by name through WAApplication.a's
 * resources, and getIdentifier returns 0 for a name it cannot find.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.skin.SkinResourcesUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.model.ProductInfo;

import config.AppConfig;
import config.GlobalConstant;

import java.util.ArrayList;
import java.util.List;

public class AlexaUtils {

	/**
	 * Flags are tested in order: U with W gives 3, U alone gives 4, V with W gives 1, W without V
	 * gives 0, and anything else, including neither U nor W, gives 2.
	 */
	public static int getAlexaRegion(DeviceItem device) {
		if (GlobalConstant.U && GlobalConstant.W)
			return 3;
		if (GlobalConstant.U)
			return 4;
		if (GlobalConstant.V && GlobalConstant.W)
			return 1;
		if ((!GlobalConstant.V && GlobalConstant.W))
			return 0;

		return 2;
	}

	/**
	 * Returns 0 for a null device. Otherwise the first matching branch wins, so a new prefix that
	 * starts another prefix must go before it. A non-null device must also have non-null property and l.
	 */
	public static int getDeviceDrawableId(DeviceItem device) {
		// 0 is also getIdentifier's not-found value, so a matched name missing from the resources
		// looks the same as no match.
		int id = 0;

		if (device != null) {
			if(DeviceProperty.PROJECT_NAME_FOR_BUSH.isFirst(device.property.project)){
				id = getDrawableId("alexa_bush_31326");
			}else if (DeviceProperty.PROJECT_NAME_FOR_TIBO.isFirst(device.property.project)) {
				id = getDrawableId("alexa_kameleon_001");
			} else if(DeviceProperty.PROJECT_NAME_FOR_TIBO.isSecond(device.property.project)){
				id = getDrawableId("alexa_choros_001");
			} else if(device.l.startsWith("808XL")){
				id = getDrawableId("alexa_anim_far_1");
			} else if (device.l.startsWith("Zolo_Halo")){
				id = getDrawableId("alexa_far_02");
			} else if (device.l.startsWith("Wood_Rhythm")) {
				id = getDrawableId("alexa_anim_far_1");
			} else if (device.l.startsWith("SWF2001")) {
				id = getDrawableId("alexa_anim_far_swf2001");
			} else if (device.l.startsWith("SWF1004")) {
				id = getDrawableId("alexa_anim_far_swf1004");
			} else if (device.l.startsWith("SWF3001")) {
				id = getDrawableId("alexa_anim_far_swf3001");
			}
			else if(DeviceProperty.PROJECT_NAME_FOR_SYLVANIA.isFirst(device.property.project) ){
				id = getDrawableId("amazon_alexa_001_sp5575");
			}
			else if(DeviceProperty.PROJECT_NAME_FOR_SYLVANIA.isSecond(device.property.project) ){
				id = getDrawableId("amazon_alexa_001_sb3728");
			} else if(device.l.startsWith("CAW-12150") ){
				id = getDrawableId("amazon_alexa_387");
			} else if(device.l.startsWith("IKBFV378")){
				id = getDrawableId("amazon_alexa_378");
			} else if (device.l.startsWith("QAS-400")) {
				id = getDrawableId("amazon_alexa_qas400");
			} else if (device.l.startsWith("ZX1708") || device.l.startsWith("ZX-1708")) {
				id = getDrawableId("amazon_alexa_qas800");
			} else if (device.l.startsWith("WA703")) {
				id = getDrawableId("amazon_alexa_qas100");
			} else if (device.l.startsWith("HCN_BWD03")) {
				id = getDrawableId("amazon_alexa_vs01");
			} else if (device.l.startsWith("PWF1002")) {
				id = getDrawableId("alexa_anim_pwf1002");
			} else if (device.l.startsWith("Majority_Darwin")) {
				id = getDrawableId("alexa_anim_wa704");
			} else if (device.l.startsWith("WA725D")) {
				id = getDrawableId("alexa_anim_wa725d");
			}else if (device.l.startsWith("MET8040")) {
				id = getDrawableId("alexa_gif_icwfv428b");
			}else if (device.l.startsWith("MD-3119")) {
				id = getDrawableId("alexa_gif_md3119");
			}else if (device.l.startsWith("DIDA")) {
				id = getDrawableId("alexa_gif_dida");
			}else if (device.l.startsWith("DiDa_PRO")) {
				id = getDrawableId("alexa_gif_didapro");
			}else if (GlobalConstant.az && GlobalConstant.aA && ProductInfo.hasAlexaImage()) {
				id = getDrawableId(ProductInfo.getAlexaImageName(device));
			}
			// Catches both the no-match case and a name not found in the resources; with neither
			// AppConfig flag set, 0 is returned.
			if (id==0) {
				if (AppConfig.c) {
					id = getDrawableId("alexa_anim_far_2");
				} else if (AppConfig.f) {
					id = getDrawableId("alexa_far_01");
				}
			}
		}

		return id;
	}

	private static int getDrawableId(String name) {
		return WAApplication.a.getResources().getIdentifier(name, "drawable", WAApplication.a.getPackageName());
	}

	/**
	 * Nothing is changed unless all three images resolve; image1 stays still, while image2 gets
	 * the finger animation and image3 the alpha animation, and these start only when both
	 * animation ids are found.
	 */
	public static void showSuccessAnimation(DeviceItem device, ImageView image1, ImageView image2, ImageView image3) {
		Drawable drawable1 = getSuccessImage1(device);
		Drawable drawable2 = getSuccessImage2(device);
		Drawable drawable3 = getSuccessImage3(device);
		if (drawable1 != null && drawable2 != null && drawable3 != null) {
			image1.setImageDrawable(drawable1);
			image2.setImageDrawable(drawable2);
			image3.setImageDrawable(drawable3);
			int iFingerId = getFingerAnimId(device);
			int iAlphaId = getAlphaAnimId(device);
			if (iFingerId > 0 && iAlphaId > 0) {
				Animation animation1 = AnimationUtils.loadAnimation(WAApplication.a.getApplicationContext(), iFingerId);
				Animation animation2 = AnimationUtils.loadAnimation(WAApplication.a.getApplicationContext(), iAlphaId);
				image2.startAnimation(animation1);
				image3.startAnimation(animation2);
			}

		}
	}

	public static Drawable getSuccessImage1(DeviceItem device) {
		String name = "";
		if (device != null) {
			name = "sourcemanage_alexa_success_01";
		}
		return SkinResourcesUtils.getDrawable(WAApplication.a, 0, name);
	}

	public static Drawable getSuccessImage2(DeviceItem device) {
		String name = "";
		if (device != null) {
			name = "sourcemanage_alexa_success_02";
		}
		return SkinResourcesUtils.getDrawable(WAApplication.a, 0, name);
	}

	public static Drawable getSuccessImage3(DeviceItem device) {
		String name = "";
		if (device != null) {
			name = "sourcemanage_alexa_success_03";
		}
		return SkinResourcesUtils.getDrawable(WAApplication.a, 0, name);
	}

	/**
	 * For a null device the name stays empty, so the lookup finds nothing and returns 0, which
	 * makes showSuccessAnimation skip the animations.
	 */
	public static int getFingerAnimId(DeviceItem device) {
		String name = "";

		if (device != null) {
			name = "anim_img_finger";
		}

		int resid = WAApplication.a.getResources().getIdentifier(name, "anim",
				WAApplication.a.getPackageName());
		return resid;
	}

	public static int getAlphaAnimId(DeviceItem device) {
		String name = "";

		if (device != null) {
			name = "anim_img_alpha";
		}

		int resid = WAApplication.a.getResources().getIdentifier(name, "anim",
				WAApplication.a.getPackageName());
		return resid;
	}

	public static void showSingleSuccessImage(DeviceItem device, ImageView image1,
			ImageView image2, ImageView image3) {
		Drawable drawable1 = getSuccessImage1(device);
		// The other two views are hidden only when the first image resolves; otherwise all three
		// are left untouched.
		if (drawable1 != null) {
			image2.setVisibility(View.GONE);
			image3.setVisibility(View.GONE);
			image1.setImageDrawable(drawable1);
		}
	}

	public static List<AlexaLanItem> getSupportedLanguages() {
		String string = "alexa_language_unconfiged";
		List<AlexaLanItem> listReturn = new ArrayList<AlexaLanItem>();
		// With string fixed to the placeholder name, this branch builds three items in order:
		// en-US, en-GB and de-DE.
		if (string == null || string.isEmpty() || "alexa_language_unconfiged".equals(string)) {
			List<String> listConfig = new ArrayList<String>();
			listConfig.add("en-US");
			listConfig.add("en-GB");
			listConfig.add("de-DE");

			listReturn.add(new AlexaLanItem(listConfig.get(0)));
			listReturn.add(new AlexaLanItem(listConfig.get(1)));
			listReturn.add(new AlexaLanItem(listConfig.get(2)));

		} else {

			// Each comma-separated segment becomes one item in order, without trimming, so "en-US,
			// de-DE" gives " de-DE" as its second code.
			String[] strSegmentOfConfig = string.split(",");
			if (strSegmentOfConfig == null || strSegmentOfConfig.length == 0) {
				List<String> listConfig = new ArrayList<String>();
				listConfig.add("en-US");
				listConfig.add("en-GB");
				listConfig.add("de-DE");
				listReturn.add(new AlexaLanItem(listConfig.get(0)));
				listReturn.add(new AlexaLanItem(listConfig.get(1)));
				listReturn.add(new AlexaLanItem(listConfig.get(2)));
			} else {
				for (int i = 0; i < strSegmentOfConfig.length; i++) {
					AlexaLanItem item = createLanItem(strSegmentOfConfig[i]);
					if (item != null) {
						listReturn.add(item);
					}
				}
			}
		}

		return listReturn;
	}

	private static AlexaLanItem createLanItem(String strItem) {
		return new AlexaLanItem(strItem);
	}

}
