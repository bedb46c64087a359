/*
 * Drives the preset screen under Robolectric, against a local Speaker or a bare HTTP server, and
 * checks the rows, selection, wait dialog, fail message and retry count the screen produces. Each
 * screen test opens the screen through open, which points the application's shared device at the
 * chosen address before the activity is built. It then waits with idleUntil until worker-thread
 * replies have reached the main looper. A test that starts a Speaker stores it in speaker, so that
 * stopSpeaker shuts it after the test whether it passed or failed.
 */
package com.galsaza.view.pagesdevcenter;

import static com.galsaza.Launch.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.DeviceContentAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.utils.GGMMutils;
import com.galsaza.view.dlg.DlgPresetKey;
import com.sun.net.httpserver.HttpServer;

import config.GlobalConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import speaker.Speaker;

@RunWith(RobolectricTestRunner.class)
public class DeviceContentActivityTest {

	/**
	 * The current test's speaker, or null when the test started none.
	 */
	private Speaker speaker;
	/**
	 * Kept so that backClosesTheScreen can destroy the activity it opened.
	 */
	private ActivityController<DeviceContentActivity> controller;

	@After
	public void stopSpeaker() {
		if (speaker != null) {
			speaker.stop();
		}
	}

	/**
	 * Resets the static selectedPosition first, because it survives from earlier screens and
	 * tests. The address is set before the activity is built, so the screen's first requests go
	 * there.
	 */
	private DeviceContentActivity open(String address) {
		WAApplication.a.g.address = address;
		DeviceContentAdapter.selectedPosition = -1;
		controller = Robolectric.buildActivity(DeviceContentActivity.class).setup();
		return controller.get();
	}

	/**
	 * Opens the screen on a new speaker holding the given slot entries in order, and fails unless
	 * the list fills within 300 rounds, about 15 s of looper time.
	 */
	private DeviceContentActivity openSpeaker(String... slots) throws Exception {
		speaker = new Speaker(0, "GZ_Tibo_Choros", "Kitchen", slots);
		DeviceContentActivity screen = open("127.0.0.1:" + speaker.port());
		assertTrue(idleUntil(() -> rows(screen).getCount() > 0, 300));
		return screen;
	}

	private static ListView rows(DeviceContentActivity screen) {
		return screen.findViewById(R.id.vlist);
	}

	/**
	 * Builds a fresh row through the adapter, so the text reflects the adapter's current state
	 * rather than what the ListView last drew.
	 */
	private static String row(DeviceContentActivity screen, int position) {
		return ((TextView) rows(screen).getAdapter().getView(position, null, rows(screen))).getText().toString();
	}

	/**
	 * Asks the speaker for its current queue directly, apart from anything the screen shows.
	 */
	private String playing() throws Exception {
		return DeviceSettingAction.request(WAApplication.a.g, "browseQueue:CurrentQueue");
	}

	@Test
	public void opensWithOneRowPerSlot() throws Exception {
		DeviceContentActivity screen = openSpeaker("Jazz=http://radio/jazz", "-", "Rock=http://radio/rock");
		assertEquals("PRESET CONTENT", ((TextView) screen.findViewById(R.id.vtitle)).getText().toString());
		// The middle slot is expected to read "2  Empty", with rows numbered from 1.
		assertEquals(Arrays.asList("1  Jazz", "2  Empty", "3  Rock"), Arrays.asList(row(screen, 0), row(screen, 1), row(screen, 2)));
		assertEquals("GZ_Tibo_Choros", WAApplication.a.g.property.project);
		// The wait dialog is expected to have been shown while loading and dismissed once the rows
		// arrived.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tapPlaysThePresetAndReloads() throws Exception {
		DeviceContentActivity screen = openSpeaker("Jazz=http://radio/jazz", "-", "Rock=http://radio/rock");
		// Tapping the empty slot at position 1 is expected to leave nothing selected.
		rows(screen).performItemClick(null, 1, 1);
		assertEquals(-1, DeviceContentAdapter.selectedPosition);
		// Holds the dialog that is current after the empty tap, so the wait below can tell a newer
		// dialog from it.
		Dialog loaded = ShadowDialog.getLatestDialog();
		rows(screen).performItemClick(null, 2, 2);
		assertEquals(2, DeviceContentAdapter.selectedPosition);
		// Passes only once a newer dialog has appeared and been dismissed, that is, once the
		// screen has reloaded after playing.
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != loaded && !ShadowDialog.getLatestDialog().isShowing(), 300));
		// Position 2 is preset 3, so the speaker is expected to report Rock_3 as its queue.
		assertTrue(playing().contains("<ListName>Rock_3</ListName>"));
	}

	@Test
	public void selectsThePresetThatPlays() throws Exception {
		speaker = new Speaker(0, "GZ_Tibo_Choros", "Kitchen", "Jazz=http://radio/jazz", "-", "Rock=http://radio/rock");
		WAApplication.a.g.address = "127.0.0.1:" + speaker.port();
		// Starts preset 3 before the screen exists, so the screen can only learn it from the
		// current queue; the expected selection is 2 because positions count from 0.
		assertEquals("OK", DeviceSettingAction.request(WAApplication.a.g, "MCUKeyShortClick:3"));
		open(WAApplication.a.g.address);
		assertTrue(idleUntil(() -> DeviceContentAdapter.selectedPosition == 2, 300));
	}

	@Test
	public void hideEventMarksThePlayingRow() throws Exception {
		DeviceContentActivity screen = openSpeaker("Jazz=http://radio/jazz", "-", "Rock=http://radio/rock");
		assertEquals("OK", DeviceSettingAction.request(WAApplication.a.g, "MCUKeyShortClick:3"));
		// The hide event is expected to make the screen read the current queue again and mark the
		// row that plays.
		MenuSlideInstaller.getInstance().postMessage(new MessageMenuObject(MessageMenuType.TYPE_FRAGMENT_HIDE));
		assertTrue(idleUntil(() -> row(screen, 2).equals("▶ 3  Rock"), 300));
		assertEquals("1  Jazz", row(screen, 0));
	}

	@Test
	public void backClosesTheScreen() throws Exception {
		// Observers counted before the screen opens, so the final check shows the screen removed
		// the one it added.
		int observers = MenuSlideInstaller.getInstance().countObservers();
		DeviceContentActivity screen = openSpeaker("Jazz=http://radio/jazz");
		screen.findViewById(R.id.vback).performClick();
		assertTrue(screen.isFinishing());
		controller.destroy();
		assertEquals(observers, MenuSlideInstaller.getInstance().countObservers());
	}

	@Test
	public void failuresShowTheFailMessage() throws Exception {
		String fail = WAApplication.a.getString(R.string.content_Fail);
		// An address with no host makes every request fail before any connection is made.
		open("");
		assertTrue(idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast()), 300));
		// Clears the first toast, so the next wait cannot pass on it.
		ShadowToast.reset();
		speaker = new Speaker(0, "GZ_Tibo_Choros", "Kitchen", "Jazz=http://radio/jazz");
		// Stopping the speaker straight after starting it leaves a port where nothing answers, the
		// second failure case.
		speaker.stop();
		open("127.0.0.1:" + speaker.port());
		assertTrue(idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast()), 300));
	}

	@Test
	public void failedPresetListIsTriedTenTimes() throws Exception {
		AtomicInteger presetReads = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only getStatusEx gets 200, with a preset_key given as the string "3", which
			// JSONObject.getInt still reads as 3. Every other command gets 500, so each
			// preset-list read fails with the IOException that request throws.
			boolean status = exchange.getRequestURI().getQuery().endsWith("getStatusEx");
			if (exchange.getRequestURI().getQuery().endsWith("getPresetInfo")) {
				presetReads.incrementAndGet();
			}
			byte[] body = "{\"project\":\"p\",\"preset_key\":\"3\"}".getBytes();
			// A length of -1 tells HttpServer the reply has no body.
			exchange.sendResponseHeaders(status ? 200 : 500, status ? body.length : -1);
			exchange.getResponseBody().write(status ? body : new byte[0]);
			exchange.close();
		});
		server.start();
		try {
			open("127.0.0.1:" + server.getAddress().getPort());
			assertTrue(idleUntil(() -> presetReads.get() == 10, 400));
			// After the tenth read, 40 more rounds, about 2 s of looper time, must bring no
			// eleventh.
			idleUntil(() -> false, 40);
			assertEquals(10, presetReads.get());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void presetRowsArePaddedAndCapped() throws Exception {
		KeyItem jazz = new KeyItem();
		jazz.e = "Jazz";
		// A single key is padded out to three rows.
		assertEquals(3, DlgPresetKey.getPresetRows(Arrays.asList(jazz), 3).size());
		assertEquals("", DlgPresetKey.getPresetRows(Arrays.asList(jazz), 3).get(2).e);
		// A longer list is cut down to count rows.
		assertEquals(Arrays.asList(jazz), DlgPresetKey.getPresetRows(Arrays.asList(jazz, new KeyItem()), 1));
		assertEquals(2, DlgPresetKey.getPresetRows(null, 2).size());
		// maxPresetRows is static, so the finally block restores 10 for the other tests; with it
		// at 2, three slots are expected to give two rows.
		GlobalConstant.maxPresetRows = 2;
		try {
			assertEquals(2, rows(openSpeaker("Jazz=http://radio/jazz", "-", "Rock=http://radio/rock")).getCount());
		} finally {
			GlobalConstant.maxPresetRows = 10;
		}
	}

	@Test
	public void queueNameIsReadFromXml() {
		// Only the first ListName counts, and &amp; comes back decoded as &.
		assertEquals("Rock_3", GGMMutils.parseElement("<Q><ListName>Rock_3</ListName><ListName>x</ListName></Q>", "ListName").get("ListName"));
		assertEquals("R&B_1", GGMMutils.parseElement("<Q><ListName>R&amp;B_1</ListName></Q>", "ListName").get("ListName"));
		// A missing element and text that is not XML both give an empty map rather than an
		// exception.
		assertTrue(GGMMutils.parseElement("<Q></Q>", "ListName").isEmpty());
		assertTrue(GGMMutils.parseElement("not xml", "ListName").isEmpty());
	}
}
