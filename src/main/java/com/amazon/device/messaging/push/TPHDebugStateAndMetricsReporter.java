/*
 * Turns TPH service and session events into log lines, metric counters sent through TPHMetrics,
 * and one row per device type in the "tph_client_state" debug table. Every debug-table write runs
 * on a single worker thread, so writes happen in the order they were submitted and two
 * read-modify-write merges of the same row never overlap. Call initialize for a device type before
 * its session updates, because updateSessionDebugState reads the stored row and merges only the
 * changed columns into it. The connection type set by reportServiceImplStart is attached to most
 * session metrics reported after it.
 */
package com.amazon.device.messaging.push;

import android.content.ContentValues;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.metrics.legacy.MetricsTimer;
import com.amazon.dcp.settings.SettingLong;
import com.amazon.roboguice.inject.ContextSingleton;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@ContextSingleton
class TPHDebugStateAndMetricsReporter {

    /**
     * Minimum gap, in minutes, between "Working with server" log lines for one device type;
     * defaults to 15 and is read once, when mSentReportingPeriodMs is computed.
     */
    private static final SettingLong SENT_REPORTING_PERIOD_MIN =
            new SettingLong("tph_sent_reporting_period_min", 15L);

    @Inject
    @Named("tph_client")
    private ComponentDebugState mDebugState;

    @Inject
    private DCPLog mLog;

    @Inject
    private TPHMetrics mMetrics;

    @Inject
    private SystemWrapper mSystemWrapper;

    /**
     * Callers return at once and the debug-state writes happen later on this one thread, in
     * submission order.
     */
    private final Executor mStateUpdater = Executors.newSingleThreadExecutor();

    /**
     * Elapsed-realtime of the last server-address log line, per device type; guarded by
     * synchronizing on the map itself because reportPacketSent can run on several threads.
     */
    private final Map<String, Long> mLastSendReportingTimes = new HashMap<>();

    /**
     * Stays empty until reportServiceImplStart sets it, so metrics reported before that carry an
     * empty Connection extra.
     */
    private String mConnectionType = "";

    /**
     * For example, the default of 15 minutes becomes 900000 ms.
     */
    private final long mSentReportingPeriodMs = TimeUnit.MILLISECONDS.convert(
            SENT_REPORTING_PERIOD_MIN.getValue(),
            TimeUnit.MINUTES
    );

    @Inject
    TPHDebugStateAndMetricsReporter() {
    }


    /**
     * Seeds the row for this device type; merges submitted after this call run after it on the
     * same thread and so find the row present.
     */
    public void initialize(final String deviceType) {
        mStateUpdater.execute(new Runnable() {
            @Override
            public void run() {
                mDebugState.addOrUpdateRow(
                        "tph_client_state",
                        deviceType,
                        createInitialState()
                );
            }
        });
    }

    /**
     * Seeds every column that later session updates overwrite; "None" marks a value not reported
     * yet.
     */
    public static ContentValues createInitialState() {
        ContentValues currentState =  new ContentValues();

        currentState.put("_id", 1);
        currentState.put("tphState", "Initializing");
        currentState.put("chipSessionID", "None");
        currentState.put("phoneHomeTime", "None");
        currentState.put("lastPacketTime", "None");

        return currentState;
    }

    public MetricsTimer getDNSLookupTimer(final String deviceType) {
        return mMetrics.getDNSLookupTimer(deviceType);
    }

    /**
     * The timestamp is taken on the caller's thread, so it records when the event was reported,
     * not when the worker thread writes it.
     */
    public void reportServiceState(String state) {
        final String stateDescription =
                String.format("%s - %s", getTimeStamp(), state);

        mStateUpdater.execute(new Runnable() {
            @Override
            public void run() {
                mDebugState.setState("state", stateDescription);
            }
        });
    }

    public void reportConnectivityChangeEvent() {
        mMetrics.reportConnectivityChange();
    }

    public void reportServiceImplStopping() {
        mLog.i("Stopping currently running service");
        mMetrics.reportTPHStop();
    }

    /**
     * The exception's reason, not its message, becomes the metric's ExceptionType extra.
     */
    public void reportSessionException(String deviceType, TPHException exception) {
        mLog.w("Exception: %s", exception.toString());
        mMetrics.reportTPHSessionException(exception, deviceType, mConnectionType);
    }

    /**
     * Counts the phone home and stores its time in the phoneHomeTime column; the other columns
     * keep their values.
     */
    public void reportPhoneHome(String deviceType) {
        mLog.i("Phone Home received");
        mMetrics.reportTPHPhoneHome(deviceType, mConnectionType);

        Map<String, String> sessionState = new HashMap<String, String>();
        sessionState.put("phoneHomeTime", getTimeStamp());
        updateSessionDebugState(deviceType, sessionState);
    }

    /**
     * Only logs: a duplicate neither increments a metric nor changes the debug state.
     */
    public void reportDuplicatedPhoneHome(String deviceType) {
        mLog.w("Duplicated Phone Home received. Ignored");
    }

    public void reportUnknownPhoneHome(String deviceType, String receivedDeviceType,
            String recievedSerialNumber) {
        mLog.w(
            "Received Phone Home for other device. Device type = %s; Serial Number = %s",
            receivedDeviceType,
            recievedSerialNumber
        );
    }

    public void reportGoto(String deviceType) {
        mLog.i("Go To message received");
        mMetrics.reportTPHGoto(deviceType, mConnectionType);
    }

    /**
     * Stores the restart time as wall-clock text. For example, reported at 10:00:00 with
     * gotoTimeMs 90000, the tphState column reads "<timestamp>:" then "Will restart at 10:01:30".
     */
    public void reportSessionRestartScheduled(String deviceType, long gotoTimeMs) {
        mLog.i("Session will be restarted in %d ms", gotoTimeMs);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MILLISECOND, (int) gotoTimeMs);

        String sessionState = String.format(
                "Will restart at %s",
                timeFormat.format(now.getTime())
        );

        reportSessionDebugState(deviceType, sessionState);
    }

    public void reportHandshakeStart(String deviceType) {
        mLog.i("Handshake started");
        mMetrics.reportTPHHandshakeAttempt(deviceType, mConnectionType);

        reportSessionDebugState(deviceType, "HandShake");
    }

    public void reportHandshakeCompletion(String deviceType) {
        mLog.i("Handshake completed");
        mMetrics.reportTPHHandshakeComplete(deviceType, mConnectionType);

        reportSessionDebugState(deviceType, "KeepAlive");
    }

    /**
     * -1 means no chip session: it is not logged and is stored as "None"; any other id is stored
     * as decimal text in chipSessionID.
     */
    public void reportStillHereMessageOffload(String deviceType, int chipSessionId) {
        if (chipSessionId != -1) {
            mLog.i("StillHere message has been offloaded to session #%d.", chipSessionId);
        }

        Map<String, String> sessionState = new HashMap<String, String>();
        String chipSessionIdEntry = chipSessionId == -1 ?
            "None" : String.valueOf(chipSessionId);
        sessionState.put("chipSessionID", chipSessionIdEntry);
        updateSessionDebugState(deviceType, sessionState);
    }

    public void reportSessionTerminated(String deviceType) {
        mLog.i("TPHSession terminated");

        reportSessionDebugState(deviceType, "Terminated");
    }

    public void reportSessionStartFailure(String deviceType, String reason) {
        mLog.i("Starting failed: %s", reason);
    }

    public void reportSessionConnection(String deviceType, TPHTransport transport) {
        InetSocketAddress address = transport.getServerAddress();

        mLog.i("Connected to %s:%s", address.getAddress().getHostAddress(), address.getPort());
    }

    /**
     * Updates lastPacketTime on every packet, but logs the server address only when the period has
     * passed for this device type.
     */
    public void reportPacketSent(String deviceType, TPHTransport transport) {
        // The server address is logged at most once per reporting period for each device type
        boolean updateReportingTime = false;
        // Checks and sets the time under one lock, so two concurrent senders for the same device
        // type cannot both log. For example, with a period of 900000 ms and a last log at 1000: at
        // 901000 the difference of 900000 is not greater than the period, so nothing is logged; at
        // 901001 it logs and stores the new time.
        synchronized (mLastSendReportingTimes) {
            long currentTime = mSystemWrapper.elapsedRealtime();
            Long lastReportingTime = mLastSendReportingTimes.get(deviceType);
            if (lastReportingTime == null ||
                    currentTime - lastReportingTime > mSentReportingPeriodMs) {
                updateReportingTime = true;
                mLastSendReportingTimes.put(deviceType, currentTime);
            }
        }

        if (updateReportingTime) {
            // Tags this log line with the device type; the pop below must match this push.
            mLog.pushThreadLocalTag(deviceType);
            InetSocketAddress address = transport.getServerAddress();
            mLog.i("Working with server %s:%s",
                    address.getAddress().getHostAddress(),
                    address.getPort()
            );
            mLog.popThreadLocalTag(deviceType);
        }

        Map<String, String> sessionState = new HashMap<String, String>();

        InetSocketAddress serverAddress = transport.getServerAddress();
        // Value spans two lines: the timestamp, then host:port of the current server.
        sessionState.put(
                "lastPacketTime",
                String.format(
                        "%s\n%s:%d",
                        getTimeStamp(),
                        serverAddress.getAddress().getHostAddress(),
                        serverAddress.getPort()
                )
        );
        updateSessionDebugState(deviceType, sessionState);
    }

    /**
     * Sets tphState to "<timestamp>:" followed by the state on a new line, through the merge path,
     * so the other columns are kept.
     */
    private void reportSessionDebugState(String deviceType, String state) {
       Map<String, String> sessionState = new HashMap<String, String>();

        String lastSessionState = String.format(
                "%s:\n%s",
                getTimeStamp(),
                state
        );
        sessionState.put("tphState", lastSessionState);

        updateSessionDebugState(deviceType, sessionState);
    }

    /**
     * On the worker thread, reads the stored row, overwrites only the keys in sessionState and
     * writes the row back. Because the executor has one thread, two merges into the same row
     * cannot interleave and lose each other's columns.
     */
    private void updateSessionDebugState(
            final String deviceType,
            final Map<String, String> sessionState
    ) {
        mStateUpdater.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues storedState = mDebugState.getRow(
                        "tph_client_state",
                        deviceType
                );

                for (Map.Entry<String, String> property : sessionState.entrySet()) {
                    storedState.put(property.getKey(), property.getValue());
                }

                mDebugState.addOrUpdateRow(
                        "tph_client_state",
                        deviceType,
                        storedState
                );
            }
        });
    }

    /**
     * Builds a new formatter on each call because SimpleDateFormat instances are not thread-safe
     * and this runs on callers' threads; the time uses the device's default time zone.
     */
    private static String getTimeStamp() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar now = Calendar.getInstance();
        return timeFormat.format(now.getTime());
    }

    public void reportServiceImplStart(String connectionType) {
        mLog.i("Starting TPH sessions using %s", connectionType);
        // Used as the Connection extra by the session metrics reported after this call.
        mConnectionType = connectionType;
    }

    /**
     * errorReason is both logged and used as the metric's metadata key.
     */
    public void reportStillHereMessageUploadFailure(String description, String errorReason) {
        mLog.w("%s: %s", description, errorReason);
        mMetrics.reportStillHereMessageUploadFailure(errorReason);
    }
}
