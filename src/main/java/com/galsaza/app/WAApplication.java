package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.galsaza.R;
import com.galsaza.model.DeviceItem;

import config.GlobalProjectConfig;

/**
 * The running app: applies the build's configuration once, holds the current speaker, and shows
 * messages and the wait dialog for its screens from any thread.
 */
public class WAApplication extends Application {

	public static WAApplication a;

	public DeviceItem g;

	private ProgressDialog waitDialog;

	@Override
	public void onCreate() {
		super.onCreate();
		a = this;
		GlobalProjectConfig.applyAllDefaults();
		g = new DeviceItem();
		g.address = getString(R.string.device_address);
	}

	public void a(final Activity activity, final boolean longShow, final String message) {
		activity.runOnUiThread(() -> Toast.makeText(activity, message, longShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
	}

	public void b(final Activity activity, final boolean show, final String message) {
		activity.runOnUiThread(() -> {
			if (waitDialog != null) {
				waitDialog.dismiss();
				waitDialog = null;
			}
			if (show) {
				waitDialog = ProgressDialog.show(activity, null, message);
			}
		});
	}
}
