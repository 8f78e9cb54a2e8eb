/*
 * Acts as a relay that accepts the register, unregister and sync intent actions and restarts the
 * same intent against PrivateADMRegistrationService by rewriting its component. Each accepted
 * intent also records a metric counting one call for its sender package, while other actions are
 * only logged. The service stops itself after every command and asks not to be restarted by the
 * system.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.os.IBinder;
import android.util.Log;

import com.google.inject.Inject;

/**
 * Forwards requests to the {@code PrivateADMRegistrationService}.
 *
 * @see PrivateADMRegistrationService
 */
public class ADMRegistrationService extends MessagingService {
    /** Written by the generated Dagger injector. */
    MinervaMetricsReporter mMinervaMetricsReporter;

    @Inject
    private MessagingMetrics mMessagingMetrics;

    @Override
    public IBinder onBind(final Intent intent) {
        return null; // No binding
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        final String recievedIntent = intent.getAction();
        if ("com.amazon.device.messaging.intent.REGISTER".equals(recievedIntent)
                || "com.amazon.device.messaging.intent.UNREGISTER".equals(recievedIntent)
                || "com.amazon.device.messaging.intent.SYNC".equals(recievedIntent)) {

            // Redirecting by explicit component keeps the action and extras unchanged, so the
            // private service receives the intent the client sent.
            intent.setComponent(new ComponentName(this, PrivateADMRegistrationService.class));

            startService(intent);
            // Example: a PendingIntent created by com.example.app yields
            // "LowLevelInterface.package:com.example.app" with a count of 1.
            final String metricName = String.format("LowLevelInterface.package:%s", getSenderPackage(intent));
            mMessagingMetrics.reportADMRegistrationMetric(metricName, 1);
        } else {
            Log.e("ADM", String.format("Unexpected intent sent to ADMRegistrationService: %s",
                    intent.toString()));
        }
        // stopSelf runs for both accepted and rejected intents, since the service does no work
        // beyond forwarding.
        stopSelf();
        return Service.START_NOT_STICKY;
    }

    private String getSenderPackage(final Intent intent) {
        // The sender package comes from the "app" PendingIntent extra; without it the metric uses
        // the fixed name "unknownSenderPackage".
        final PendingIntent pintent = intent.getParcelableExtra("app");
        if(pintent != null){
            final IntentSender sender = pintent.getIntentSender();
            return sender.getTargetPackage();
        }
        return "unknownSenderPackage";
    }
}
