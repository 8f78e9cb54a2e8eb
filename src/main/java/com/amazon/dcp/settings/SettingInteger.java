package com.amazon.dcp.settings;

/**
 * A int setting. Its value is read from {@link SettingsCache} on every call, so it follows changes.
 */
public final class SettingInteger {
    private final String mKey;
    private final int mDefaultValue;

    public SettingInteger(String key, int defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public int getValue() {
        return SettingsCache.getInstance().getIntValue(mKey, mDefaultValue);
    }
}
