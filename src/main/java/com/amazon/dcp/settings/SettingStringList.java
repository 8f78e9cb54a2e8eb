package com.amazon.dcp.settings;

import java.util.List;

/**
 * A setting that holds a list of strings. Its value is read from {@link SettingsCache} on every call,
 * so it follows changes.
 */
public final class SettingStringList {
    private final String mKey;
    private final List<String> mDefaultValue;

    public SettingStringList(String key, List<String> defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public List<String> getValue() {
        return SettingsCache.getInstance().getStringListValue(SettingsNamespace.Default, mKey, mDefaultValue);
    }
}
