package com.amazon.dcp.settings;

/**
 * A String setting. Its value is read from {@link SettingsCache} on every call, so it follows changes.
 */
public final class SettingString {
    private final String mKey;
    private final String mDefaultValue;

    public SettingString(String key, String defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return SettingsCache.getInstance().getValue(mKey, mDefaultValue);
    }
}
