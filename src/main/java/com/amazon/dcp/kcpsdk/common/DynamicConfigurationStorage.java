package com.amazon.dcp.kcpsdk.common;

/**
 * Base class for a pluggable key/value store. Install it through setGlobalStorage or
 * DynamicConfiguration.setStorage; passing null restores the no-op default.
 */
public abstract class DynamicConfigurationStorage {
    /**
     * Set a new global storage handler.
     *
     * @param storage storage object to set.
     */
    public static void setGlobalStorage(DynamicConfigurationStorage storage) {
        DynamicConfiguration.setStorage(storage);
    }

    /**
     * Add the key/value pair to the storage. If there is already a key/value pair with the same key, then it will be
     * overwritten.
     */
    public abstract void setString(String key, String value) throws DynamicConfigInvalidException;

    /**
     * Add the key/value pair to the storage. If there is already a key/value pair with the same key, then it will be
     * overwritten.
     */
    public abstract void setNum(String key, int value) throws DynamicConfigInvalidException;

    /**
     * Add the key/value pair to the storage. If there is already a key/value pair with the same key, then it will be
     * overwritten.
     */
    public abstract void setBool(String key, boolean value) throws DynamicConfigInvalidException;

    /** Get the value for the given key in the storage. Null is returned if the key is not found. */
    public abstract String getString(String key);

    /**
     * Get the value for the given key in the storage. The default value is returned if the key is not found.
     */
    public abstract int getNum(String key, int defaultValue);

    /**
     * Get the value for the given key in the storage. The default value is returned if the key is not found.
     */
    public abstract boolean getBool(String key, boolean defaultValue);

    /** Remove the key/value pair from storage with a matching key. */
    public abstract void removeValue(String key) throws DynamicConfigInvalidException;

    /** Remove all key/value pairs from storage */
    public abstract void clear();

    /**
     * This method will process the given message and add it to the storage. This message should already have
     * the GZIP compression removed.
     *
     * @return will return true if the message was correctly processed.
     */
    public boolean processDynamicConfigMessage(String message) throws DynamicConfigInvalidException {
        // Every parsed value is written through setString in message order, whatever type it
        // appears to be. A null message writes nothing.
        DynamicConfigParser parser = new DynamicConfigParser();
        DynamicConfigKeyValueStore dynamicConfig = parser.parse(message);

        for (long i = 0 ; i < dynamicConfig.getNumKeys(); i++) {
            setString(dynamicConfig.getKey(i), dynamicConfig.getValue(i));
        }

        // Returns true whenever no setter throws. Malformed lines are skipped by the parser and do
        // not fail the call.
        return true;
    }
}
