package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityUtils;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPSingleton;
import com.amazon.dcp.settings.SettingsCache;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Schedules processing of todos
 */

@DCPSingleton
public final class MessageProcessingScheduler {
    /** Written by the generated Dagger injector. */
    MinervaMetricsReporter mMinervaMetricsReporter;
    RemoteConfigHelper mRemoteConfigHelper;

    // pref keys
    static final String SCHEDULER_SHARED_PREFS = "TodoProcessingSchedulerStore";
    static final String SETUP_INTERVAL_KEY = "SetupIntervalKey";

    public static final String INTENT_ACTION = MessageProcessingScheduler.class.getName()
            + ".TRY_PROCESS_MESSAGES";
    static final long DEFAULT_SCHEDULED_POLLING_INTERVAL = TimeUnit.MILLISECONDS.convert(1,
            TimeUnit.DAYS);

    /**
     * By default don't download messages more often then every Xms
     */
    static final long DEFAULT_MINIMUM_TIME_BETWEEN_SYNCS = TimeUnit.MILLISECONDS.convert(1,
            TimeUnit.DAYS);

    /**
     * Static lock guarding every read-modify-write of the scheduler preferences and the alarm, so
     * setup, refresh, cancel and per-account checks never interleave.
     */
    private static final Object LOCKER = new Object();

    @Inject
    DCPLog mLog;

    @Inject
    private MessagingMetrics mMetrics;

    @Inject
    private SettingsCache mSettings;

    @Inject
    TodoService mTodoService;

    @Inject
    ConnectivityManagerWrapper mConnectivityManager;
    
    @Inject
    public MessageProcessingScheduler() {
    }

    /**
     * Sets up Todo Update Scheduler that will periodically check for new
     * messages.
     *
     * @param context
     */
    public void setupScheduler(final Context context) {
        mLog.i("Setting up the message processing scheduler");
        synchronized (MessageProcessingScheduler.LOCKER) {
            // Uses the stored interval, or one day when none is stored, and does not save it; only
            // refreshScheduler persists an interval.
            long interval = getCurrentAlarmSchedule(context);
            setupNewSchedule(context, interval);
        }

    }

    /**
     * Refresh Todo Update scheduler if the minimum time between pulls has
     * changed.
     *
     * @param context
     */
    public void refreshScheduler(final Context context) {
        synchronized (MessageProcessingScheduler.LOCKER) {
            // Get current scheduler settings
            final SharedPreferences prefs = getSchedulerPreferences(context);
            // Null means the stored interval already matches, and the alarm is left alone.
            final Long newInterval = getNewAlarmSchedule(prefs);

            if (newInterval != null) {
                mLog.i("Refreshing the message processing scheduler");
                // Saved before re-arming so the next refresh compares against the interval now in
                // force.
                saveNewScheduleInterval(prefs, newInterval);
                setupNewSchedule(context, newInterval);
            }
        }

    }

    /**
     * Process a connectivity change
     *
     * @param context
     */
    public void handleConnectivityChange(final Context context) {
        final boolean connected = ConnectivityUtils.isConnected(mConnectivityManager);

        if (connected) {
            mLog.i("Detected connectivity.");
        }

        mMetrics.connectivityChanged(connected);

    }

    /**
     * Cancels scheduler for supplied context
     *
     * @param context
     */
    public void cancelScheduler(final Context context) {
        final AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        synchronized (MessageProcessingScheduler.LOCKER) {
            final SharedPreferences prefs = getSchedulerPreferences(context);
            final SharedPreferences.Editor editor = prefs.edit();
            // Clearing removes the stored interval and every account's last sync time. Each
            // account's next check then pulls at once, and the next refresh re-arms the alarm.
            editor.clear();
            editor.commit();
            if (alarmManager != null) {
                // Cancel the pending intent
                final PendingIntent pending = getPendingIntent(context);
                alarmManager.cancel(pending);
            }
        }
    }

    /**
     * Do a check for updates for a specific account if the last update was
     * longer ago then minimum pull interval
     *
     * @param context
     * @param account
     */
    public void checkForUpdateIfRequired(final Context context, final String account,
            final PullReason reason) {
        final boolean connected;
        final boolean enoughTimeHasPassed;
        // The connectivity check, the time check and the timestamp write run under one lock, so
        // two calls for the same account cannot both pass. The time is recorded before pulling, so
        // a failed pull still waits the full interval.
        synchronized (MessageProcessingScheduler.LOCKER) {
            connected = ConnectivityUtils.isConnected(mConnectivityManager);
            enoughTimeHasPassed = enoughTimeBetweenProcessing(context, account);

            // update last processing time
            if (connected && enoughTimeHasPassed) {
                updateLastProcessTime(context, account);
            }

        }

        if (!connected) {
            mLog.i("Skipping message processing because we have no connection.");
        }
        if (!enoughTimeHasPassed) {
            mLog.i("Skipping message processing because it hasn't been long enough since the last one.");
        }
        mMetrics.checkForUpdate(connected, enoughTimeHasPassed);

        if (connected && enoughTimeHasPassed) {
            mTodoService.pullMessages(context, account, reason);
        }

    }

    /**
     * Generates a preference key to save last processing time for an account
     *
     * @param account
     * @return
     */
    String getLastProcessingAccountKey(final String account) {
        // One key per account; a null account yields "LastTodoSync_null".
        return "LastTodoSync" + "_" + account;
    }

    /**
     * Returns true if enough time has passed between updates
     *
     * @param context
     * @param account
     * @return
     */
    boolean enoughTimeBetweenProcessing(final Context context, final String account) {
        final SharedPreferences prefs = getSchedulerPreferences(context);
        boolean enoughTime;

        // Is this device just starting up? Always allow it to process!
        if (!prefs.contains(getLastProcessingAccountKey(account))) {
            enoughTime = true;
        } else {
            // Get last and next processing time
            final long minimumTimeBetweenProcessing = mSettings.getLongValue("time.between.processing.ms",
                    DEFAULT_MINIMUM_TIME_BETWEEN_SYNCS);

            // Example: a last run at 1,000 ms with the one-day default gives a next allowed time
            // of 86,401,000 ms. The check is strict, so that exact instant is still too early. A
            // last run in the future keeps blocking until that time passes.
            long lastRun = prefs.getLong(getLastProcessingAccountKey(account), 0);

            final Date minNextProcessingTime = new Date(lastRun + minimumTimeBetweenProcessing);
            final Date now = new Date();

            // Is it time process yet?
            enoughTime = minNextProcessingTime.before(now);
        }

        return enoughTime;
    }

    /**
     * Updates the system last processed time to now
     *
     * @param context
     * @param account
     */
    void updateLastProcessTime(final Context context, final String account) {

        final Date now = new Date();
        final SharedPreferences prefs = getSchedulerPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(getLastProcessingAccountKey(account), now.getTime());

        editor.commit();
    }

    /**
     * Return the stored processing interval that a device has been already
     * setup for
     *
     * @param context
     * @return
     */
    Long getCurrentAlarmSchedule(final Context context) {
        final SharedPreferences prefs = getSchedulerPreferences(context);

        final Long setupInterval = prefs.getLong(MessageProcessingScheduler.SETUP_INTERVAL_KEY,
                MessageProcessingScheduler.DEFAULT_SCHEDULED_POLLING_INTERVAL);
        return setupInterval;
    }

    /**
     * Return a new processing interval if a device needs to be reconfigured
     *
     * @param prefs
     * @return
     */
    Long getNewAlarmSchedule(final SharedPreferences prefs) {

        // With a stored interval, the configured one is returned only when it is nonzero and
        // differs. Without one, the configured value is returned, or one day if it is 0. So the
        // first refresh after a clear always re-arms.
        final boolean containsKey = prefs.contains(MessageProcessingScheduler.SETUP_INTERVAL_KEY);

        long setupInterval = prefs.getLong(MessageProcessingScheduler.SETUP_INTERVAL_KEY,
                MessageProcessingScheduler.DEFAULT_SCHEDULED_POLLING_INTERVAL);

        // Get interval configured on this device, 0 if it is not configured
        long currentSystemInterval;
        // Only exactly 0 counts as unset; any other value, negative included, is taken as
        // configured.
        currentSystemInterval = mSettings.getLongValue("message.processing.interval.ms", 0);
        final boolean currentIntervalConfigured = (currentSystemInterval != 0);

        Long newInterval = null;

        // Use the system interval if is configured otherwise use the already
        // configured interval for the device
        // First check if we have already been configured
        if (containsKey) {
            // If a configured interval differs from the stored one, we need
            // to refresh
            if (currentIntervalConfigured && setupInterval != currentSystemInterval) {
                newInterval = currentSystemInterval;
            }
        }
        // We don't have a value already configured on this device
        else {
            if (currentIntervalConfigured) {
                newInterval = currentSystemInterval;
            } else {
                // We dont have old or current values, configure the default
                newInterval = setupInterval;
            }
        }

        return newInterval;
    }

    Long getNewAlarmSchedule(final Context context) {
        return getNewAlarmSchedule(getSchedulerPreferences(context));
    }

    /**
     * Calls AlarmManager to set the new processing interval
     *
     * @param context
     * @param setupInterval
     */
    private void setupNewSchedule(final Context context, final long setupInterval) {
        final AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // Wipe the old interval
            final PendingIntent pending = getPendingIntent(context);
            // Cancelling first leaves a single repeating alarm for this intent. With
            // ELAPSED_REALTIME the first trigger is one interval from now,
            // and the alarm does not wake the device.
            alarmManager.cancel(pending);

            // Setup new interval
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + setupInterval,
                    setupInterval, pending);
        }
    }

    /**
     * Updates preference store with a new interval
     *
     * @param prefs
     * @param newPollingInterval
     */
    private void saveNewScheduleInterval(final SharedPreferences prefs,
            final long newPollingInterval) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(MessageProcessingScheduler.SETUP_INTERVAL_KEY, newPollingInterval);
        editor.commit();
    }

    /**
     * Gets a pending intent for this specific scheduler
     *
     * @param context
     * @return
     */
    private PendingIntent getPendingIntent(final Context context) {
        final Intent intent = new Intent();
        intent.setAction(MessageProcessingScheduler.INTENT_ACTION);

        // The same action and request code 0 give the same PendingIntent each time, which lets
        // cancel() remove the alarm set earlier.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Gets preferences for this scheduler
     *
     * @param context
     * @return
     */
    private SharedPreferences getSchedulerPreferences(final Context context) {
        return context.getSharedPreferences(MessageProcessingScheduler.SCHEDULER_SHARED_PREFS,
                Context.MODE_PRIVATE);
    }
}
