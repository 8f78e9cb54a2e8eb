/*
 * Tracks one connection through a fixed sequence of states and stamps a nanosecond time at each
 * step, so the final report can split the total time into handshake, upload, latency and download.
 * Callers drive it by calling the log methods in order. Each transition goes through
 * performStateTransition, which warns on an out-of-order call but still advances.
 * logConnectionComplete turns the stamps into durations, writes one info line, optionally
 * increments a state metric counter, and then replaces the statistics record so that a further
 * connection starts from SettingUp. Log lines are wrapped in pushTags/popTags so that the
 * identification and authentication thread-local tags surround them.
 */
package com.amazon.dcp.framework.iuc;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.metrics.legacy.MetricIdentifier;
import com.amazon.dcp.metrics.legacy.MetricsCollector;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Records the state transitions of a connection and reports its timing statistics to the log and,
 * when a metric name is set, to the metrics collector.
 * <p>
 * Each log method except logBytesUploaded, logBytesDownloaded and logConnectionFailed is a state transition.
 * The expected order is: logConnectionAttempt, logConnectionMade, logUploadComplete, logResponseReceived,
 * logDownloadComplete and logConnectionComplete. An unexpected transition is logged as a warning.
 */
public final class ConnectionLogger {

    /**
     * Mutable per-connection record: beg, upl, wtg, dwn, fin and end are mSystem.nanoTime() stamps
     * taken at attempt, connection made, upload complete, response received, download complete and
     * connection complete. Zero means not yet stamped, and each stamping method writes only while
     * its field is zero, so the first call wins.
     */
    private static final class ConnectionStatistics {
        public ConnectionState cur = ConnectionState.SettingUp;
        public long beg;
        public long end;
        public long fin;
        public long upl;
        public long wtg;
        public long dwn;

        /**
         * Code and message come from the first logResponseReceived only; code stays 0 when no
         * response was recorded.
         */
        public int code;
        public String message;
        /**
         * Byte counts accumulate across every logBytesUploaded and logBytesDownloaded call for
         * this record.
         */
        public long uploadBytes;
        public long downloadBytes;

        /**
         * Set when upload or download timing cannot be measured; the time is then reported as "n/a" and left
         * out of the metrics.
         */
        public boolean mLogUploadTimingDisabled;
        public boolean mLogDownloadTimingDisabled;

        /**
         * TimeUnit.convert truncates toward zero, so 1,999,999 ns of elapsed time reports as 1 ms;
         * the assert is checked only when assertions are enabled.
         */
        public long getTotalTimeMillis() {
            long retval = TimeUnit.MILLISECONDS.convert(end - beg, TimeUnit.NANOSECONDS);
            assert retval >= 0;
            return retval;
        }

        /**
         * Handshake spans from the first attempt (beg) to the connection being made (upl), so it
         * includes time spent on earlier attempts.
         */
        public long getHandshakeTimeMillis() {
            long retval = TimeUnit.MILLISECONDS.convert(upl - beg, TimeUnit.NANOSECONDS);
            assert retval >= 0;
            return retval;
        }

        /**
         * Upload spans from connection made (upl) to upload complete (wtg).
         */
        public long getUploadTimeMillis() {
            long retval = TimeUnit.MILLISECONDS.convert(wtg - upl, TimeUnit.NANOSECONDS);
            assert retval >= 0;
            return retval;
        }

        /**
         * Latency spans from upload complete (wtg) to the response arriving (dwn).
         */
        public long getLatencyMillis() {
            long retval = TimeUnit.MILLISECONDS.convert(dwn - wtg, TimeUnit.NANOSECONDS);
            assert retval >= 0;
            return retval;
        }

        /**
         * Download spans from the response arriving (dwn) to download complete (fin).
         */
        public long getDownloadTimeMillis() {
            long retval = TimeUnit.MILLISECONDS.convert(fin - dwn, TimeUnit.NANOSECONDS);
            assert retval >= 0;
            return retval;
        }
    }

    /**
     * Declared in transition order; each state-changing log method moves between two neighbouring
     * values.
     */
    private static enum ConnectionState {
        SettingUp,
        Handshaking,
        Uploading,
        WaitingForResponse,
        Downloading,
        DownloadComplete,
        Complete
    }

    /**
     * Filled by Factory through the injector, or directly by the package-private constructor.
     */
    @Inject
    private DCPLog mLog;

    @Inject
    private SystemWrapper mSystem;

    @Inject
    private MetricsCollector mCollector;

    private final ConnectionParameters mParameters;
    /**
     * Starts at 1 and rises after each attempt line; it is not reset when statistics are replaced,
     * so repeated attempts through one logger show as attempt 2, 3 and so on.
     */
    private int mAttemptCount = 1;
    /**
     * Replaced with a fresh record at the end of logConnectionComplete.
     */
    private ConnectionStatistics mStatistics = new ConnectionStatistics();

    /**
     * Leaves the injected fields null; Factory.create fills them right after construction.
     */
    private ConnectionLogger(ConnectionParameters parameters) {
        mParameters = parameters;
    }

    /**
     * Lets callers supply the log, collector and clock directly instead of through injection.
     */
    ConnectionLogger(ConnectionParameters parameters, DCPLog log, MetricsCollector collector, SystemWrapper system) {
        this(parameters);
        mLog = log;
        mCollector = collector;
        mSystem = system;
    }

    /**
     * Expects SettingUp but also accepts Handshaking without a warning, so repeated attempts on
     * the same connection log cleanly.
     */
    public void logConnectionAttempt(String verb) {
        performStateTransition(ConnectionState.SettingUp, ConnectionState.Handshaking);

        pushTags();
        try {
            URL originalUrl = mParameters.getOriginalUrl();
            String actualUrlString = mParameters.getUrl().toString();
            String originalUrlString = originalUrl.toString();

            // When getUrl differs from getOriginalUrl, the line gains a "(rewritten from ...)"
            // suffix; otherwise the slot is an empty string.
            String originalUrlParenthesis = "";
            if (!originalUrlString.equals(actualUrlString)) {
                originalUrlParenthesis = String.format("(rewritten from %s)", originalUrlString);
            }

            mLog.i("%s %s %s (attempt %d)", verb, actualUrlString, originalUrlParenthesis, mAttemptCount);
            mAttemptCount += 1;
        } catch (MalformedURLException e) {
            // A MalformedURLException from the URL getters is rethrown unchecked; the finally
            // block still pops the tags.
            throw new RuntimeException(e);
        } finally {
            popTags();
        }

        // Stamped only on the first attempt, so total and handshake times cover all attempts.
        if (mStatistics.beg == 0) {
            mStatistics.beg = mSystem.nanoTime();
        }
    }

    public void logConnectionMade() {
        performStateTransition(ConnectionState.Handshaking, ConnectionState.Uploading);

        if (mStatistics.upl == 0) {
            mStatistics.upl = mSystem.nanoTime();
        }
    }

    /**
     * Changes no state; the assert requires that the upload has not yet been marked complete.
     */
    public void logBytesUploaded(long bytesUploaded) {
        assert (mStatistics.wtg == 0);

        mStatistics.uploadBytes += bytesUploaded;
    }

    /**
     * Upload time is then printed as "n/a" and its metric key is omitted, while the byte count is
     * still reported.
     */
    public void logUploadTimingDisabled() {
        mStatistics.mLogUploadTimingDisabled = true;

        // For procedural sanity, consider this the end of upload.
        logUploadComplete();
    }

    public void logUploadComplete() {
        performStateTransition(ConnectionState.Uploading, ConnectionState.WaitingForResponse);

        if (mStatistics.wtg == 0) {
            mStatistics.wtg = mSystem.nanoTime();
        }
    }

    /**
     * Only the first response stamps dwn and records the code and message; later calls only set
     * the state.
     */
    public void logResponseReceived(int code, String message) {
        performStateTransition(ConnectionState.WaitingForResponse, ConnectionState.Downloading);

        if (mStatistics.dwn == 0) {
            mStatistics.dwn = mSystem.nanoTime();
            mStatistics.code = code;
            mStatistics.message = message;
        }
    }

    /**
     * Changes no state; the assert requires that the download has not yet been marked complete.
     */
    public void logBytesDownloaded(long bytesDownloaded) {
        assert (mStatistics.fin == 0);

        mStatistics.downloadBytes += bytesDownloaded;
    }

    /**
     * Download time is then printed as "n/a" and left out of the metrics.
     */
    public void logDownloadTimingDisabled() {
        mStatistics.mLogDownloadTimingDisabled = true;

        // For procedural sanity, consider this the end of download.
        logDownloadComplete();
    }

    public void logDownloadComplete() {
        performStateTransition(ConnectionState.Downloading, ConnectionState.DownloadComplete);

        if (mStatistics.fin == 0) {
            mStatistics.fin = mSystem.nanoTime();
        }
    }

    /**
     * Leaves the state and statistics untouched. With a metric name, a SocketTimeoutException for
     * example yields the counter extras {"success":0, "SocketTimeoutException":1}.
     */
    public void logConnectionFailed(IOException e) {
        String exceptionType = e.getClass().getSimpleName();
        mLog.i("%s occurred: %s", exceptionType, e.getMessage());

        String metricName = mParameters.getMetricName();
        if (metricName != null) {
            MetricIdentifier identifier =
                    new MetricIdentifier(MetricIdentifier.Level.INFO, "DCP", "Webservice", metricName);

            Map<String, Integer> extras = new HashMap<String, Integer>();
            extras.put("success", 0);
            extras.put(exceptionType, 1);

            mCollector.incrementMetricCounter(identifier, extras);
        }
    }

    /**
     * Only the first completion of a record reports; the record is replaced at the end of the
     * guarded block.
     */
    public void logConnectionComplete() {
        performStateTransition(ConnectionState.DownloadComplete, ConnectionState.Complete);

        if (mStatistics.end == 0) {
            pushTags();
            try {
                mStatistics.end = mSystem.nanoTime();

                // All five durations are computed only after end is stamped, since the total time
                // depends on it.
                long totalTime = mStatistics.getTotalTimeMillis();
                long handshakeTime = mStatistics.getHandshakeTimeMillis();
                long uploadTime = mStatistics.getUploadTimeMillis();
                long latencyTime = mStatistics.getLatencyMillis();
                long downloadTime = mStatistics.getDownloadTimeMillis();

                // A phase whose timing is disabled prints "n/a" in place of its milliseconds; byte
                // counts always print.
                mLog.i(
                        "Received response code %d %s. "
                        + "Total time = %d ms. Handshake = %d ms. "
                        + "Upload = %s ms (%d bytes). Latency = %d ms. "
                        + "Download = %s ms (%d bytes).",

                        mStatistics.code,
                        mStatistics.message,
                        totalTime,
                        handshakeTime,
                        mStatistics.mLogUploadTimingDisabled ? "n/a" : Long.toString(uploadTime),
                        mStatistics.uploadBytes,
                        latencyTime,
                        mStatistics.mLogDownloadTimingDisabled ? "n/a" : Long.toString(downloadTime),
                        mStatistics.downloadBytes
                        );

                String metricName = mParameters.getMetricName();
                if (metricName != null) {
                    MetricIdentifier identifier =
                            new MetricIdentifier(MetricIdentifier.Level.INFO, "DCP", "Webservice", metricName);

                    Map<String, String> extras = new HashMap<String, String>();

                    extras.put("response_code", Integer.toString(mStatistics.code));
                    // Success is 1 only for codes 200 to 299: 204 gives 1, 304 gives 0, and a
                    // missing response (code 0) gives 0.
                    extras.put("success", Integer.toString((mStatistics.code >= 200 && mStatistics.code < 300) ? 1 : 0));

                    extras.put("total_time", Long.toString(totalTime));
                    extras.put("handshake_time", Long.toString(handshakeTime));

                    // Disabled timings are omitted from the metrics rather than given a
                    // placeholder value.
                    if (!mStatistics.mLogUploadTimingDisabled) {
                        extras.put("upload_time", Long.toString(uploadTime));
                    }

                    extras.put("upload_size", Long.toString(mStatistics.uploadBytes));

                    extras.put("latency", Long.toString(latencyTime));

                    if (!mStatistics.mLogDownloadTimingDisabled) {
                        extras.put("download_time", Long.toString(downloadTime));
                    }

                    extras.put("download_size", Long.toString(mStatistics.downloadBytes));

                    // Unlike the failure path, which counts Integer extras, every value here is a
                    // String.
                    mCollector.incrementStateMetricCounter(identifier, extras);
                }

                // The fresh record starts in SettingUp with zero stamps and zero byte counts;
                // mAttemptCount carries over.
                mStatistics = new ConnectionStatistics();
            } finally {
                popTags();
            }
        }
    }

    /**
     * Pushes the identifier and then "Auth"; popTags removes them in reverse order so that the
     * tags nest.
     */
    private void pushTags() {
        if (mParameters.isWithIdentification()) {
            mLog.pushThreadLocalTag(mParameters.getIdentifier());
        }

        if (mParameters.ismWithAuthentication()) {
            mLog.pushThreadLocalTag("Auth");
        }
    }

    private void popTags() {
        if (mParameters.ismWithAuthentication()) {
            mLog.popThreadLocalTag("Auth");
        }

        if (mParameters.isWithIdentification()) {
            mLog.popThreadLocalTag(mParameters.getIdentifier());
        }
    }

    /**
     * Accepting cur == nextState makes repeating the same log method silent. Any other state
     * triggers the assert when assertions are enabled, and otherwise logs a warning. Either way
     * the state is forced to nextState.
     */
    private void performStateTransition(ConnectionState expectedState, ConnectionState nextState) {
        assert (mStatistics.cur == expectedState || mStatistics.cur == nextState);

        if (mStatistics.cur != expectedState && mStatistics.cur != nextState) {
            pushTags();
            try {
                mLog.w("Unexpected state transition %s -> %s", mStatistics.cur.toString(), nextState.toString());
            } finally {
                popTags();
            }
        }

        mStatistics.cur = nextState;
    }

    /**
     * Builds a logger through the private constructor, then injects its log, clock and collector.
     */
    public static final class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        private Factory() {
        }

        public ConnectionLogger create(ConnectionParameters parameters) {
            ConnectionLogger retval = new ConnectionLogger(parameters);
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
