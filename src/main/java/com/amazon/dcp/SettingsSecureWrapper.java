/*
 * Reads integer values from Settings.Secure through a ContentResolver supplied once at
 * construction.
 */
package com.amazon.dcp;

import android.content.ContentResolver;
import android.provider.Settings;

public class SettingsSecureWrapper {
    private final ContentResolver mContentResolver;

    public SettingsSecureWrapper(ContentResolver _contentResolver) {
        mContentResolver = _contentResolver;
    }

    /**
     * Settings.Secure.getInt returns _def when the key is absent or not an integer.
     */
    public int getInt(String _key, int _def) {
        return Settings.Secure.getInt(mContentResolver, _key, _def);
    }
}
