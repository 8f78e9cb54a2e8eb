package com.amazon.dcp.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

/**
 * A BroadcastReceiver that wakes up persistent services.  This receiver
 *   1) wakes up all services on BOOT_COMPLETED
 *   2) wakes up the services of the package named in the data of any other received intent
 *
 * It sends an intent with action STAY_ALIVE with the appropriate options/filters set.
 */
public class ServicePersistenceHelper extends BroadcastReceiver {
    private static final String TAG = ServicePersistenceHelper.class.getName();

    /**
     * Broadcast action sent to wake up persistent services.
     */
    public static final String ACTION_STAY_ALIVE = "com.amazon.dcp.framework.action.STAY_ALIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Wake up all services
            Log.i(TAG, "Waking up all persistent services.");
            context.sendBroadcast(createStayAliveIntent(),
                    "com.amazon.dcp.permission.USE_PERSISTENCE_HELPER");
        } else {
            Uri data = intent.getData();
            if (data == null) {
                Log.w(TAG, String.format("Skipping %s because is has no associated data.",
                        intent.getAction()));
                return;
            }

            assert Build.VERSION.SDK_INT >= 14;

            Intent wakeIntent = createStayAliveIntent();

            String packageIdentifier = data.getSchemeSpecificPart();
            wakeIntent.setPackage(packageIdentifier);
            Log.i(TAG, String.format("Waking up persistent services in package %s.",
                    packageIdentifier));

            context.sendBroadcast(wakeIntent, "com.amazon.dcp.permission.USE_PERSISTENCE_HELPER");
        }
    }

    /**
     * Creates a STAY_ALIVE intent with the INCLUDE_STOPPED_PACKAGES flag set.
     * @return an intent with INCLUDE_STOPPED_PACKAGES flag set.
     */
    private Intent createStayAliveIntent() {
        Intent intent = new Intent(ServicePersistenceHelper.ACTION_STAY_ALIVE);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return intent;
    }
}
