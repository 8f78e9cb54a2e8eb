package com.amazon.dcp.settings;

/**
 * A boolean setting. Its value is read from {@link SettingsCache} on every call, so it follows changes.
 */
public final class SettingBoolean {
    private final String mKey;
    private final boolean mDefaultValue;

    public SettingBoolean(String key, boolean defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public boolean getValue() {
        return SettingsCache.getInstance().getBooleanValue(mKey, mDefaultValue);
    }
}
