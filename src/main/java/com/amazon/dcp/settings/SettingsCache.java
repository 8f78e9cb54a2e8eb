package com.amazon.dcp.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide cache of the device settings. The values live in the shared preferences file
 * {@link #SETTINGS_FILE_NAME} of the application; a key that it does not hold answers the default the
 * caller gives. Until {@link #setContext(Context)} is called every key answers its default. Listeners
 * hear of every change, and of the first fill when the context is set.
 */
public final class SettingsCache {
    /**
     * The store the settings are read from.
     */
    public static final String SETTINGS_FILE_NAME = "com.amazon.dcp.settings";

    /**
     * Heard when the cache's values may have changed.
     */
    public interface IListener {
        void onCacheUpdated();
    }

    private static final SettingsCache INSTANCE = new SettingsCache();

    private final List<IListener> mListeners = new CopyOnWriteArrayList<IListener>();
    private final SharedPreferences.OnSharedPreferenceChangeListener mChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                    notifyListeners();
                }
            };
    private volatile SharedPreferences mPreferences;

    private SettingsCache() {
    }

    public static SettingsCache getInstance() {
        return INSTANCE;
    }

    /**
     * Points the cache at the settings store of the given context's application. Further calls for
     * the same application are ignored.
     */
    public static void setContext(Context context) {
        synchronized (INSTANCE) {
            SharedPreferences preferences = context.getApplicationContext()
                    .getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
            if (INSTANCE.mPreferences == preferences) {
                return;
            }
            preferences.registerOnSharedPreferenceChangeListener(INSTANCE.mChangeListener);
            INSTANCE.mPreferences = preferences;
        }
        INSTANCE.notifyListeners();
    }

    /**
     * Blocks until the settings store has been read.
     */
    public static void waitForInitialSync() {
        INSTANCE.waitForPendingSync();
    }

    /**
     * Blocks until the settings store has been read, so that the values that follow are current.
     */
    public void waitForPendingSync() {
        SharedPreferences preferences = mPreferences;
        if (preferences != null) {
            preferences.getAll();
        }
    }

    public void addListener(IListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(IListener listener) {
        mListeners.remove(listener);
    }

    public String getValue(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value.toString();
    }

    public int getIntValue(String key, int defaultValue) {
        return (int) getLongValue(key, defaultValue);
    }

    public long getLongValue(String key, long defaultValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? defaultValue : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString().trim());
    }

    /**
     * A list is stored as one string whose items are separated by commas.
     */
    public List<String> getStringListValue(SettingsNamespace namespace, String key, List<String> defaultValue) {
        Object value = get(namespace.qualify(key));
        if (value == null) {
            return defaultValue;
        }
        List<String> items = new ArrayList<String>();
        for (String item : Arrays.asList(value.toString().split(","))) {
            if (item.trim().length() > 0) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private Object get(String key) {
        SharedPreferences preferences = mPreferences;
        return preferences == null ? null : preferences.getAll().get(key);
    }

    private void notifyListeners() {
        for (IListener listener : mListeners) {
            listener.onCacheUpdated();
        }
    }
}
