package com.galsaza.service;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a speaker's presets and play queues. Each call answers on a worker thread.
 */
public class MusicPushHelper {

	public interface OnGetKeyMappingListener {

		void onSuccess(List<KeyItem> list);

		void onFailure(Throwable error);
	}

	public interface OnBrowseQueueListener {

		// The queue's XML; empty when the queue is.
		void onSuccess(String s);

		void onFailure(Throwable throwable);
	}

	/**
	 * Reads the preset (key) list, one KeyItem a slot in slot order: a its key, e its name, both
	 * empty for an empty slot.
	 */
	public static void getKeyMapping(final DeviceItem device, final OnGetKeyMappingListener listener) {
		new Thread(() -> {
			List<KeyItem> keys = new ArrayList<KeyItem>();
			try {
				JSONArray presets = new JSONObject(DeviceSettingAction.request(device, "getPresetInfo")).getJSONArray("preset_list");
				for (int i = 0; i < presets.length(); i++) {
					JSONObject preset = presets.getJSONObject(i);
					KeyItem key = new KeyItem();
					key.a = preset.optString("key");
					key.e = preset.optString("name");
					keys.add(key);
				}
			} catch (Exception e) {
				listener.onFailure(e);
				return;
			}
			listener.onSuccess(keys);
		}).start();
	}

	public static void browseQueue(final DeviceItem device, final String queue, final OnBrowseQueueListener listener) {
		new Thread(() -> {
			String xml;
			try {
				xml = DeviceSettingAction.request(device, "browseQueue:" + queue);
			} catch (Exception e) {
				listener.onFailure(e);
				return;
			}
			listener.onSuccess(xml);
		}).start();
	}
}
