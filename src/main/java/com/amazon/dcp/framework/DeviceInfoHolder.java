package com.amazon.dcp.framework;

import android.content.Context;

/**
 * Holds the process's {@link DeviceInfo}. The implementation is the class that the key
 * {@value #DEVICE_INFO_KEY} of xml/dcp_class_configuration names; without one, nothing is known of
 * the device.
 */
public final class DeviceInfoHolder extends DeviceInfo {
    static final String DEVICE_INFO_KEY = "DeviceInfo";

    private static DeviceInfoHolder sInstance;

    private final DeviceInfo mDeviceInfo;

    private DeviceInfoHolder(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public static synchronized DeviceInfoHolder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceInfoHolder(new ClassConfigurationParser(context)
                    .getClassFromConfigurationFile(DEVICE_INFO_KEY, DeviceInfo.class, NullDeviceInfo.class));
        }
        return sInstance;
    }

    @Override
    public String getDeviceSerialNumber() {
        return mDeviceInfo.getDeviceSerialNumber();
    }

    @Override
    public String getDeviceType() {
        return mDeviceInfo.getDeviceType();
    }

    @Override
    public VersionInfo getVersionInfo() {
        return mDeviceInfo.getVersionInfo();
    }

    @Override
    public String getDeviceSecret() {
        return mDeviceInfo.getDeviceSecret();
    }

    @Override
    public String getRadioId() {
        return mDeviceInfo.getRadioId();
    }
}
