package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.amazon.dcp.framework.AmazonIntentService;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.GuiceServiceHelper;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.roboguice.util.RoboContext;

import java.util.Map;

public class SPHService extends AmazonIntentService implements RoboContext {
    static final String EXTRA_SPH_TODO_ITEM_ID = "com.amaozn.dcp.messaging.extra.SPH_TODO_ITEM_ID";
    static final String EXTRA_SPH_SCHEDULE_XML = 
        "com.amazon.dcp.messaging.extra.SPH_SCHEDULE_XML";
    static final String HANDLE_SPH_SCHEDULE_ACTION = "com.amazon.dcp.messaging.action.HANDLE_SPH_SCHEDULE";
    static final String HANDLE_SET_SPH_TODO_ITEM_ACTION = "com.amazon.dcp.messaging.topic.V1.SET.SPHS";
    static final String HANDLE_SPH_PHONE_HOME_ACTION = "com.amaozn.dcp.messaging.action.HANDLE_SPH_PHONE_HOME";
    static final String HANDLE_PERIODIC_CHECK = "com.amazon.messaging.action.HANDLE_PERIODIC_CHECK";

    /**
     * Created with the service. It supplies the scoped objects returned by getScopedObjectMap, is
     * started in onCreate and is torn down in onDestroy.
     */
    private final GuiceServiceHelper mInjectionHelper = MessagingGuiceHelper
            .createServiceHelper(this);

    @Inject SPHServiceHelper mHelper;
    @Inject PowerManagerWrapper mPowerManager;
    @Inject DCPLog mLog;

    public SPHService() {
        super(SPHService.class.getName());
    }

    @Override
    protected void protectedOnHandleIntent(final Intent intent) {
        if (intent == null) {
            mLog.e("Cannot handle null intent");
            return;
        }

        // A partial wake lock keeps the CPU running while the helper reads files and sets alarms.
        // The finally block releases it even when handling throws.
        final PowerManagerWrapper.WakeLockWrapper wakeLock = mPowerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "SPH Service");
        wakeLock.acquire();

        try {
            handleIntent(intent);
        } finally {
            wakeLock.release();
        }

    }


    /**
     * The intent of a scheduled phone home; the caller adds the account id extra.
     */
    public static Intent getSPHIntent() {
        return new Intent(HANDLE_SPH_PHONE_HOME_ACTION);
    }

    private void handleIntent(final Intent intent) {
        // Actions other than these four are ignored without a log entry.
        if (intent.getAction().equals(HANDLE_SET_SPH_TODO_ITEM_ACTION)) {
            mHelper.handleSetSPHTodoItem(intent);  
        } else if (intent.getAction().equals(HANDLE_SPH_SCHEDULE_ACTION)) {
            mHelper.handleNewSPHSchedule(intent);
        } else if (intent.getAction().equals(HANDLE_SPH_PHONE_HOME_ACTION)) {
            mHelper.handleScheduledPhoneHome(intent.getStringExtra(
                    "com.amazon.dcp.messaging.ACCOUNT_ID"));
        } else if (intent.getAction().equals(HANDLE_PERIODIC_CHECK)) {
            mHelper.handlePeriodicCheck();
        }
    }

    @Override
    public Map<Key<?>, Object> getScopedObjectMap() {
        return mInjectionHelper.getScopedObjectMap();
    }

    @Override
    public void onDestroy() {
        mInjectionHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The helper is started before member injection so the injector can find this service's
        // scoped objects. mLog is usable only after injection.
        mInjectionHelper.onCreate();
        MessagingGuiceHelper.injectMembers(this, this);
        mLog.pushTag("ADM");
    }

    /**
     * Alarms set through AlarmManager do not survive a reboot. On boot this starts the periodic
     * check, which re-arms the phone-home alarm for each account that has a stored schedule.
     */
    public static class BootTimeReceiverForSPH extends MessagingBroadcastReceiver {
        @Inject private DCPLog mLog;

        @Override
        public void handleReceive(final Context context, final Intent intent) {
            mLog.i("System boot information received");
            final Intent handlePeriodicCheckIntent = new Intent(
                    SPHService.HANDLE_PERIODIC_CHECK);
            handlePeriodicCheckIntent.setClass(context, SPHService.class);
            context.startService(handlePeriodicCheckIntent);
        }
    }
}
