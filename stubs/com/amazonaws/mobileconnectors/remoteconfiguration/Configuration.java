/*
 * Stand-in for the remote configuration client (the maker's own SDK, outside code).
 * A configuration: a JSON object.
 */
package com.amazonaws.mobileconnectors.remoteconfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class Configuration {
    private final String mJson;

    Configuration(JSONObject json) {
        mJson = json.toString();
    }

    /**
     * @return a copy of the configuration, which the caller may change.
     */
    public JSONObject getAsJsonObject() {
        try {
            return new JSONObject(mJson);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAsJsonString() {
        return mJson;
    }
}
