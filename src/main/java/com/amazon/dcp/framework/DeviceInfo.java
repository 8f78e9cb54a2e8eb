package com.amazon.dcp.framework;

import com.amazon.dcp.kcpsdk.common.SoftwareVersion;
import com.amazon.dcp.settings.SettingString;

public abstract class DeviceInfo {

    private static final SettingString OS_PACKAGE_NAME = new SettingString("os_package_name", "com.amazon.android.os");

    private SoftwareVersion mSoftwareVersion;

    /**
     * Retrieve the software version for the device. The returned object is cached and can be reused between calls.
     */
    public synchronized SoftwareVersion getSoftwareVersion() {
        if (mSoftwareVersion == null) {
            mSoftwareVersion = new SoftwareVersion(Integer.toString(getBuildNumber()));
        }

        return mSoftwareVersion;
    }

    /** Retrieve the device secret key for the device. */
    public String getDeviceSecret() {
        return null;
    }

    /** Retrieve the radio identifier for the device. */
    public String getRadioId() {
        return null;
    }

    /** Retrieve the unique serial number stored on the device. */
    public abstract String getDeviceSerialNumber();

    /** Retrieve the device type of the device. */
    public abstract String getDeviceType();

    /** Retrieve a valid Version Info object. */
    public abstract VersionInfo getVersionInfo();

    /** This class is a Null object which does nothing. */
    public static class NullDeviceInfo extends DeviceInfo {

        @Override
        public String getDeviceSerialNumber() {
            return null;
        }

        @Override
        public String getDeviceType() {
            return null;
        }

        @Override
        public VersionInfo getVersionInfo() {
            return null;
        }

        @Override
        public synchronized SoftwareVersion getSoftwareVersion() {
            return null;
        }

        @Override
        public int getBuildNumber() {
            return 0;
        }
    }

    public static class VersionInfo {
        /**
         * The build name is the version of the firmware installed on the device.
         */
        public final String buildName;

        /**
         * The type of build on the device.
         */
        public final BuildType buildType;

        /**
         * The build number is the version of the firmware as a number installed on the device. Use
         * {@link DeviceInfo#getSoftwareVersion()} for comparing firmware versions.
         */
        public final int buildNumber;

        /**
         * The build signature is the type of signature on the firmware.
         */
        public final String signatureType;

        /**
         * The product the device was sold under.
         */
        public final String productName;

        public VersionInfo(String buildName, BuildType buildType,
                int buildNumber, String signatureType, String productName) {
            this.buildName = buildName;
            this.buildType = buildType;
            this.buildNumber = buildNumber;
            this.signatureType = signatureType;
            this.productName = productName;
        }
    }

    public int getBuildNumber() {
        return getVersionInfo().buildNumber;
    }

    public String getBuildName() {
        return getVersionInfo().buildName;
    }

    public BuildType getBuildType() {
        return getVersionInfo().buildType;
    }

    public String getSignatureType() {
        return getVersionInfo().signatureType;
    }

    public String getProductName() {
        return getVersionInfo().productName;
    }

    /**
     *  Get the OS package name. A setting ("os_package_name") can
     *  override the default value.
     */
    public String getOSPackageName() {
        return OS_PACKAGE_NAME.getValue();
    }

    public enum BuildType {
        Eng(0, true),
        UserDebug(1, true),
        User(2, false),
        ReleaseDebug(3, true);

        private final int mValue;
        private final boolean mDebugBuild;

        private BuildType(int value, boolean debug) {
            mValue = value;
            mDebugBuild = debug;
        }

        public boolean isReleaseBuild() {
            return !isDebugBuild();
        }

        public boolean isDebugBuild() {
            return mDebugBuild;
        }

        public static BuildType fromValue(int value) throws InvalidEnumValueException {
            for (BuildType b : values()) {
                if (b.mValue == value) {
                    return b;
                }
            }
            throw new InvalidEnumValueException();
        }

        public static BuildType fromString(String value) throws InvalidEnumValueException {
            if (value == null) {
                throw new InvalidEnumValueException("Null is not a valid BuildType");
            }

            for (BuildType b : values()) {
                String buildTypeStr = b.toString();
                if (buildTypeStr.toLowerCase().equals(value.toLowerCase())) {
                    return b;
                }
            }
            throw new InvalidEnumValueException("Unknown build type: " + value);
        }
    }
}
