package com.amazon.dcp.kcpsdk.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds unique key/value pairs. mKeys keeps insertion order for index access, and the map gives
 * lookup by key.
 */
public class DynamicConfigKeyValueStore {
    private final Map<String, String> mKeyValueLookup = new HashMap<String, String>();
    private final List<String> mKeys = new ArrayList<String>();

    /**
     * Constructs a new DynamicConfigKeyValueStore
     */
    DynamicConfigKeyValueStore() {}

    /**
     * Rejects empty or null keys, null values and duplicates. The first occurrence of a key wins,
     * and both collections stay the same size.
     */
    boolean addDynamicConfigKeyValue(String key, String value) {
        if (!isValidKeyValue(key, value)) {
            Log.error("addDynamicConfigKeyValue: Could not add entry because it was invalid.");
            return false;
        }

        mKeys.add(key);
        mKeyValueLookup.put(key, value);
        return true;
    }

    /** Get the total number of keys in this key value store. */
    public long getNumKeys() {
        return mKeys.size();
    }

    /**
     * @param index zero-based index
     * @return key
     */
    public String getKey(long index) {
        if(index >= getNumKeys()) {
            Log.error("getKey: index out of range");
            return null;
        }

        return mKeys.get((int)index);
    }


    /**
     * Returns the value at the given index. Returns null if the index is out of range
     *
     * @param index zero-based index
     * @return value
     */
    public String getValue(long index) {
        if(index >= getNumKeys()) {
            Log.error("getValue: index out of range");
            return null;
        }

        String key = mKeys.get((int) index);
        return mKeyValueLookup.get(key);
    }

    /**
     * Returns the value for the key specified. Returns null if the key does not exist
     *
     * @param key The key
     * @return value
     */
    public String getValueByKey(String key) {
        return mKeyValueLookup.get(key);
    }

    /** @return true if valid */
    public boolean isValidKeyValue(String key, String value) {
        if (RequestValidationHelper.isNullOrEmpty(key)) {
            Log.warn("isValidKeyValue: Key/Value combination was invalid. Key was null or empty");
            return false;
        }

        if(value == null) {
            Log.warn("isValidKeyValue: Key/Value combination was invalid. Value was null");
            return false;
        }

        // Null values are never stored, so a null lookup means the key is absent.
        if(getValueByKey(key) != null) {
            Log.warn("isValidKeyValue: Key/Value combination was invalid. The key was already added.");
            return false;
        }

        return true;
    }

}
