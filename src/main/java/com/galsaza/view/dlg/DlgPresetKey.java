package com.galsaza.view.dlg;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

import java.util.ArrayList;
import java.util.List;

public class DlgPresetKey {

	/**
	 * The rows for count preset slots: the first count keys, then empty slots up to count.
	 */
	public static List<KeyItem> getPresetRows(List<KeyItem> keys, int count) {
		List<KeyItem> rows = new ArrayList<KeyItem>();
		for (int i = 0; i < count; i++) {
			rows.add(keys != null && i < keys.size() ? keys.get(i) : new KeyItem());
		}
		return rows;
	}
}
