package com.amazon.dcp.legacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amazon.dcp.framework.util.DirectBootHelper;

import java.util.UUID;

@Deprecated
public final class ThirdPartyDeviceUtils {
    private static final String TAG = ThirdPartyDeviceUtils.class.getName();

    /**
     * An key to store the serial number.
     */
    private static final String SERIAL_NUMBER_KEY = "serial.number";
    private static final String THIRD_PARTY_DEVICE_SETTINGS_CACHE_NAME =
            "dcp.third.party.device.state";
    /**
     * Cached serial number, loaded or generated on first use.
     */
    private static String sSerialNumber = null;

    private ThirdPartyDeviceUtils() {
    }

    /**
     * Gets the serial number of this device.
     * @param context Current context.
     * @return Serial number of this device.
     */
    public static synchronized String getSerialNumber(final Context context) {
        // Only the first call in a process reaches storage; later calls return the cached value.
        // The method is synchronized, so concurrent first calls cannot create two different
        // values.
        if (sSerialNumber == null) {
            sSerialNumber = generateSerialNumber(context);
        }
        Log.d(TAG, "DCP generated third party serial number is " + sSerialNumber);
        return sSerialNumber;
    }

    /**
     * Generates a serial number for the device
     * and persist it in shared preference if one does not already exist.
     * @param context The current context
     * @return the stored serial number, or a newly generated one
     */
    static String generateSerialNumber(final Context context) {
        SharedPreferences sharedPreferences = DirectBootHelper.getStorageContext(context)
                .getSharedPreferences(THIRD_PARTY_DEVICE_SETTINGS_CACHE_NAME,
                        Context.MODE_PRIVATE);

        // A stored value is read first, so the ID stays the same across process restarts and is
        // created only once per install.
        sSerialNumber = sharedPreferences.getString(SERIAL_NUMBER_KEY, null);
        //If there is no serialNumber in sharePref
        if(sSerialNumber == null) {
            //Generate a new serialNumber and persist it.
            sSerialNumber = UUID.randomUUID().toString().replace("-", "");
            // apply() writes to disk asynchronously. The cached field already holds the value, so
            // this process sees it at once.
            sharedPreferences.edit().putString(SERIAL_NUMBER_KEY, sSerialNumber).apply();
        }
        return sSerialNumber;
    }
}
