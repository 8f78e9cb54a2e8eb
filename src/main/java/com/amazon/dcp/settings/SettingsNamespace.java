package com.amazon.dcp.settings;

/**
 * The namespaces settings keys live in.
 */
public enum SettingsNamespace {
    /**
     * The namespace of the plain keys.
     */
    Default("");

    private final String mPrefix;

    SettingsNamespace(String prefix) {
        mPrefix = prefix;
    }

    String qualify(String key) {
        return mPrefix + key;
    }
}
