package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.settings.SettingLong;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import java.util.concurrent.TimeUnit;

/**
 * WakefulIntentSender is used for sending wakeful intents. By wakeful
 * intent, it means that we can hold the device awake while the message dispatch intent is being
 * dispatched. This class holds the wake lock and releases it once the intent is dispatched to the intended (target)
 * broadcast receiver.
 *
 */
public final class WakefulIntentSender {

    /**
     * Upper bound on how long a broadcast dispatch keeps the device awake; the default converts 30
     * seconds to 30000 ms. The result receiver normally releases the lock earlier.
     */
    private static final SettingLong BROADCAST_RECEIVER_DISPATCH_WAKELOCK_TIMEOUT_MILLIS =
            new SettingLong("broadcast_receiver.dispatch.wakelock.timeout_millis",
                    TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS));

    /**
     * Default of 5000 ms. Nothing in this class releases the service-path lock explicitly, so this
     * timeout alone ends it.
     */
    private static final SettingLong SERVICE_DISPATCH_WAKELOCK_TIMEOUT_MILLIS =
        new SettingLong("service.dispatch.wakelock.timeout_millis",
                        TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS));

    @Inject
    private Context mContext;

    @Inject
    private DCPLog mLog;

    @Inject
    private MessagingMetrics mMetrics;

    @Inject
    private PowerManagerWrapper mPowerManager;

    @Inject
    private SystemWrapper mSystem;

    @Inject
    private DCPLog.Config mConfig;

    public WakefulIntentSender() {
    }

    /**
     * The form the generated Dagger code calls. The messaging metrics, which it does not pass,
     * come from the Guice injector of the given context.
     */
    public WakefulIntentSender(final DCPLog log, final Context context, final PowerManagerWrapper powerManager,
            final SystemWrapper system, final DCPLog.Config config, final RemoteConfigHelper remoteConfigHelper,
            final MinervaMetricsReporter minervaMetricsReporter) {
        mLog = log;
        mContext = context;
        mPowerManager = powerManager;
        mSystem = system;
        mConfig = config;
        mMetrics = MessagingGuiceHelper.getInjector(context).getInstance(MessagingMetrics.class);
    }

    /**
     * Sends a given intent as a wakeful broadcast.
     *
     * @param intent              the intent to send
     * @param receiverPermission  an optional permission that receiver must hold to receive this broadcast.
     *                            If {@code null}, no permissions are required.
     */
    public void sendBroadcast(Intent intent, String receiverPermission) {
        this.sendBroadcast(intent, receiverPermission, this.getWakeLockTag(intent));
    }

    /**
     * Sends a given intent as a wakeful broadcast.
     *
     * @param intent              the intent to send
     * @param receiverPermission  an optional permission that receiver must hold to receive this broadcast.
     *                            If {@code null}, no permissions are required.
     * @param wakeLockTag         a tag to pass to held wake lock.
     */
    public void sendBroadcast(Intent intent, String receiverPermission, String wakeLockTag) {
        PowerManagerWrapper.WakeLockWrapper wakeLock =
            mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);

        // Non-reference-counted, so one release() frees the lock however it was acquired. Either
        // the result receiver or the catch block below may release it.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(BROADCAST_RECEIVER_DISPATCH_WAKELOCK_TIMEOUT_MILLIS.getValue());

        try {
            // Uses the elapsed-realtime clock, so the held time reported at finish is unaffected
            // by wall-clock changes.
            long wakeLockAcquiredTime = mSystem.elapsedRealtime();
            BroadcastReceiver resultReceiver =
                new WakefulBroadcastResultReceiver(wakeLock, wakeLockAcquiredTime);

            // An ordered broadcast is delivered to receivers one after another; the result receiver
            // runs after all of them and releases the wake lock.
            mContext.getApplicationContext().sendOrderedBroadcast(intent,
                receiverPermission,
                resultReceiver,
                null,
                0,
                null,
                null);

            // Reported once the broadcast is handed off, not after delivery; completion is
            // reported by the result receiver.
            mMetrics.reportWakefulBroadcastSent(true);
        }
        catch (RuntimeException e) {
            // Check whether we have acquired the lock, as we still acquire it before calling sendOrderedBroadcast.
            if (wakeLock.isHeld()) {
                // If the send threw, the result receiver never runs, so the lock is freed here
                // instead of waiting for the timeout. The exception is rethrown so callers still
                // see the failure.
                wakeLock.release();
            }

            mLog.w(e, "Wakeful broadcast failed.");
            mMetrics.reportWakefulBroadcastFailed();
            throw e;
        }
    }

    /**
     * Starts a given intent as a service.
     *
     * @param intent              the intent to start
     */
    public void startService(Intent intent) {
      this.startService(intent, this.getWakeLockTag(intent));
    }

    /**
     * Starts a given intent as a service.
     *
     * @param intent              the intent to send
     * @param wakeLockTag         a tag to pass to held wake lock.
     */
    public void startService(Intent intent, String wakeLockTag) {

      PowerManagerWrapper.WakeLockWrapper wakeLock = mPowerManager.newWakeLock(
          PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);

      wakeLock.acquire(SERVICE_DISPATCH_WAKELOCK_TIMEOUT_MILLIS.getValue());

      mContext.startService(intent);
    }

    /**
     * The tag embeds the intent's toString(), e.g. "<subtag> Dispatching: Intent { act=... }", so
     * each lock names the intent it covers.
     */
    private String getWakeLockTag(Intent intent) {
        return String.format("%s Dispatching: %s", mConfig.getSubtagString(), intent);
    }

    /**
     * WakefulBroadcastResultReceiver is a terminating broadcast receiver used by {@link WakefulIntentSender}.
     * It is used to release the wake lock and notify telemetry metrics once a broadcast
     * is finished with the final receiver.
     * This receiver gets executed after all the receivers are finished handling an ordered broadcast.
     * So that resources like wakelock can be released here.
     */
    public class WakefulBroadcastResultReceiver extends BroadcastReceiver {

        /**
         * This is an inner, non-static class so it can reach the enclosing sender's mSystem and
         * mMetrics.
         */
        private final PowerManagerWrapper.WakeLockWrapper mWakeLock;

        private final long mWakeLockAcquiredTime;

        /**
         * Constructs a BroadcastResultReceiver.
         *
         * @param wakeLock              wake lock to release when the broadcast is finished.
         * @param wakeLockAcquiredTime  time when the wake lock was acquired.
         */
        public WakefulBroadcastResultReceiver(PowerManagerWrapper.WakeLockWrapper wakeLock,
                                              long wakeLockAcquiredTime) {

            this.mWakeLock = wakeLock;
            this.mWakeLockAcquiredTime = wakeLockAcquiredTime;
        }

        /**
         * It is a terminating broadcast receiver which will be called once the result receiver receives an
         * ordered broadcast.
         *
         * @param context      the context of broadcast
         * @param intent       the intent delivered to this receiver
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Milliseconds since acquire. The int cast only overflows after about 24.8 days, far
            // beyond the 30 s timeout.
            long wakelockHeldTime = mSystem.elapsedRealtime() - mWakeLockAcquiredTime;
            // False means the timeout already released the lock. The flag is reported so metrics
            // can tell timeouts from normal releases.
            boolean shouldReleaseWakeLock = mWakeLock.isHeld();

            if (shouldReleaseWakeLock) {
                mWakeLock.release();
            }

            mMetrics.reportWakefulBroadcastFinished(shouldReleaseWakeLock, (int) wakelockHeldTime);
        }
    }
}
