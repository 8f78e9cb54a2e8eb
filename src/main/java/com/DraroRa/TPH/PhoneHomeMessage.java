package com.DraroRa.TPH;

/**
 * The server asks a client on a device (by serial number and client device type) to phone home;
 * the tag goes back in the answer.
 */
public class PhoneHomeMessage implements ServerMessage {
    private final String mDeviceSerialNumber;
    private final String mDeviceType;
    private final String mTag;

    public PhoneHomeMessage(final String deviceSerialNumber, final String deviceType, final String tag) {
        mDeviceSerialNumber = deviceSerialNumber;
        mDeviceType = deviceType;
        mTag = tag;
    }

    public Type getType() {
        return Type.PhoneHome;
    }

    public String getDeviceSerialNumber() {
        return mDeviceSerialNumber;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getTag() {
        return mTag;
    }
}
