/*
 * Supplies device identity and build information for the device platform. A static initializer
 * reads the serial number and the system build properties once per class load. The constructor
 * turns those properties into the VersionInfo that getVersionInfo returns. The other getters
 * return the serial number (falling back to ThirdPartyDeviceUtils when Build.SERIAL is unusable),
 * a setting-backed device type, a secret read by reflection from a hidden class, and the Wi-Fi MAC
 * address, returning null when a lookup fails.
 */
package com.amazon.dcp.framework;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.amazon.dcp.legacy.ThirdPartyDeviceUtils;
import com.amazon.dcp.settings.SettingString;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class contains the implementation of the DeviceInfo abstract class for
 * the native platform.
 */
public class DraroRaInfo extends DeviceInfo {

    static final int DEFAULT_BUILD_NUMBER = 0;

    /**
     * Uses the base class's name, so log lines from this class appear under DeviceInfo's tag.
     */
    private static final String TAG = DeviceInfo.class.getName();

    /**
     * Derived from the third and fourth characters of Build.SERIAL by the static initializer.
     */
    private static final Integer DEVICE_CODE;

    private static final SettingString DEVICE_TYPE;

    private static final SystemPropertiesWrapper SYSTEM_PROPERTIES;

    private static final String BUILD_NAME;

    private static final String BUILD_TYPE;

    private static final String BUILD_NUMBER;

    private static final String SIGNATURE_TYPE;

    private static final String PRODUCT_NAME;

    static {
        // The device code is the hex pair at positions 3-4 of the serial.
        String iDeviceType = StringHelpers.findMatch("\\w\\w(\\w\\w)\\w+", Build.SERIAL);
        DEVICE_CODE = IntegerHelpers.hexToDecimal(iDeviceType);
        // The setting key ends with the device code, so each code reads its own setting. If
        // DEVICE_CODE is null, string concatenation makes the key end in "null".
        DEVICE_TYPE = new SettingString("com.amazon.dcp.dms_string_" + DEVICE_CODE,
                "AIQC11IVNRMBB");

        SYSTEM_PROPERTIES = new SystemPropertiesWrapper();
        // Don't specify default values for these properties.
        BUILD_NAME = SYSTEM_PROPERTIES.get("ro.build.version.incremental");
        BUILD_TYPE = SYSTEM_PROPERTIES.get("ro.build.type");
        // Kept as a raw string; parseBuildNumber converts it when the constructor runs.
        BUILD_NUMBER = SYSTEM_PROPERTIES.get("ro.build.version.number");

        SIGNATURE_TYPE = SYSTEM_PROPERTIES.get("ro.build.lab126.sign.type");
        PRODUCT_NAME = SYSTEM_PROPERTIES.get("ro.product.model");
    }

    private final Context mContext;

    private VersionInfo mOSVersion;

    /**
     * The "reflection" utilities class needed to get access to hidden methods.
     */
    private ReflectionHelper mReflectionHelper;

    /**
     * Construction.
     * @param context the Application's context.
     */
    public DraroRaInfo(final Context context) {
        mReflectionHelper = new ReflectionHelper();
        // The application context is stored, so holding it does not keep an Activity alive.
        mContext = context.getApplicationContext();
        // Unparseable properties give a null build type or a build number of 0 instead of an
        // exception.
        mOSVersion = new VersionInfo(
                BUILD_NAME,
                parseBuildType(BUILD_TYPE),
                parseBuildNumber(BUILD_NUMBER),
                SIGNATURE_TYPE,
                PRODUCT_NAME
        );
    }

    @Override
    public String getDeviceSerialNumber() {
        String serial = Build.SERIAL;
        // "", null, "unknown" and "UNKNOWN" all fail the check and trigger the fallback.
        if (!isValidSerialNumber(serial)) {
            Log.w(TAG, "Retrieved an invalid serial number from Build.SERIAL. "
                    + "Generating an UUID instead.");
            serial = ThirdPartyDeviceUtils.getSerialNumber(mContext);
        }
        return serial;
    }

    /**
     * Checks for validity of serial number
     * A valid serialNumber is
     *  not null
     *  not empty
     *  not "unknown"
     * @param serialNumber the serial number to be validated.
     * @return true if valid serialNumber
     */
    public boolean isValidSerialNumber(String serialNumber) {
        // Lowercasing makes the "unknown" check case-insensitive, so "Unknown" is also rejected.
        return (serialNumber != null)
                && !serialNumber.isEmpty()
                && !serialNumber.toLowerCase().equals("unknown");
    }

    @Override
    public String getDeviceType() {
        return DEVICE_TYPE.getValue();
    }

    @Override
    public VersionInfo getVersionInfo() {
        return mOSVersion;
    }

    @Override
    public String getDeviceSecret() {
        String deviceSecret = null;
        // The hidden class and method are looked up each time the secret is requested; if either
        // is missing, the error is logged and null is returned.
        Class<?> idmeClass = (Class<?>) mReflectionHelper.getHiddenClass("com.lab126.idme.Idme");
        if (idmeClass == null) {
            Log.e(TAG, "Class: com.lab126.idme.Idme does not exist");
        } else {
            Method readSecret = mReflectionHelper.getHiddenMethod(idmeClass, "readSecret");
            if (readSecret == null) {
                Log.e(TAG, "Method: readSecret deos not exist");
            } else {
                // readSecret is a static method of a hidden class, so it is invoked by reflection.
                try {
                    // A null receiver with the context as the only argument; either reflection
                    // exception is logged and the method returns null.
                    deviceSecret = (String)mReflectionHelper.invoke(readSecret, null, mContext);
                } catch (IllegalAccessException ex) {
                    Log.e(TAG, "Failed to retrieve the device secret", ex);
                } catch (InvocationTargetException ex) {
                    Log.e(TAG, "Failed to retrieve the device secret", ex);
                }
            }
        }
        return deviceSecret;
    }

    @Override
    public String getRadioId() {
        String deviceSerialNumber = null;
        // Each step that fails logs which lookup failed and leaves the result null.
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Log.e(TAG, "Failed to retrieve the wifi manager");
        } else {
            WifiInfo info = null;
            info = wifiManager.getConnectionInfo();
            if (info == null) {
                Log.e(TAG, "Failed to retrieve the wifi info");
            } else {
                deviceSerialNumber =  info.getMacAddress();
                if (deviceSerialNumber == null) {
                    Log.e(TAG, "Failed to retrieve the mac address");
                }
            }
        }
        return deviceSerialNumber;
    }

    public static Integer getDeviceCode() {
        return DEVICE_CODE;
    }

    private static int parseBuildNumber(final String buildNumberString) {
        int parsedBuildNumber = DEFAULT_BUILD_NUMBER;
        try {
            // A missing property (null) or text such as "abc" makes parseInt throw
            // NumberFormatException, so the result is 0.
            parsedBuildNumber = Integer.parseInt(buildNumberString);
        } catch (NumberFormatException e) {
            Log.w(TAG, String.format(
                    "Build Number %s could not be parsed to an integer. Using default value",
                    buildNumberString));
        }
        return parsedBuildNumber;
    }

    private static BuildType parseBuildType(final String buildTypeString) {
        BuildType buildType = null;
        try {
            // A string that fromString rejects is logged and gives a null build type.
            buildType = BuildType.fromString(buildTypeString);
        } catch (InvalidEnumValueException ex) {
            Log.w(TAG, "Failed to parse the build type from: " + buildTypeString);
        }
        return buildType;
    }
}
