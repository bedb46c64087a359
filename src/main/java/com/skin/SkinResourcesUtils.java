package com.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.galsaza.app.WAApplication;

/**
 * Looks up the app's resources by name, and tints drawables.
 */
public class SkinResourcesUtils {

	public static String getString(String name) {
		WAApplication app = WAApplication.a;
		return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
	}

	// The drawable of that name, or null when there is none.
	public static Drawable getDrawable(Context context, int unused, String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return id == 0 ? null : context.getDrawable(id);
	}

	public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
		Drawable copy = drawable.getConstantState().newDrawable().mutate();
		copy.setTintList(colors);
		return copy;
	}

	public static ColorStateList pressedColors(int normal, int pressed) {
		return new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} }, new int[] { pressed, normal });
	}
}
