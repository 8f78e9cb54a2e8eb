package com.amazon.device.messaging.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.service.ConfigurationSyncService;

/**
 * Schedules the runs of {@link ConfigurationSyncService}: a daily sync, and retries after a
 * failed one.
 */
public final class PeriodicConfigSyncUtils {
    public static final long DEFAULT_SYNC_REPEAT_INTERVAL_MILLIS = 86400000L;
    public static final long DEFAULT_SYNC_RETRY_INTERVAL_MILLIS = 3600000L;
    public static final long DEFAULT_SYNC_MAX_DURATION_MILLIS = 60000L;

    private PeriodicConfigSyncUtils() {
    }

    /**
     * Starts the sync service with the given attempt number once the retry interval has passed.
     */
    public static void scheduleSyncRetry(final Context context, final int attempt) {
        final Intent intent = createSyncIntent(context).putExtra(ConfigurationSyncService.EXTRA_RETRY_ATTEMPT, attempt);
        getAlarmManager(context).set(AlarmManager.ELAPSED_REALTIME,
                android.os.SystemClock.elapsedRealtime() + DEFAULT_SYNC_RETRY_INTERVAL_MILLIS,
                PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * (Re)schedules the daily sync, starting one interval from now.
     */
    public static void updatePeriodicConfigSyncingSchedule(final Context context) {
        getAlarmManager(context).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                android.os.SystemClock.elapsedRealtime() + DEFAULT_SYNC_REPEAT_INTERVAL_MILLIS,
                DEFAULT_SYNC_REPEAT_INTERVAL_MILLIS,
                PendingIntent.getService(context, 0, createSyncIntent(context),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    private static Intent createSyncIntent(final Context context) {
        return new Intent(context, ConfigurationSyncService.class).setAction(ConfigurationSyncService.ACTION_SYNC_CONFIG);
    }

    private static AlarmManager getAlarmManager(final Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
