package com.galsaza.model;

/**
 * A speaker on the network.
 */
public class DeviceItem {

	// Its address, host:port.
	public String a;
	// Its status, read by DeviceSettingAction.
	public DeviceProperty f;
	// Its name.
	public String l;
}
