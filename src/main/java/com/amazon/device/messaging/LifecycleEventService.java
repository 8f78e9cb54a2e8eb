package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;

import javax.inject.Inject;

/**
 * This class will handle the lifecycle events.
 */
public class LifecycleEventService extends IntentService {

    @Inject
    LifecycleEventHelper mHelper;

    public LifecycleEventService() {
        super(LifecycleEventService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs in onCreate after super, so mHelper is set before onHandleIntent is
        // called on the worker thread.
        DaggerAndroidComponent.getLifecycleEventComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // compareTo returning 0 means an exact string match. Only the normal and locked
        // boot-completed actions trigger the boot event, and any other action is ignored.
        if(intent.getAction().compareTo(Intent.ACTION_BOOT_COMPLETED) == 0 ||
                intent.getAction().compareTo(Intent.ACTION_LOCKED_BOOT_COMPLETED) == 0) {
            mHelper.sendOnBootEvent();
        }
    }

    /**
     * A new LifecycleEventReceiver is created and triggered everytime a lifecycle event is sent by the
     * OS. So the goal of this class is simply to trigger an IntentService
     */
    public static class LifecycleEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // start the service
            final Intent intentService = new Intent(intent);
            final ComponentName cn = new ComponentName(context, LifecycleEventService.class);
            intentService.setComponent(cn);
            context.startService(intentService);
        }
    }
}
