/*
 * Turns three broadcasts, periodic sync, retry sync and the system connectivity change, into the
 * same start request for ConfigurationSyncService, passing along the retry count the broadcast
 * carries. Any other action is logged and dropped. The receiver never syncs or checks timing
 * itself; the service decides whether a sync is due.
 */
package com.amazon.device.messaging.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.amazon.device.messaging.service.ConfigurationSyncService;

/**
 * A {@link BroadcastReceiver} which gets notified when a periodic sync of the remote configuration
 * is needed.
 */
public class ConfigurationSyncReceiver extends BroadcastReceiver {

    public static final String ACTION_PERIODIC_SYNC =
            "com.amazon.device.messaging.remoteconfig.action.ACTION_PERIODIC_SYNC";

    public static final String ACTION_RETRY_SYNC =
            "com.amazon.device.messaging.remoteconfig.action.ACTION_RETRY_SYNC";

    /**
     * Holds the same key string as ConfigurationSyncService.EXTRA_RETRY_ATTEMPT, so the count can
     * be read with either constant.
     */
    public static final String EXTRA_RETRY_ATTEMPT =
            "com.amazon.device.messaging.remoteconfig.extra.SYNC_RETRY_ATTEMPT";

    private static final String TAG = ConfigurationSyncReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d(TAG, "Received event " + intent.getAction());
        if (ACTION_PERIODIC_SYNC.equals(intent.getAction()) || ACTION_RETRY_SYNC.equals(intent.getAction())
                || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // An intent without the retry extra, such as the system connectivity broadcast, yields
            // 0, which the service treats as a first attempt.
            requestSync(context, intent.getIntExtra(EXTRA_RETRY_ATTEMPT, 0));
        } else {
            Log.w(TAG, "Ignoring event " + intent.getAction());
        }
    }

    private void requestSync(final Context context, final int retryAttempt) {
        Log.i(TAG, "Requesting sync.");
        final Intent intent = new Intent(ConfigurationSyncService.ACTION_SYNC_CONFIG);
        // setClass makes the intent explicit, so it reaches ConfigurationSyncService whatever the
        // action string is.
        intent.setClass(context, ConfigurationSyncService.class);
        intent.putExtra(ConfigurationSyncService.EXTRA_RETRY_ATTEMPT, retryAttempt);
        context.startService(intent);
    }

}
