package com.amazon.device.messaging.util;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * Thin typed view over the remote configuration JSON. A missing key never throws; it falls back to
 * the default or an empty list.
 */
@ContextSingleton
public class RemoteConfigHelper {
    RemoteConfigurationManager mConfigurationManager;

    public RemoteConfigHelper (RemoteConfigurationManager configurationManager){
        mConfigurationManager = configurationManager;
    }


    /**
     * Opens the configuration on every call, so each read sees whatever configuration is current.
     * Two reads may therefore come from different snapshots.
     */
    public long getLong(String key, long defaultValue) {
        return mConfigurationManager.openConfiguration().getAsJsonObject().optLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mConfigurationManager.openConfiguration().getAsJsonObject().optString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mConfigurationManager.openConfiguration().getAsJsonObject().optInt(key, defaultValue);
    }

    /**
     * An absent key or a non-array value gives an empty list, never null.
     */
    public List<String> getStringList(String key) {
        return asStringList(mConfigurationManager.openConfiguration().getAsJsonObject().optJSONArray(key));
    }

    /**
     * Utility to convert a {@link JSONArray} to a {@link List} of strings without throwing exceptions
     * on null or array index errors.
     *
     * @param jsonArray JSONArray to convert.
     * @return List of String values found within the array.
     */
    private static List<String> asStringList(JSONArray jsonArray) {
        // This empty list is immutable, while the populated result is a mutable ArrayList. Callers
        // must not add to the result.
        if (jsonArray == null) {
            return Collections.emptyList();
        }
        List<String> resultList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optString converts non-string elements to their string form instead of throwing.
            resultList.add(jsonArray.optString(i));
        }
        return resultList;
    }

}
