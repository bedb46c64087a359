package com.galsaza.model;

/**
 * A speaker on the network.
 */
public class DeviceItem {

	// Its address, host:port.
	public String address;
	// Its status, read by DeviceSettingAction.
	public DeviceProperty property;
	// Its name.
	public String l;
}
