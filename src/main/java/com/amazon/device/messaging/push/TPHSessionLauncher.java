package com.amazon.device.messaging.push;

import com.amazon.dcp.kcpsdk.common.DynamicConfiguration;
import com.amazon.dcp.kcpsdk.common.ExponentialBackoffHelper;
import com.DraroRa.TPH.CommunicationInterface;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.settings.SettingInteger;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

/**
 * {@link Runnable} that restarts failed TPH sessions.
 * <p>
 * The communication interface passed to the constructor provides the interface specific part.
 */
class TPHSessionLauncher extends RunOrCrash {

    /**
     * Retry intervals, adjustable through the settings mechanism.
     */
    private static final SettingInteger       MIN_RETRY_INTERVAL_MIN   = new SettingInteger(
                                                                               "min_tph_session_restart_timeout_min",
                                                                               15);
    private static final SettingInteger       MAX_RETRY_INTERVAL_MIN   = new SettingInteger(
                                                                               "max_tph_session_restart_timeout_min",
                                                                               60);

    /**
     * TPH ports to use for sessions, tried in turn.
     */
    private static final int[]                HELLO_SERVER_PORTS       = { 40317, 49317, 33434 };

    /**
     * Next index into {@link #HELLO_SERVER_PORTS} to use. Each new session uses the next port number
     * in {@link #HELLO_SERVER_PORTS}. The index is initialized to a random number
     * so that ports are distributed randomly through all TPH clients as well.
     */
    private int                               mNextHelloServerPortIndex;

    /**
     * Count of all sessions performed for the current client. After each full cycle through
     * {@link #HELLO_SERVER_PORTS} a restart pause is scheduled.
     */
    private int                               mPerformedAttempts;

    /**
     * Tracks the delay used for restarting failed TPH sessions. Access to this
     * field is not synchronized as only this class is updating its state.
     */
    private final ExponentialBackoffHelper    mBackoffHelper           = new ExponentialBackoffHelper(
                                                                               (int)TimeUnit.MILLISECONDS
                                                                                       .convert(
                                                                                               MIN_RETRY_INTERVAL_MIN
                                                                                                       .getValue(),
                                                                                               TimeUnit.MINUTES),
                                                                               (int)TimeUnit.MILLISECONDS
                                                                                       .convert(
                                                                                               MAX_RETRY_INTERVAL_MIN
                                                                                                       .getValue(),
                                                                                               TimeUnit.MINUTES));

    // Injectable dependencies
    @Inject
    private TPHTransport.Factory       mTransportFactory;
    @Inject
    private TPHSession.Factory         mSessionFactory;
    @Inject
    private PowerManagerWrapper        mPowerManager;
    @Inject
    private TPHDebugStateAndMetricsReporter mStateAndMetricsReporter;
    @Inject
    private DCPLog                     mLog;

    private final TPHClient            fClient;
    private final CommunicationInterface       fCommunicationInterface;
    private final TPHRepeatingPacketsController fRepeatingPacketsController;
    private final Runnable             fInitializationCompletedCallback;

    /**
     * Constructor.
     * 
     * @param client TPH client
     * @param communicationInterface communication interface to use
     * @param repeatingPacketsController object to manage repeating packets
     * @param initializationCompletedNotifier callback to be called when initialization of the
     *            thread is completed.
     */
    public TPHSessionLauncher(
            TPHClient client,
            CommunicationInterface communicationInterface,
            TPHRepeatingPacketsController repeatingPacketsController,
            Runnable initializationCompletedNotifier) {
        fClient = client;
        fCommunicationInterface = communicationInterface;
        fRepeatingPacketsController = repeatingPacketsController;
        fInitializationCompletedCallback = initializationCompletedNotifier;
        mNextHelloServerPortIndex = new SecureRandom().nextInt(HELLO_SERVER_PORTS.length);
        mPerformedAttempts = 0;
    }

    @Override
    public void runOrCrash() {
        // grab the wake lock and release when no longer needed
        final PowerManagerWrapper.WakeLockWrapper wakeLock = mPowerManager.newWakeLock(
                1, "SessionLauncher_" + fClient.getDeviceType());
        wakeLock.acquire();
        fInitializationCompletedCallback.run();
        try {
            mLog.pushThreadLocalTag(fClient.getDeviceType());
            mStateAndMetricsReporter.initialize(fClient.getDeviceType());
            while (!Thread.interrupted()) {
                try {

                    final TPHSession.SessionParameters parameters = new TPHSession.SessionParameters();
                    parameters.mRepeatingPacketsController = fRepeatingPacketsController;
                    parameters.mTransport = mTransportFactory.create(fCommunicationInterface,
                            fClient.getDeviceType());
                    parameters.mHelloServerAddress = DynamicConfiguration.getString(
                            "host.pins",
                            "push-host.example");
                    final int currentHelloServerPort = HELLO_SERVER_PORTS[mNextHelloServerPortIndex];
                    mNextHelloServerPortIndex++;
                    if (mNextHelloServerPortIndex >= HELLO_SERVER_PORTS.length) {
                        // start from beginning
                        mNextHelloServerPortIndex = 0;
                    }
                    parameters.mHelloServerPort = currentHelloServerPort;

                    final TPHSession session = mSessionFactory.create(fClient, parameters);
                    parameters.mTransport.open();

                    wakeLock.release(); // release while doing session run
                    try {
                        session.run();
                    } finally {
                        wakeLock.acquire(); // re-acquire wake lock after the session
                        parameters.mTransport.close();
                    }
                } catch (TPHException e) {
                    mStateAndMetricsReporter.reportSessionStartFailure(fClient.getDeviceType(),
                            String.format("TPH session stopped. Reason: %s", e.getMessage()));
                    // A new connection is going to be established
                }

                mPerformedAttempts++;

                if (mPerformedAttempts % HELLO_SERVER_PORTS.length == 0) {
                    /*
                     * We have already cycled through all ports. Pause before the next
                     * attempt to avoid hammering resources.
                     */
                    final long restartIntervalMs = mBackoffHelper.nextRetryInterval();
                    mStateAndMetricsReporter.reportSessionRestartScheduled(fClient.getDeviceType(),
                            restartIntervalMs);
                    wakeLock.sleepWithGuaranteedWakeUp(restartIntervalMs, TimeUnit.MILLISECONDS);
                }
            }
        } catch (InterruptedException e) {
            // interrupted, do nothing, we're done now
        } finally {
            mStateAndMetricsReporter.reportSessionTerminated(fClient.getDeviceType());
            mLog.popThreadLocalTag(fClient.getDeviceType());
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Session launcher factory.
     */
    public static class Factory {

        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        public Factory() {
        }

        /**
         * Creates {@link TPHSessionLauncher} instance including all objects required for operations.
         * 
         * @param client TPH client
         * @param communicationInterface communication interface to use
         * @param repeatingPacketsController object to manage repeating packets
         * @param initializationCompletedCallback callback to be called when {@link #runOrCrash()} method
         *            completes its initialization stage.
         * @return {@link TPHSessionLauncher} instance ready to operate
         */
        public TPHSessionLauncher create(
                TPHClient client,
                CommunicationInterface communicationInterface,
                TPHRepeatingPacketsController repeatingPacketsController,
                Runnable initializationCompletedCallback) {
            final TPHSessionLauncher result = new TPHSessionLauncher(client,
                    communicationInterface, repeatingPacketsController,
                    initializationCompletedCallback);
            mInjector.injectMembers(result);
            return result;
        }

    }

}
