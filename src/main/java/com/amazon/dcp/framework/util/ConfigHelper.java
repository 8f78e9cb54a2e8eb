/*
 * Reads typed values from the current remote configuration, falling back to the caller's default.
 * The manager field is filled from the framework component at construction, so the getters rely on
 * that component being ready.
 */
package com.amazon.dcp.framework.util;

import com.amazon.dcp.framework.DaggerComponent;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import javax.inject.Inject;

/**
 * A wrapper around the {@link RemoteConfigurationManager}.
 */
public class ConfigHelper {

    @Inject RemoteConfigurationManager mConfigurationManager;

    public ConfigHelper(){
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    /**
     * Each getter opens the configuration afresh, so later reads see updated values; optLong gives
     * defaultValue when the key is absent or its value isn't a number.
     */
    public long getLong(String key, long defaultValue) {
        return mConfigurationManager.openConfiguration().getAsJsonObject().optLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mConfigurationManager.openConfiguration().getAsJsonObject().optString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mConfigurationManager.openConfiguration().getAsJsonObject().optInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mConfigurationManager.openConfiguration().getAsJsonObject().optBoolean(key, defaultValue);
    }
}
