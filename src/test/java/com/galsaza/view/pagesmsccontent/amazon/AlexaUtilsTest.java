/*
 * Checks how AlexaUtils picks an Alexa region, a device image, success images and languages. Its
 * inputs are static build flags and each device's project and name. The file also checks the
 * configuration applied at app start and the name-based lookups in SkinResourcesUtils. Tests set
 * AppConfig, GlobalConstant and ProductInfo statics directly, and defaults puts back the ones the
 * image and region tests change after each test, so that one test's settings do not reach the
 * next.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.galsaza.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.model.ProductInfo;
import com.skin.SkinResourcesUtils;

import config.AppConfig;
import config.GlobalConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlexaUtilsTest {

	@After
	public void defaults() {
		AppConfig.restrictedBuild = AppConfig.c = AppConfig.f = false;
		GlobalConstant.U = GlobalConstant.V = GlobalConstant.W = GlobalConstant.az = GlobalConstant.aA = false;
		ProductInfo.productName = "GZ100";
	}

	/**
	 * Builds a device whose property holds only the project, plus name l, the two inputs the image
	 * tests vary.
	 */
	private static DeviceItem device(String project, String name) {
		DeviceItem device = new DeviceItem();
		device.property = new DeviceProperty();
		device.property.project = project;
		device.l = name;
		return device;
	}

	@Test
	public void appStartAppliesTheConfiguration() {
		GlobalConstant.projectFeatureEnabled = GlobalConstant.productSupported = false;
		GlobalConstant.unrestrictedFeatureEnabled = GlobalConstant.musicSourceAlx = true;
		// Running onCreate again reapplies the GlobalProjectConfig defaults over the values set
		// just above; the asserts show which flags those defaults switch on and off.
		WAApplication.a.onCreate();
		assertTrue(GlobalConstant.projectFeatureEnabled && GlobalConstant.projectSwitchEnabled && GlobalConstant.productSupported);
		assertTrue(GlobalConstant.unrestrictedFeatureEnabled);
		assertFalse(GlobalConstant.musicSourceAlx || GlobalConstant.spotifyGroupEnabled || GlobalConstant.directSetupMode2);

		// A restricted build with no product name is expected to turn off both the unrestricted
		// features and product support.
		AppConfig.restrictedBuild = true;
		ProductInfo.productName = "";
		GlobalConstant.productSupported = false;
		WAApplication.a.onCreate();
		assertFalse(GlobalConstant.unrestrictedFeatureEnabled || GlobalConstant.productSupported);
	}

	@Test
	public void regionFollowsTheFlags() {
		int[] regions = new int[8];
		for (int flags = 0; flags < 8; flags++) {
			// Bits 4, 2 and 1 of flags set U, V and W, so flags walks all eight combinations in
			// the order of the table below.
			GlobalConstant.U = (flags & 4) != 0;
			GlobalConstant.V = (flags & 2) != 0;
			GlobalConstant.W = (flags & 1) != 0;
			// Example: flags 5 is binary 101, so U and W are set and V is clear, and the expected
			// region at index 5 is 3; the device passed is null.
			regions[flags] = AlexaUtils.getAlexaRegion(null);
		}
		// U V W: 000 001 010 011 100 101 110 111
		assertEquals("[2, 0, 2, 1, 4, 3, 4, 3]", Arrays.toString(regions));
	}

	@Test
	public void eachDeviceGetsItsImage() {
		// A null device is expected to give 0, meaning no image.
		assertEquals(0, AlexaUtils.getDeviceDrawableId(null));
		// Each case is a project, a device name and the expected drawable; project p matches no
		// brand name, so the name alone decides. 808XL_1 under GZ_Bush_Radio gets the Bush image
		// rather than its own, while the name SWF2001 wins over the GZ_Sylvania_Bar project. Names
		// match case by case: DIDA_PRO and DiDa_PRO get different images, DiDa gets none, and
		// ZX1708 and ZX-1708 share one.
		Object[][] cases = {
				{ "GZ_Bush_Radio", "808XL_1", R.drawable.alexa_bush_31326 },
				{ "GZ_Tibo_Kameleon", "x", R.drawable.alexa_kameleon_001 },
				{ "GZ_Tibo_Choros", "x", R.drawable.alexa_choros_001 },
				{ "p", "808XL_1", R.drawable.alexa_anim_far_1 },
				{ "p", "Zolo_Halo", R.drawable.alexa_far_02 },
				{ "p", "Wood_Rhythm", R.drawable.alexa_anim_far_1 },
				{ "p", "SWF2001", R.drawable.alexa_anim_far_swf2001 },
				{ "p", "SWF1004", R.drawable.alexa_anim_far_swf1004 },
				{ "p", "SWF3001", R.drawable.alexa_anim_far_swf3001 },
				{ "GZ_Sylvania_Speaker", "x", R.drawable.amazon_alexa_001_sp5575 },
				{ "GZ_Sylvania_Bar", "x", R.drawable.amazon_alexa_001_sb3728 },
				{ "GZ_Sylvania_Bar", "SWF2001", R.drawable.alexa_anim_far_swf2001 },
				{ "p", "CAW-12150", R.drawable.amazon_alexa_387 },
				{ "p", "IKBFV378", R.drawable.amazon_alexa_378 },
				{ "p", "QAS-400", R.drawable.amazon_alexa_qas400 },
				{ "p", "ZX1708", R.drawable.amazon_alexa_qas800 },
				{ "p", "ZX-1708", R.drawable.amazon_alexa_qas800 },
				{ "p", "WA703", R.drawable.amazon_alexa_qas100 },
				{ "p", "HCN_BWD03", R.drawable.amazon_alexa_vs01 },
				{ "p", "PWF1002", R.drawable.alexa_anim_pwf1002 },
				{ "p", "Majority_Darwin", R.drawable.alexa_anim_wa704 },
				{ "p", "WA725D", R.drawable.alexa_anim_wa725d },
				{ "p", "MET8040", R.drawable.alexa_gif_icwfv428b },
				{ "p", "MD-3119", R.drawable.alexa_gif_md3119 },
				{ "p", "DIDA_PRO", R.drawable.alexa_gif_dida },
				{ "p", "DiDa_PRO", R.drawable.alexa_gif_didapro },
				{ "p", "DiDa", 0 },
				{ "p", "GZ100_Kitchen", 0 } };
		for (Object[] c : cases) {
			// The message names the project and device of a failing case.
			assertEquals(c[0] + " " + c[1], c[2], AlexaUtils.getDeviceDrawableId(device((String) c[0], (String) c[1])));
		}
	}

	@Test
	public void productImageAndFallback() {
		// Both flags on enable the product image: GZ100_Kitchen splits at _ to GZ100, which gives
		// the drawable name alexa_gz100.
		GlobalConstant.az = GlobalConstant.aA = true;
		assertEquals(R.drawable.alexa_gz100, AlexaUtils.getDeviceDrawableId(device("p", "GZ100_Kitchen")));
		// GZ300_Kitchen is expected to get 0 while neither screen style is set.
		assertEquals(0, AlexaUtils.getDeviceDrawableId(device("p", "GZ300_Kitchen")));
		AppConfig.f = true;
		// With style f set, the same device is expected to get style f's fallback image.
		assertEquals(R.drawable.alexa_far_01, AlexaUtils.getDeviceDrawableId(device("p", "GZ300_Kitchen")));
		AppConfig.c = true;
		// With style c set as well as f, style c's fallback is expected to win.
		assertEquals(R.drawable.alexa_anim_far_2, AlexaUtils.getDeviceDrawableId(device("p", "GZ300_Kitchen")));
		ProductInfo.productName = "";
		// Clearing productName turns off the product image, so GZ100 falls back as well.
		assertEquals(R.drawable.alexa_anim_far_2, AlexaUtils.getDeviceDrawableId(device("p", "GZ100_Kitchen")));
	}

	@Test
	public void successImagesAndAnimations() {
		ImageView[] views = { new ImageView(WAApplication.a), new ImageView(WAApplication.a), new ImageView(WAApplication.a) };
		// The three views are expected to get success images 01 to 03, with only the second and
		// third animated.
		AlexaUtils.showSuccessAnimation(device("p", "x"), views[0], views[1], views[2]);
		int[] images = { R.drawable.sourcemanage_alexa_success_01, R.drawable.sourcemanage_alexa_success_02, R.drawable.sourcemanage_alexa_success_03 };
		for (int i = 0; i < 3; i++) {
			assertEquals(images[i], shadowOf(views[i].getDrawable()).getCreatedFromResId());
		}
		assertNull(views[0].getAnimation());
		assertNotNull(views[1].getAnimation());
		assertNotNull(views[2].getAnimation());

		ImageView[] single = { new ImageView(WAApplication.a), new ImageView(WAApplication.a), new ImageView(WAApplication.a) };
		// The single variant shows image 01 in the first view and hides the other two.
		AlexaUtils.showSingleSuccessImage(device("p", "x"), single[0], single[1], single[2]);
		assertEquals(R.drawable.sourcemanage_alexa_success_01, shadowOf(single[0].getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, single[1].getVisibility());
		assertEquals(View.GONE, single[2].getVisibility());
	}

	@Test
	public void supportedLanguages() {
		List<String> codes = new ArrayList<String>();
		for (AlexaLanItem item : AlexaUtils.getSupportedLanguages()) {
			codes.add(item.code);
		}
		// The list is expected in exactly this order.
		assertEquals(Arrays.asList("en-US", "en-GB", "de-DE"), codes);
	}

	@Test
	public void skinResourcesByName() {
		// Looking up content_Fail by name must give the same text as its R id.
		assertEquals(WAApplication.a.getString(R.string.content_Fail), SkinResourcesUtils.getString("content_Fail"));
		// An unknown name gives identifier 0, for which getDrawable returns null.
		assertNull(SkinResourcesUtils.getDrawable(WAApplication.a, 0, "no_such_image"));
		Drawable back = SkinResourcesUtils.getDrawable(WAApplication.a, 0, "select_icon_menu_back");
		assertEquals(R.drawable.select_icon_menu_back, shadowOf(back).getCreatedFromResId());
		ColorStateList colors = SkinResourcesUtils.pressedColors(0xFFFFFFFF, 0xFF1E88E5);
		assertEquals(0xFF1E88E5, colors.getColorForState(new int[] { android.R.attr.state_pressed }, 0));
		assertEquals(0xFFFFFFFF, colors.getDefaultColor());
		// tintDrawable tints a mutated copy made from the drawable's constant state, so a
		// different object comes back.
		assertNotSame(back, SkinResourcesUtils.tintDrawable(back, colors));
	}
}
