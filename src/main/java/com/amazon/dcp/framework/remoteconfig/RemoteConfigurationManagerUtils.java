package com.amazon.dcp.framework.remoteconfig;

import android.content.Context;

import com.amazon.dcp.framework.util.DirectBootHelper;
import com.amazon.dcp.framework.util.FileUtils;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.amazonaws.mobileconnectors.remoteconfiguration.clientcontextdecorator.RemoteConfigurationAndroidClientContextDecorator;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers related to the Remote Configuration SDK
 */
public final class RemoteConfigurationManagerUtils {

    private RemoteConfigurationManagerUtils() {
    }

    /**
     * Creates a RemoteConfigurationManager and decorates it with context-sensitive data.
     *
     * @param context the context of the creating application
     * @param applicationConfigurationId the app configuration ID
     * @param defaultConfigurationFileName the name of the file in the app's assets which contains the default remote
     *                                     configuration
     * @param encoding the charset of the default configuration file
     * @return the created RemoteConfigurationManager
     * @throws IOException if the default configuration file cannot be read
     * @throws JSONException if the default configuration file is not valid JSON
     */
    public static RemoteConfigurationManager createDecoratedConfigurationManager(Context context,
                                                                                 String applicationConfigurationId,
                                                                                 String defaultConfigurationFileName,
                                                                                 String encoding)
            throws IOException, JSONException {

        // The checks run before any asset is read, so a missing argument fails without touching
        // storage.
        if (context == null) {
            throw new NullPointerException("The context may not be null.");
        }

        if (applicationConfigurationId == null) {
            throw new NullPointerException("The app configuration ID may not be null.");
        }

        if (defaultConfigurationFileName == null) {
            throw new NullPointerException(
                "The name of the file containing the default configuration may not be null.");
        }

        Context applicationContext = context.getApplicationContext();
        // The defaults are read first. A missing file or invalid JSON throws here and no manager
        // is created.
        JSONObject defaultConfigurationJSON =
            FileUtils.readJsonFile(applicationContext.getAssets(), defaultConfigurationFileName, encoding);
        // Storage is device-protected from API 24 on, so the configuration can be read before the
        // user unlocks. The assets and the decorator still use the plain application context.
        RemoteConfigurationManager configurationManager =
            DirectBootHelper.supportsDirectBoot()
                ? RemoteConfigurationManager.forAppId(applicationContext.createDeviceProtectedStorageContext(),
                                                      applicationConfigurationId, true)
                    .withDefaultConfiguration(defaultConfigurationJSON)
                    .createOrGet()
                : RemoteConfigurationManager.forAppId(context.getApplicationContext(), applicationConfigurationId)
                    .withDefaultConfiguration(defaultConfigurationJSON)
                    .createOrGet();

        // Add android specific context to the application configuration.
        return new RemoteConfigurationAndroidClientContextDecorator(applicationContext).decorate(configurationManager);
    }
}
