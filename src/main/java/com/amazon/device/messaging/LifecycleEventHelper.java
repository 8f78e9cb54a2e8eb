/*
 * Starts background services at boot through explicit intents, using a Context injected from a
 * static Dagger component. sendOnBootEvent() may start the dispatcher service and then schedules a
 * flush. sendEspressoShotBootEvent() schedules the same flush, then starts a configuration sync
 * and a periodic check, but not the dispatcher service.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;
import com.amazon.device.messaging.service.ConfigurationSyncService;

import javax.inject.Inject;

public class LifecycleEventHelper {
    public static final String HANDLE_PERIODIC_CHECK = "com.amazon.messaging.action.HANDLE_PERIODIC_CHECK";
    public static final String INTENT_ACTION_SETUP_SCHEDULER = "com.amazon.dcp.messaging.action.SETUP_SCHEDULER";
    public static final String LIFECYCLE_FLUSH = "LIFECYCLE_FLUSH";

    @Inject
    Context mContext;

    @Inject
    DCPLog mLog;

    public LifecycleEventHelper() {
        // Injection happens here, so mContext is set before any send method can run. The component
        // must be obtainable at construction time.
        DaggerAndroidComponent.getLifecycleEventComponent().inject(this);
    }


    /**
     * Handle Boot event
     */
    public void sendOnBootEvent() {
        // On API 24 and higher the dispatcher service is started first; below that, only the flush
        // intent is sent.
        int sdkVersion = Build.VERSION.SDK_INT;

        //on N and above the dispatcher service is started in a wakeful manner
        if (sdkVersion >= Build.VERSION_CODES.N) {
            MessageDispatcherService.startServiceWakefully(mContext);
        }

        final Intent intent = new Intent("com.amazon.dcp.messaging.action.SCHEDULE_FLUSH");
        // setClass makes the intent explicit, so it reaches OdotService regardless of which other
        // components declare the action.
        intent.setClass(mContext, OdotService.class).putExtra(LIFECYCLE_FLUSH, true);
        mContext.startService(intent);
    }

    /**
     * Handle Boot event for Espresso shot only
     */
    public void sendEspressoShotBootEvent() {
        final Intent intent = new Intent("com.amazon.dcp.messaging.action.SCHEDULE_FLUSH");
        intent.setClass(mContext, OdotService.class).putExtra(LIFECYCLE_FLUSH, true);
        mContext.startService(intent);

        // Manually trigger Config Sync
        final Intent syncConfigIntent = new Intent("com.amazon.device.messaging.remoteconfig.action.SYNC_CONFIG");
        syncConfigIntent.setClass(mContext, ConfigurationSyncService.class);
        // The retry attempt count starts at 0 for this manually triggered sync.
        syncConfigIntent.putExtra("com.amazon.device.messaging.remoteconfig.extra.SYNC_RETRY_ATTEMPT", 0);

        mContext.startService(syncConfigIntent);

        final Intent handlePeriodicCheckIntent = new Intent(HANDLE_PERIODIC_CHECK);
        handlePeriodicCheckIntent.setClass(mContext, SPHService.class);
        mContext.startService(handlePeriodicCheckIntent);
    }
}
