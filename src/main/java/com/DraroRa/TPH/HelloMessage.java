package com.DraroRa.TPH;

/**
 * The first packet of a session: the device's serial number and type and the session timing it
 * asks for.
 */
public class HelloMessage implements Packet {
    private final short mSessionTimeoutSec;
    private final short mSilentPeriodSec;
    private String mDeviceType;
    private String mDeviceSerialNumber;

    public HelloMessage(final short sessionTimeoutSec, final short silentPeriodSec) {
        mSessionTimeoutSec = sessionTimeoutSec;
        mSilentPeriodSec = silentPeriodSec;
    }

    public PhoneHomeMessageType getType() {
        return PhoneHomeMessageType.PhoneHomeMessageTypeHello;
    }

    /** Valid once both the device type and the serial number are set and not empty. */
    public boolean isValid() {
        return mDeviceType != null && !mDeviceType.isEmpty() && mDeviceSerialNumber != null
                && !mDeviceSerialNumber.isEmpty();
    }

    public void setDeviceType(final String deviceType) {
        mDeviceType = deviceType;
    }

    public void setDeviceSerialNumber(final String deviceSerialNumber) {
        mDeviceSerialNumber = deviceSerialNumber;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getDeviceSerialNumber() {
        return mDeviceSerialNumber;
    }

    public int getDeviceTypeLength() {
        return PacketWriter.encodedLength(mDeviceType);
    }

    public int getDeviceSerialNumberLength() {
        return PacketWriter.encodedLength(mDeviceSerialNumber);
    }

    public short getSessionTimeoutSec() {
        return mSessionTimeoutSec;
    }

    public short getSilentPeriodSec() {
        return mSilentPeriodSec;
    }
}
