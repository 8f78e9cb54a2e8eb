/*
 * Fallback dynamic configuration storage that keeps nothing: each write, removal or clear only
 * logs a warning naming the key, and each read returns null or the caller's default.
 */
package com.amazon.dcp.kcpsdk.common;

public class DefaultStorage extends DynamicConfigurationStorage {
    @Override
    public void setString(String key, String value) {
        Log.warn("setString: Ignore setting string with key %s because a valid dynamic configuration storage has not been set.", key);
    }

    @Override
    public void setNum(String key, int value) {
        Log.warn("setNum: Ignore setting num with key %s because a valid dynamic configuration storage has not been set.", key);
    }

    @Override
    public void setBool(String key, boolean value) {
        Log.warn("setBool: Ignore setting bool with key %s because a valid dynamic configuration storage has not been set.", key);
    }

    @Override
    public String getString(String key) {
        // Null makes DynamicConfiguration.getString fall back to its caller's default value.
        return null;
    }

    @Override
    public int getNum(String key, int def) {
        // Because nothing is ever stored, the caller's default always comes back; for example
        // getNum("k", 5) returns 5.
        return def;
    }

    @Override
    public boolean getBool(String key, boolean def) {
        return def;
    }

    @Override
    public void removeValue(String key) {
        Log.warn("removeValue: Ignore removing key %s because a valid storage has not been set.", key);
    }

    @Override
    public void clear() {
        Log.warn("clear: Ignore clear storage because a valid storage has not been set.");
    }
}
