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
	public static void queryCurrentQueue(DeviceItem device, final IQueryCurrentQueue query) {
		MusicPushHelper.browseQueue(device, "CurrentQueue", new MusicPushHelper.OnBrowseQueueListener() {
			@Override
			public void onSuccess(String s) {
				SourceCurrentQueueItem item = new SourceCurrentQueueItem();
				if (!StringUtils.isEmpty(s)) {
					item.j = GGMMutils.parseElement(s, "ListName").get("ListName");
					item.a.add(GGMMutils.parseElement(s, "URL").get("URL"));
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
