package com.amazon.dcp.settings;

/**
 * A long setting. Its value is read from {@link SettingsCache} on every call, so it follows changes.
 */
public final class SettingLong {
    private final String mKey;
    private final long mDefaultValue;

    public SettingLong(String key, long defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public long getValue() {
        return SettingsCache.getInstance().getLongValue(mKey, mDefaultValue);
    }
}
