/*
 * Serves KCP SDK dynamic-configuration lookups from the SettingsCache. Each getter builds a
 * setting for the key with the caller's default, waits for any pending cache sync, then reads the
 * value. Every write and message-processing method throws UnsupportedOperationException, so the
 * storage is read-only.
 */
package com.amazon.dcp.framework;

import com.amazon.dcp.kcpsdk.common.DynamicConfigInvalidException;
import com.amazon.dcp.kcpsdk.common.DynamicConfigurationStorage;
import com.amazon.dcp.settings.SettingBoolean;
import com.amazon.dcp.settings.SettingInteger;
import com.amazon.dcp.settings.SettingLong;
import com.amazon.dcp.settings.SettingString;
import com.amazon.dcp.settings.SettingsCache;

/**
 * Configuration Settings Storage for KCP SDK to get values for the Settings Cache.
 */
public class SettingsKCPSDKAdapter extends DynamicConfigurationStorage {

    @Override
    public String getString(String key) {
        // Null is the fallback for this lookup, so callers must handle a null result, unlike the
        // other getters, which take the caller's default.
        SettingString setting = new SettingString(key, null);
        // The wait comes before the read so that the value returned is read after any pending sync
        // has been waited on.
        SettingsCache.getInstance().waitForPendingSync();
        return setting.getValue();
    }

    @Override
    public int getNum(String key, int defaultValue) {
        SettingInteger setting = new SettingInteger(key, defaultValue);
        SettingsCache.getInstance().waitForPendingSync();
        return setting.getValue();
    }

    @Override
    public boolean getBool(String key, boolean defValue) {
        SettingBoolean setting = new SettingBoolean(key, defValue);
        SettingsCache.getInstance().waitForPendingSync();
        return setting.getValue();
    }

    /**
     * Same read pattern as getNum, with a long value and a long default.
     */
    public long getLong(String key, long defValue) {
        SettingLong setting = new SettingLong(key, defValue);
        SettingsCache.getInstance().waitForPendingSync();
        return setting.getValue();
    }

    /**
     * Each mutating method throws UnsupportedOperationException rather than a
     * DynamicConfigInvalidException, so callers that catch only the declared exception will see it
     * propagate.
     */
    @Override
    public void clear() {
        // This adapter is read-only
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeValue(String key) throws DynamicConfigInvalidException {
        // This adapter is read-only
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBool(String key, boolean value) throws DynamicConfigInvalidException {
        // This adapter is read-only
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNum(String key, int value) throws DynamicConfigInvalidException {
        // This adapter is read-only
        throw new UnsupportedOperationException();
    }

    @Override
    public void setString(String key, String value) throws DynamicConfigInvalidException {
        // This adapter is read-only
        throw new UnsupportedOperationException();
    }

    /**
     * Dynamic config messages are rejected the same way, so settings can't be changed through this
     * adapter.
     */
    @Override
    public boolean processDynamicConfigMessage(String dynConfigMsg) throws DynamicConfigInvalidException {
        // This adapter is read-only
        throw new UnsupportedOperationException();
    }
}
