package com.galsaza.service;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.GGMMutils;
import com.galsaza.utils.StringUtils;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

public class DlnaServiceProvider {

	public interface IQueryCurrentQueue {

		void onSuccess(SourceCurrentQueueItem item);

		void onFailure(Throwable throwable);
	}

	/**
	 * Reads the device's current queue: j is its ListName, the key of the preset it plays, and a
	 * holds its track; both stay empty while the device plays nothing.
	 */
	public static void a(DeviceItem device, final IQueryCurrentQueue query) {
		MusicPushHelper.a(device, "CurrentQueue", new MusicPushHelper.OnBrowseQueueListener() {
			@Override
			public void onSuccess(String s) {
				SourceCurrentQueueItem item = new SourceCurrentQueueItem();
				if (!StringUtils.a(s)) {
					item.j = GGMMutils.a(s, "ListName").get("ListName");
					item.a.add(GGMMutils.a(s, "URL").get("URL"));
				}
				query.onSuccess(item);
			}

			@Override
			public void onFailure(Throwable throwable) {
				query.onFailure(throwable);
			}
		});
	}
}
