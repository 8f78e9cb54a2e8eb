/*
 * Moves the app to the BETA, GAMMA or PROD stage named in the incoming intent. It reads that
 * stage's JSON asset, copies its top-level keys over the stored remote configuration and writes
 * the result back, then turns periodic syncing off for BETA and GAMMA and on for PROD. After that,
 * SSL host trust is turned on only for BETA. The SSL step still runs when the configuration step
 * fails with an IO or JSON error, since those are caught.
 */
package com.amazon.device.messaging.service;

import com.amazon.dcp.framework.RemoteConfigurationModule;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.amazon.dcp.framework.SSLConfiguration;
import com.amazon.dcp.framework.remoteconfig.RemoteConfigurationManagerUtils;
import com.amazon.dcp.framework.util.FileUtils;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link IntentService} which gets kicked off to initiate configuration rewriting.
 */
public class StageSwitchService extends IntentService {

    public static final String EXTRA_STAGE =
            "com.amazon.device.messaging.service.extra.STAGE";

    /**
     * Beta environment identifier. Used for comparisons.
     */
    public static final String STAGE_BETA = "BETA";

    /**
     * Gamma environment identifier. Used for comparisons.
     */
    public static final String STAGE_GAMMA = "GAMMA";

    /**
     * Prod environment identifier. Used for comparisons.
     */
    public static final String STAGE_PROD = "PROD";

    private static final String TAG = StageSwitchService.class.getSimpleName();

    private static final String WORKER_THREAD_NAME = StageSwitchService.class.getSimpleName();

    public StageSwitchService() {
        super(WORKER_THREAD_NAME);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        // A null or unknown stage makes getStageConfigurationValues throw an unchecked exception
        // that handleStageSwitchForArcus does not catch, so the SSL step is not reached.
        final String stage = intent.getStringExtra(EXTRA_STAGE);

        handleStageSwitchForArcus(stage);
        handleStageSwitchForSSLEndpoint(stage);
    }

    /**
     * Switch the {@link RemoteConfigurationManager} to conform to the given stage.
     * @param stage the stage identifier
     */
    private void handleStageSwitchForArcus(final String stage) {
        Log.d(TAG, "Switching configuration values to fit stage: "
                + stage);

        try {
            // Reading the stage asset first means an unknown stage fails before the stored
            // configuration is opened or changed.
            final JSONObject appliedConfig = getStageConfigurationValues(stage);
            final RemoteConfigurationManager configManager = getConfigurationManager();

            // overlay the new stage configuration over the current one.
            JSONObject overistageConfig = configManager.openConfiguration().getAsJsonObject();
            // Keys in the stage asset replace those in the current configuration, and keys found
            // only in the current one stay; for example {a:1,b:2} overlaid with {b:3} becomes
            // {a:1,b:3}.
            updateSettings(overistageConfig, appliedConfig);

            // overwrite the current configuration with the overlaid one
            configManager.overwriteConfiguration(overistageConfig);

            // enable periodic syncing only for the stages that allow it.
            ConfigurationSyncService.setSyncEnabled(getApplicationContext(), isSyncEnabledForStage(stage));
            Log.i(TAG, "Configuration values set to conform with stage: "
                    + stage);

        } catch (final IOException e) {
            Log.e(TAG, "Stage switch failed. Unable to read configuration", e);
        } catch (final JSONException e) {
            Log.e(TAG, "Stage switch failed. Invalid JSON in configuration", e);
        }
    }

    /**
     * Instruct {@link SSLConfiguration} to trust the SSL hosts only in the beta stage.
     * @param stage the stage identifier.
     */
    private void handleStageSwitchForSSLEndpoint(final String stage) {
        Log.d(TAG, "Switching SSL trust values to fit stage: " + stage);
        final boolean isBeta = STAGE_BETA.equals(stage);
        // Only BETA passes true; any other value passes false.
        getSSLConfiguration().toggleTrustSSLHosts(isBeta);
    }

    /**
     * A new instance per call; being protected, it can be overridden to supply another one.
     */
    protected SSLConfiguration getSSLConfiguration() {
        return new SSLConfiguration();
    }

    /**
     * Uses the same configuration id, default asset and encoding that ConfigurationSyncService
     * passes.
     */
    protected RemoteConfigurationManager getConfigurationManager() throws IOException, JSONException {
        return RemoteConfigurationManagerUtils.createDecoratedConfigurationManager(getApplicationContext(),
                RemoteConfigurationModule.APP_CONFIGURATION_ID, "defaultConfig.json",
                "UTF-8");
    }

    protected JSONObject getStageConfigurationValues(final String stage)
            throws IOException, JSONException {
        if (stage == null) {
            throw new NullPointerException("The stage may not be null.");
        }

        final String resourceName;
        // Each stage maps to its own asset, read as UTF-8 from the app assets; any other string is
        // rejected.
        switch (stage) {
        case STAGE_BETA:
            resourceName = "betaConfig.json";
            break;
        case STAGE_GAMMA:
            resourceName = "gammaConfig.json";
            break;
        case STAGE_PROD:
            resourceName = "prodConfig.json";
            break;
        default:
            throw new IllegalArgumentException("Unknown stage: " + stage);
        }

        return FileUtils.readJsonFile(getAssets(),
                resourceName, "UTF-8");
    }

    protected void updateSettings(final JSONObject overistageConfig, final JSONObject appliedConfig) throws JSONException {
        if (overistageConfig == null || appliedConfig == null) {
            throw new NullPointerException("The arguments may not be null");
        }

        final Iterator<String> keys = appliedConfig.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            // Only top-level keys are copied, so a nested object in the stage file replaces the
            // whole nested object instead of merging into it.
            overistageConfig.put(key, appliedConfig.get(key));
        }
    }

    protected boolean isSyncEnabledForStage(final String stage) {
        // BETA and GAMMA disable periodic syncing and PROD enables it; a null stage throws
        // NullPointerException from the switch itself.
        switch (stage) {
            case STAGE_BETA:
            case STAGE_GAMMA:
                return false;
            case STAGE_PROD:
                return true;
            default:
                throw new IllegalArgumentException("Unknown stage: " + stage);
        }
    }
}
