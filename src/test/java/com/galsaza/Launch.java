package com.galsaza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.DeviceContentAdapter;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the app and its preset screen under Robolectric, the Android host here, against
 * the speaker at the app's address setting (the stand-in in stubs/), and prints what the screen
 * shows, the selected row marked with *. Run it with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		DeviceContentActivity screen = Robolectric.buildActivity(DeviceContentActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.vlist);
		idleUntil(() -> list.getCount() > 0 || ShadowToast.getTextOfLatestToast() != null, 300);
		// Gives the current-queue read that follows the list its time to select a row.
		idleUntil(() -> false, 20);
		System.out.println(((TextView) screen.findViewById(R.id.vtitle)).getText());
		for (int i = 0; i < list.getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			System.out.println((i == DeviceContentAdapter.selectedPosition ? "* " : "  ") + row.getText());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println(ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Runs the main looper, and the app's clock, until done holds or rounds of 50 ms have passed,
	 * so that what the worker threads post to it runs; returns whether done holds.
	 */
	public static boolean idleUntil(BooleanSupplier done, int rounds) {
		for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return done.getAsBoolean();
	}
}
