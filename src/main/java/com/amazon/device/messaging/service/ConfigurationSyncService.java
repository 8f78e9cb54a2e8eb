/*
 * Runs a remote configuration sync on the IntentService worker thread, gated by a stored enabled
 * flag and by the times of the last attempt and the last success. The repeat interval, retry
 * interval, retry limit and timeout are read from the current configuration, with fixed fallbacks.
 * The result arrives through SyncServiceConfigurationCallback, which records timestamps in shared
 * preferences, reschedules periodic syncing or a retry, and releases a latch the worker thread
 * waits on. Every preference read and write goes through getSharedPreferences, so the gating
 * checks see what the callback wrote.
 */
package com.amazon.device.messaging.service;

import com.amazon.dcp.framework.RemoteConfigurationModule;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.amazon.dcp.framework.remoteconfig.RemoteConfigurationManagerUtils;
import com.amazon.dcp.framework.util.DirectBootHelper;
import com.amazon.device.messaging.util.PeriodicConfigSyncUtils;
import com.amazonaws.mobileconnectors.remoteconfiguration.Configuration;
import com.amazonaws.mobileconnectors.remoteconfiguration.ConfigurationSyncCallback;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link IntentService} which gets kicked off to initiate syncing the remote configuration.
 */
public class ConfigurationSyncService extends IntentService {

    public static final String ACTION_SYNC_CONFIG =
            "com.amazon.device.messaging.remoteconfig.action.SYNC_CONFIG";

    public static final String EXTRA_RETRY_ATTEMPT =
            "com.amazon.device.messaging.remoteconfig.extra.SYNC_RETRY_ATTEMPT";

    private static final String TAG = ConfigurationSyncService.class.getSimpleName();

    private static final String WORKER_THREAD_NAME = ConfigurationSyncService.class.getSimpleName();

    /**
     * Wall-clock milliseconds of the last sync that ended modified or unmodified; when absent it
     * reads as 0, which the currency check treats as long ago.
     */
    public static final String PREF_LAST_SUCCESSFUL_SYNC =
            "com.amazon.device.messaging.remoteconfig.pref.LAST_SUCCESSFUL_SYNC";

    /**
     * Wall-clock milliseconds of the last time the callback reported any result, success, failure
     * or throttle; a timeout alone writes nothing.
     */
    public static final String PREF_LAST_SYNC_ATTEMPT =
            "com.amazon.device.messaging.remoteconfig.pref.LAST_SYNC_ATTEMPT";

    public static final String PREF_SYNC_ENABLED =
            "com.amazon.device.messaging.remoteconfig.pref.LAST_SYNC_ENABLED";

    public ConfigurationSyncService() {
        super(WORKER_THREAD_NAME);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A missing extra means 0, the first attempt.
        final int retryAttempt = intent.getIntExtra(EXTRA_RETRY_ATTEMPT, 0);

        // The flag defaults to true, so syncing runs until false is stored, as StageSwitchService
        // does for BETA and GAMMA.
        if (isSyncEnabled(getApplicationContext())) {
            attemptSync(retryAttempt);
        } else {
            Log.i(TAG, "Remote configuration syncing disabled. Skipping sync.");
        }
    }

    /**
     * Attempt sync of the configuration.
     * @param retryAttempt the count of current sync retry attempt.
     */
    protected void attemptSync(final int retryAttempt) {

        // A negative count is rejected before any work; 0 is the first attempt and
        // scheduleSyncRetry adds one per failure.
        if (retryAttempt < 0) {
            throw new IllegalArgumentException();
        }

        Log.d(TAG, "Attempting to sync configuration.");

        RemoteConfigurationManager configManager;
        try {
            // An unreadable or malformed defaultConfig.json ends the attempt without writing any
            // timestamp, so the next trigger tries again.
            configManager = RemoteConfigurationManagerUtils.createDecoratedConfigurationManager(getApplicationContext(),
                    RemoteConfigurationModule.APP_CONFIGURATION_ID, "defaultConfig.json",
                    "UTF-8");
        } catch (final IOException e) {
            Log.e(TAG, "Sync failed. Unable to read default configuration", e);
            return;
        } catch (final JSONException e) {
            Log.e(TAG, "Sync failed. Invalid JSON in default configuration", e);
            return;
        }

        // The tuning values come from the configuration as stored before this sync, so values
        // delivered by this sync apply from the next attempt.
        final JSONObject configuration = configManager.openConfiguration().getAsJsonObject();

        // 86400000 ms is 24 hours, the default spacing between successful syncs.
        final long syncRepeatIntervalMs = configuration.optLong("configSyncRepeatIntervalMillis",
                86400000L);

        final long syncRetryIntervalMs = configuration.optLong("configSyncRetryIntervalMillis",
                PeriodicConfigSyncUtils.DEFAULT_SYNC_RETRY_INTERVAL_MILLIS);

        // With the default limit of 3, failures schedule attempts 1, 2 and 3, and a failure of
        // attempt 3 schedules none.
        final int syncRetryAttemptLimit = configuration.optInt("configSyncRetryAttemptLimit",
                3);

        final long syncMaxDurationMs = configuration.optLong("syncMaxDurationMillis",
                PeriodicConfigSyncUtils.DEFAULT_SYNC_MAX_DURATION_MILLIS);
        // Either check skips the sync: with a one hour retry interval, an attempt 20 minutes ago
        // blocks this one even if the last success is days old; with the 24 hour default, a
        // success 5 hours ago blocks it too.
        if (isLastSyncAttemptRecent(syncRetryIntervalMs)
                || isLastSuccessfulSyncCurrent(syncRepeatIntervalMs)) {
            Log.i(TAG, "Skipping premature sync attempt.");
            return;
        }

        // A count of one suffices because each of the four callback methods counts down once.
        final CountDownLatch doneSignal = new CountDownLatch(1);

        // The worker thread then blocks on the latch for up to syncMaxDurationMs, and
        // IntentService handles one intent at a time, so queued sync requests wait until the
        // callback reports or the time runs out.
        configManager.sync(new SyncServiceConfigurationCallback(getApplicationContext(), doneSignal, retryAttempt,
                syncRetryAttemptLimit));
        try {
            // await returns false on timeout; this method records nothing then, since only the
            // callback writes timestamps and schedules retries.
            final boolean syncSucceeded = doneSignal.await(syncMaxDurationMs, TimeUnit.MILLISECONDS);
            if (!syncSucceeded) {
                Log.e(TAG, "Timed out while waiting for the sync to end.");
            } else {
                Log.i(TAG, "Configuration synced.");
            }
        } catch (final InterruptedException e) {
            Log.e(TAG, "Worker thread interrupted while waiting for the sync to end.", e);
        }
    }

    /**
     * commit writes synchronously before returning, so a later isSyncEnabled call reads the new
     * value.
     */
    public static void setSyncEnabled(final Context context, final boolean enabled) {
        final SharedPreferences preferences = getSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_SYNC_ENABLED, enabled);
        editor.commit();
        Log.i(TAG, "Configuration syncing enabled set to: " + enabled);
    }

    public static boolean isSyncEnabled(final Context context) {
        final SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getBoolean(PREF_SYNC_ENABLED, true);
    }

    /**
     * Example: with limit 3, currentAttempt 2 gives nextAttempt 3, which is within the limit and
     * scheduled; currentAttempt 3 gives 4 and nothing is scheduled. A limit of 0 or less never
     * schedules a retry.
     */
    private static void scheduleSyncRetry(final Context context, final int currentAttempt, final int attemptLimit) {
        final int nextAttempt = currentAttempt + 1;
        if (nextAttempt <= attemptLimit) {
            PeriodicConfigSyncUtils.scheduleSyncRetry(context, nextAttempt);
        } else {
            Log.w(TAG, "Retry limit reached, no more retries"
                    + " scheduled. Waiting for next regular sync.");
        }
    }

    private boolean isLastSuccessfulSyncCurrent(final long syncRepeatIntervalMs) {
        final SharedPreferences preferences =
                getSharedPreferences(getApplicationContext());
        final long lastSuccessfulSyncTime = preferences.getLong(PREF_LAST_SUCCESSFUL_SYNC, 0L);
        // Example: with an interval of 86400000 and a success 3600000 ms ago, 86400000 > 3600000,
        // so the sync is current. A clock moved backwards makes the difference negative, which
        // also counts as current.
        final boolean lastSyncIsCurrent =
                syncRepeatIntervalMs > System.currentTimeMillis() - lastSuccessfulSyncTime;
        Log.d(TAG, "Last successful sync is still current: " + lastSyncIsCurrent);
        return lastSyncIsCurrent;
    }

    private boolean isLastSyncAttemptRecent(final long syncRetryIntervalMs) {
        final SharedPreferences preferences =
                getSharedPreferences(getApplicationContext());
        final long lastSyncAttemptTime = preferences.getLong(PREF_LAST_SYNC_ATTEMPT, 0L);
        // Same comparison on the attempt time; with no stored attempt the difference is the whole
        // current time, so the result is false.
        final boolean lastSyncAttemptIsRecent =
                syncRetryIntervalMs > System.currentTimeMillis() - lastSyncAttemptTime;
        Log.d(TAG, "Last sync attempt is still recent: " + lastSyncAttemptIsRecent);
        return lastSyncAttemptIsRecent;
    }

    /**
     * One timestamp serves both keys, so after a success the attempt and success times are equal.
     */
    private static void registerLastSyncTime(final Context context, final boolean success) {
        final long time = System.currentTimeMillis();
        final SharedPreferences preferences = getSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PREF_LAST_SYNC_ATTEMPT, time);
        if (success) {
            editor.putLong(PREF_LAST_SUCCESSFUL_SYNC, time);
        }
        editor.commit();
    }

    private static SharedPreferences getSharedPreferences(final Context context) {
        // Every read and write goes through this storage context, so setters, gating checks and
        // the callback all use one preferences file.
        final Context storageContext = DirectBootHelper.getStorageContext(context.getApplicationContext());
        return PreferenceManager.getDefaultSharedPreferences(storageContext);
    }

    /**
     * Maps each sync outcome to bookkeeping: modified and unmodified count as success, failure and
     * throttle count only as an attempt and schedule a retry, and every path releases the latch
     * last.
     */
    private static class SyncServiceConfigurationCallback implements ConfigurationSyncCallback {

        private static final String TAG = SyncServiceConfigurationCallback.class.getSimpleName();

        private final Context mContext;

        private final CountDownLatch mLatch;

        private final int mAttemptNumber;

        private final int mMaxAttempts;

        /**
         * Initialize a new instance of {@link SyncServiceConfigurationCallback}.
         */
        SyncServiceConfigurationCallback(final Context context, final CountDownLatch latch,
                                         final int attemptNumber, final int maxAttempts) {
            // Both checks run before any field is set, so a rejected construction leaves no partly
            // built callback.
            if (context == null) {
                throw new NullPointerException("The Context may not be null.");
            }
            if (latch == null) {
                throw new NullPointerException("The CountDownLatch may not be null");
            }
            mContext = context.getApplicationContext();
            mLatch = latch;
            mAttemptNumber = attemptNumber;
            mMaxAttempts = maxAttempts;
        }

        @Override
        public void onConfigurationModified(final Configuration configuration) {
            Log.d(TAG, "Configuration was modified");
            Log.d(TAG, "Configuration received: " + configuration.getAsJsonString());
            ConfigurationSyncService.registerLastSyncTime(mContext, true);
            // Only the modified path reschedules periodic syncing; an unmodified result keeps the
            // existing schedule.
            PeriodicConfigSyncUtils.updatePeriodicConfigSyncingSchedule(mContext);
            mLatch.countDown();
        }

        @Override
        public void onConfigurationUnmodified(final Configuration configuration) {
            Log.d(TAG, "Configuration has not been modified on the server");
            Log.d(TAG, "Configuration received: " + configuration.getAsJsonString());
            // An unmodified result still counts as success, so the repeat interval restarts from
            // now.
            ConfigurationSyncService.registerLastSyncTime(mContext, true);
            mLatch.countDown();
        }

        @Override
        public void onFailure(final Exception exception) {
            Log.d(TAG, "Failure to sync", exception);
            ConfigurationSyncService.registerLastSyncTime(mContext, false);
            // Only the attempt time is updated, so the retry-interval gate applies to the next
            // trigger while the success gate still uses the older success.
            scheduleSyncRetry(mContext, mAttemptNumber, mMaxAttempts);
            mLatch.countDown();
        }

        @Override
        public void onThrottle(final long waitPeriod) {
            Log.d(TAG, "Sync request was throttled. Wait period: "
                    + waitPeriod);
            // A throttle is handled like a failure; the server's waitPeriod is only logged and
            // does not shape the retry.
            ConfigurationSyncService.registerLastSyncTime(mContext, false);
            scheduleSyncRetry(mContext, mAttemptNumber, mMaxAttempts);
            mLatch.countDown();
        }
    }

}
