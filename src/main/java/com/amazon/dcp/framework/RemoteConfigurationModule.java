/*
 * Supplies a remote configuration manager. It reuses one already registered under the
 * configuration id, and otherwise creates one backed by a bundled default JSON file read with the
 * given encoding.
 */
package com.amazon.dcp.framework;

import android.app.Application;
import android.content.Context;

import com.amazon.dcp.framework.remoteconfig.RemoteConfigurationManagerUtils;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import java.io.IOException;

import org.json.JSONException;

public class RemoteConfigurationModule {
    /**
     * The same id is used for the lookup and for creation, so both paths refer to one
     * configuration.
     */
    public static final String APP_CONFIGURATION_ID = "arn:aws:remote-config:us-west-2:<ACCOUNT_ID>:appConfig:<APP_CONFIG_ID>";
    public static final String DEFAULT_CONFIGURATION_FILE_ENCODING = "UTF-8";
    public static final String DEFAULT_CONFIGURATION_FILE_NAME = "defaultConfig.json";

    /**
     * A non-null manager from getInstance is returned at once, and no file is read. The
     * Application is needed only for the creation path.
     */
    RemoteConfigurationManager provideRemoteConfiguration(Application application) {
        RemoteConfigurationManager configurationManager = RemoteConfigurationManager.getInstance(APP_CONFIGURATION_ID);

        if (configurationManager == null) {
            configurationManager = initAndGetConfiguration(application);
        }

        return configurationManager;
    }

    public static RemoteConfigurationManager initAndGetConfiguration(Context context) {
        try {
            // Passing the application context keeps a shorter-lived context, such as an activity,
            // from being handed to the manager.
            return RemoteConfigurationManagerUtils.createDecoratedConfigurationManager(context.getApplicationContext(),
                    APP_CONFIGURATION_ID, DEFAULT_CONFIGURATION_FILE_NAME,
                    DEFAULT_CONFIGURATION_FILE_ENCODING);
        } catch (IOException e) {
            // Both checked failures become an unchecked IllegalStateException that keeps the
            // cause, so callers need no throws clause. The message tells a file that cannot be
            // read apart from invalid JSON.
            throw new IllegalStateException("Error initializing configuration. Unable to read file.", e);
        } catch (JSONException e) {
            throw new IllegalStateException("Error initializing configuration. Invalid JSON.", e);
        }
    }
}
