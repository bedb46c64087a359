package com.galsaza.action;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Talks to a speaker over its HTTP API (/httpapi.asp?command=...). Each call runs on a worker
 * thread and answers there.
 */
public class DeviceSettingAction {

	public interface IDevicePropertyRequest {

		// The raw status reply and what it says.
		void onSuccess(String s, DeviceProperty deviceProperty);

		void onFailure(Throwable throwable);
	}

	/**
	 * Reads the device status with command, getStatusEx when it is null.
	 */
	public static void getDeviceStatus(final DeviceItem device, final String command, final IDevicePropertyRequest request) {
		new Thread(() -> {
			String reply;
			DeviceProperty property = new DeviceProperty();
			try {
				reply = request(device, command == null ? "getStatusEx" : command);
				JSONObject status = new JSONObject(reply);
				property.project = status.getString("project");
				property.presetCount = status.getInt("preset_key");
			} catch (Exception e) {
				request.onFailure(e);
				return;
			}
			request.onSuccess(reply, property);
		}).start();
	}

	/**
	 * Plays preset number preset, counted from 1.
	 */
	public static void playPreset(final DeviceItem device, final int preset) {
		new Thread(() -> {
			try {
				LogsUtil.log("DEVICE-OPRATION", "play preset " + preset + ": " + request(device, "MCUKeyShortClick:" + preset));
			} catch (IOException e) {
				LogsUtil.log("DEVICE-OPRATION", "play preset " + preset + " failed: " + e.getMessage());
			}
		}).start();
	}

	/**
	 * Sends one command to the device and returns its reply; any answer but 200 is an error.
	 */
	public static String request(DeviceItem device, String command) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://" + device.address + "/httpapi.asp?command=" + command).openConnection();
		connection.setConnectTimeout(3000);
		connection.setReadTimeout(5000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(command + ": HTTP " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} finally {
			connection.disconnect();
		}
	}
}
