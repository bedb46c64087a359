/*
 * Turns a list of preset keys into text rows for a ListView. getView builds each row from three
 * inputs: the key's e text, the static selectedPosition, and the queue name given through
 * setQueueName. The caller replaces the list with setKeyItems and the queue with setQueueName.
 * Nothing here asks the list to redraw, so a refresh after those calls is up to the caller.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.utils.StringUtils;
import com.skin.SkinResourcesUtils;

import config.GlobalUIConfig;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset rows: each shows its preset number and name, row selectedPosition stands out, and
 * the row of the current queue is marked as playing.
 */
public class DeviceContentAdapter extends BaseAdapter {

	// The selected row; -1 for none.
	public static int selectedPosition = -1;

	private final Context context;
	private List<KeyItem> keys = new ArrayList<KeyItem>();
	private String queueName;

	public DeviceContentAdapter(Context context) {
		this.context = context;
	}

	public List<KeyItem> getKeyItems() {
		return keys;
	}

	public void setKeyItems(List<KeyItem> keys) {
		this.keys = keys;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row only when it is a TextView, which every row made here is.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		String name = keys.get(position).e;
		// A row counts as playing only when its name is non-empty and equal to the queue name, so
		// an empty slot never matches, even while no queue name is set.
		boolean playing = !StringUtils.isEmpty(name) && name.equals(queueName);
		// Example: Rock at position 2 while Rock is the queue gives "▶ 3  Rock"; an empty slot at
		// position 1 gives "2  " followed by the devicelist_Preset_Empty string.
		row.setText((playing ? "▶ " : "") + (position + 1) + "  " + (StringUtils.isEmpty(name) ? SkinResourcesUtils.getString("devicelist_Preset_Empty") : name));
		row.setTextColor(GlobalUIConfig.u);
		row.setTextSize(18);
		row.setPadding(32, 24, 32, 24);
		// selectedPosition is static, so every adapter instance shares it and it outlives the
		// screen that set it.
		row.setBackgroundColor(position == selectedPosition ? GlobalUIConfig.r : Color.TRANSPARENT);
		return row;
	}
}
