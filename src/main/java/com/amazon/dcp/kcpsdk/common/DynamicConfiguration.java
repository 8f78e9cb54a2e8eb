package com.amazon.dcp.kcpsdk.common;

/**
 * Static facade over one global storage. Until setStorage gets a non-null storage, writes are
 * dropped and reads return defaults.
 */
public final class DynamicConfiguration {
    private static final DefaultStorage DEFAULT_STORAGE = new DefaultStorage();
    private static DynamicConfigurationStorage sStorage = DEFAULT_STORAGE;

    private DynamicConfiguration() {}

    /**
     * Use this method to set the global storage.
     * If the storage object passed in is null, the default storage handler
     * (which does nothing) is used instead.
     */
    public static void setStorage(DynamicConfigurationStorage storage) {
        if (storage == null) {
            sStorage = DEFAULT_STORAGE;
        } else {
            sStorage = storage;
        }
    }

    private static boolean validKey(String key) {
        return key != null && !key.isEmpty();
    }

    /**
     * Setters check the key before reaching storage. A null or empty key fails with an unchecked
     * IllegalArgumentException, not DynamicConfigInvalidException.
     */
    private static void throwIfKeyIsInvalid(String key) {
        if (!validKey(key)) {
            final String errorMessage = "Setting dynamic config failed because the key was null or empty.";
            Log.error(errorMessage);
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Get String value. If their is no string with this key, then the default value is returned
     */
    public static String getString(String key, String defaultVal) {
        // Storage signals a missing key with null, and this method maps it to defaultVal. getInt
        // and getBool leave the default to the storage.
        String result = sStorage.getString(key);
        if (result != null) {
            return result;
        }

        return defaultVal;
    }

    /**
     * Get int value. If their is no int with this key, then the default value is returned
     */
    public static int getInt(String key, int defaultVal) {
        return sStorage.getNum(key, defaultVal);
    }

    /**
     * Get booleran value. If their is no bool with this key, then the default value is returned
     */
    public static boolean getBool(String key, boolean defaultVal) {
        return sStorage.getBool(key, defaultVal);
    }

    /**
     * Add a String value with the given key. Any existing string with the same key will be overwritten
     */
    public static void setString(String key, String value) throws DynamicConfigInvalidException {
        throwIfKeyIsInvalid(key);
        sStorage.setString(key, value);
    }

    /**
     * Add an int value with the given key. Any existing int with the same key will be overwritten
     */
    public static void setInt(String key, int value) throws DynamicConfigInvalidException {
        throwIfKeyIsInvalid(key);
        sStorage.setNum(key, value);
    }

    /**
     * Add a bool value with the given key. Any existing bool with the same key will be overwritten
     */
    public static void setBool(String key, boolean value) throws DynamicConfigInvalidException {
        throwIfKeyIsInvalid(key);
        sStorage.setBool(key, value);
    }

    /** Clears all key/value pairs from the global storage handler */
    public static void clear() {
        sStorage.clear();
    }
}
