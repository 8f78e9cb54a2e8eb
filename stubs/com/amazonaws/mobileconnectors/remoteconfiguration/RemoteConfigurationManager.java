/*
 * Stand-in for the remote configuration client (the maker's own SDK, outside code).
 * One manager per app configuration id and process. The configuration is the default one the app
 * ships until it is overwritten; an overwritten configuration is kept in the shared preferences of
 * the context the manager was made for. A sync fetches the configuration that the configuration
 * service (the local cloud here) holds for the id, at the service's host for the id's region, which
 * the system property "host.&lt;host&gt;" may point elsewhere; what it gets is laid over the kept
 * configuration, which is modified when a value changed.
 */
package com.amazonaws.mobileconnectors.remoteconfiguration;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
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
        JSONObject fetched;
        try {
            // arn:aws:remote-config:<region>:<account>:appConfig:<id>
            String host = "remote-config." + mAppConfigId.split(":")[3] + ".amazonaws.com";
            URL url = new URL("https://" + System.getProperty("host." + host, host) + "/configurations/"
                    + URLEncoder.encode(mAppConfigId, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("The configuration service answered " + connection.getResponseCode());
                }
                fetched = new JSONObject(IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException | ArrayIndexOutOfBoundsException e) {
            callback.onFailure(e);
            return;
        }
        boolean modified = false;
        synchronized (this) {
            try {
                JSONObject configuration = new JSONObject(openConfiguration().getAsJsonString());
                for (Iterator<String> keys = fetched.keys(); keys.hasNext();) {
                    String key = keys.next();
                    if (!fetched.get(key).toString().equals(String.valueOf(configuration.opt(key)))) {
                        configuration.put(key, fetched.get(key));
                        modified = true;
                    }
                }
                if (modified) {
                    overwriteConfiguration(configuration);
                }
            } catch (JSONException e) {
                callback.onFailure(e);
                return;
            }
        }
        if (modified) {
            callback.onConfigurationModified(openConfiguration());
        } else {
            callback.onConfigurationUnmodified(openConfiguration());
        }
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
