package com.galsaza.utils;

import android.util.Xml;

import com.galsaza.action.log.print_log.LogsUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class GGMMutils {

	/**
	 * Reads the text of the first element named key in xml, into a map under key. The map is empty
	 * when xml has no such element or does not parse.
	 */
	public static Map<String, String> parseElement(String xml, String key) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && key.equals(parser.getName())) {
					map.put(key, parser.nextText());
					break;
				}
			}
		} catch (Exception e) {
			LogsUtil.log("GGMMutils", "parse " + key + " failed: " + e.getMessage());
		}
		return map;
	}
}
