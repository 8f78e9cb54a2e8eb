/*
 * Stand-in for the remote configuration client (the maker's own SDK, outside code).
 * One manager per app configuration id and process. The configuration is the default one the app
 * ships until it is overwritten; an overwritten configuration is kept in the shared preferences of
 * the context the manager was made for. This host has no configuration service, so a sync finds
 * the configuration unmodified.
 */
package com.amazonaws.mobileconnectors.remoteconfiguration;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigurationManager {
    private static final String PREFERENCES_NAME = "com.amazonaws.mobileconnectors.remoteconfiguration";
    private static final Map<String, RemoteConfigurationManager> sManagers =
            new HashMap<String, RemoteConfigurationManager>();

    private final SharedPreferences mStore;
    private final String mAppConfigId;
    private Configuration mConfiguration;

    private RemoteConfigurationManager(Context context, String appConfigId, JSONObject defaultConfiguration) {
        mStore = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mAppConfigId = appConfigId;
        JSONObject stored = null;
        String storedJson = mStore.getString(appConfigId, null);
        if (storedJson != null) {
            try {
                stored = new JSONObject(storedJson);
            } catch (JSONException e) {
                stored = null;
            }
        }
        mConfiguration = new Configuration(stored != null ? stored : defaultConfiguration);
    }

    /**
     * @return the manager made for that id in this process, or null.
     */
    public static RemoteConfigurationManager getInstance(String appConfigId) {
        synchronized (sManagers) {
            return sManagers.get(appConfigId);
        }
    }

    public static Builder forAppId(Context context, String appConfigId) {
        return new Builder(context, appConfigId);
    }

    public static Builder forAppId(Context context, String appConfigId, boolean useDeviceProtectedStorage) {
        return new Builder(context, appConfigId);
    }

    public synchronized Configuration openConfiguration() {
        return mConfiguration;
    }

    public synchronized void overwriteConfiguration(JSONObject configuration) {
        mConfiguration = new Configuration(configuration);
        mStore.edit().putString(mAppConfigId, configuration.toString()).commit();
    }

    public void sync(ConfigurationSyncCallback callback) {
        callback.onConfigurationUnmodified(openConfiguration());
    }

    public static class Builder {
        private final Context mContext;
        private final String mAppConfigId;
        private JSONObject mDefaultConfiguration = new JSONObject();

        Builder(Context context, String appConfigId) {
            mContext = context;
            mAppConfigId = appConfigId;
        }

        public Builder withDefaultConfiguration(JSONObject defaultConfiguration) {
            mDefaultConfiguration = defaultConfiguration;
            return this;
        }

        public RemoteConfigurationManager createOrGet() {
            synchronized (sManagers) {
                RemoteConfigurationManager manager = sManagers.get(mAppConfigId);
                if (manager == null) {
                    manager = new RemoteConfigurationManager(mContext, mAppConfigId, mDefaultConfiguration);
                    sManagers.put(mAppConfigId, manager);
                }
                return manager;
            }
        }
    }
}
