package com.amazon.dcp.metrics.legacy;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Contract for the metrics content provider.
 *
 */
@Deprecated
public final class MetricsContract {
    /**
     * Holds only constants and static helpers; never instantiated.
     */
    private MetricsContract() {}

    /** Counter event name to use when no event names provided */
    public static final String DEFAULT_COUNTER_NAME = "counter";

    /** Domain name of the system collector */
    public static final String SYSTEM_COLLECTOR_DOMAIN = "System";

    /**
     * Authority that should be used by production metric clients (the live version).
     */
    public static final String PRODUCTION_AUTHORITY = "com.amazon.dcp.metrics.metricsprovider";

    /**
     * Authority that should be used by tests (the test version).
     */
    public static final String TEST_AUTHORITY = PRODUCTION_AUTHORITY + ".test";

    /**
     * Content URI for the production (live) version of the metrics provider.
     */
    public static final Uri PRODUCTION_AUTHORITY_URI =
            Uri.parse("content://" + PRODUCTION_AUTHORITY);

    /**
     * Content URI for the test version of the metrics provider.
     */
    public static final Uri TEST_AUTHORITY_URI =
            Uri.parse("content://" + TEST_AUTHORITY);

    /**
     * Column names shared by the counter and timer tables. Counter and Timer re-export the first
     * five so each table contract lists its own columns.
     */
    public static final String COLUMN_METRIC_PACKAGE = "package";
    public static final String COLUMN_METRIC_COMPONENT = "component";
    public static final String COLUMN_METRIC_DOMAIN = "domain";
    public static final String COLUMN_METRIC_NAME = "metric_name";
    /**
     * Also used as the query parameter key for the level in item URIs built by buildMetricUri.
     */
    public static final String COLUMN_METRIC_LEVEL = "level";
    public static final String COLUMN_METRIC_TIMESTAMP = "timeStamp";
    public static final String COLUMN_METRIC_SWINVENTORY_ID = "sw_inv_id";
    public static final String COLUMN_SWINVENTORY_HEADER = "sw_inventory_header";
    public static final String COLUMN_METRIC_VERSION = "sw_ver";

    /**
     * Intent broadcasts indicating that the log offload operation succeeded or failed.
     */
    public static final String BROADCAST_LOG_OFFLOAD_SUCCESS =
            "com.amazon.dcp.metrics.OFFLOAD_SUCCESS";
    public static final String BROADCAST_LOG_OFFLOAD_FAILED =
            "com.amazon.dcp.metrics.OFFLOAD_FAILED";

    /**
     * Intent required to start the Log Offload service.
     */
    public static final String INTENT_ACTION_OFFLOAD_LOGS =
            "com.amazon.dcp.metrics.OFFLOAD_LOGS";

    /**
     * Intent to trigger the upload of logs (extracts options from the extras for what to upload)
     */
    public static final String INTENT_ACTION_UPLOAD_LOGS =
            "com.amazon.dcp.metrics.UPLOAD_LOGS";

    /**
     * Intent to trigger the upload of metrics
     */
    public static final String INTENT_ACTION_UPLOAD_METRICS =
            "com.amazon.dcp.metrics.UPLOAD_METRICS";

    /**
     * Intent broadcast indicating that the requested upload operation is complete.
     */
    public static final String BROADCAST_UPLOAD_COMPLETE =
            "com.amazon.dcp.metrics.UPLOAD_COMPLETE";

    /**
     * Extra data fragment required by the Log Offload service.
     * This extra is used to specify what logcat buffer should be used, e.g.:
     *     "events"
     *     "main"
     *     "system"
     * There can be multiple buffers specified as part of the extras.
     */
    public static final String INTENT_EXTRA_LOGCAT_BUFFERS =
            "com.amazon.dcp.metrics.LOGCAT_BUFFERS";

    /**
     * Extra data fragment required by the Log Offload service.
     * This extra is used to specify what logcat log level should be used, e.g.:
     *     "E"
     *     "W"
     *     "I"
     * This extra will accept a list of filters to search, such as "W*", "*:V, "D*", etc.
     */
    public static final String INTENT_EXTRA_LOGCAT_FILTERS =
            "com.amazon.dcp.metrics.LOGCAT_FILTER";

    /**
     * Intent needed to cause the start log recording to be turned on.
     */
    public static final String INTENT_ACTION_START_LOG_CAPTURE =
            "com.amazon.dcp.metrics.action.START_LOG_CAPTURE";

    /**
     * Intent needed to stop the accumulation of log recordings.
     */
    public static final String INTENT_ACTION_STOP_LOG_CAPTURE =
            "com.amazon.dcp.metrics.action.STOP_LOG_CAPTURE";

    /**
     * Intent needed to increment the value of a specific metric counter.
     */
    public static final String INTENT_ACTION_INCREMENT_COUNTER =
            "com.amazon.dcp.metrics.action.INCREMENT_COUNTER";

    /**
     * Intent needed to record a specific timer event.
     */
    public static final String INTENT_ACTION_RECORD_TIMING =
            "com.amazon.dcp.metrics.action.RECORD_TIMING";

    /**
     * Intent needed to start a Timer.
     */
    public static final String INTENT_ACTION_START_TIMER =
            "com.amazon.dcp.metrics.action.START_TIMER";

    /**
     * Intent needed to stop a Timer.
     */
    public static final String INTENT_ACTION_STOP_TIMER =
            "com.amazon.dcp.metrics.action.STOP_TIMER";

    /**
     * Extra specifying the package of the client requesting a metric.
     */
    public static final String INTENT_EXTRA_PACKAGE =
            "com.amazon.dcp.metrics.PACKAGE";

    /**
     * Generic extra required by metric recording service:
     * Used to specify the start time of a timer event.
     */
    public static final String INTENT_EXTRA_START_TIME =
            "com.amazon.dcp.metrics.START_TIME";

    /**
     * Generic extra required by metric recording service:
     * Used to specify the end time of a timer event.
     */
    public static final String INTENT_EXTRA_STOP_TIME =
            "com.amazon.dcp.metrics.STOP_TIME";

    /**
     * The result extra returned by the Upload Logs service.
     */
    public static final String EXTRA_UPLOAD_RESULT =
            "com.amazon.dcp.metrics.UPLOAD_RESULT";


    /**
     * Extra to specify the name of the timer.
     */
    public static final String INTENT_EXTRA_TIMER_NAME =
            "com.amaozn.dcp.metrics.TIMER_NAME";
    /**
     * Extra specifying the elapsed time of a timer event in milliseconds.
     */
    public static final String INTENT_EXTRA_ELAPSED_TIME_MS =
            "com.amazon.dcp.metrics.ELAPSED_TIME_MS";

    /**
     * Extra for a Metric Identifier
     */
    public static final String INTENT_EXTRA_METRIC_IDENTIFIER = "com.amazon.dcp.metrics.METRIC_IDENTIFIER";

    /**
     * Extra containing the metric counters
     */
    public static final String INTENT_EXTRA_METRIC_COUNTERS =
            "com.amazon.dcp.metrics.METRIC_COUNTERS";

    /**
     * Extra supplying an optional tag to place in the uploaded log package name.
     */
    public static final String INTENT_EXTRA_UPLOAD_TAG =
            "com.amazon.dcp.metrics.UPLOAD_TAG";

    /**
     * Extra supplying an optional string to indicate if logs should be uploaded anonymously
     */
    public static final String INTENT_EXTRA_UPLOAD_ANONYMOUS =
            "com.amazon.dcp.metrics.UPLOAD_ANONYMOUS";

    /**
     * Key for the String[] of name:count pairs attached by buildRecordStopTimerWithExtraIntent.
     */
    public static final String INTENT_EXTRA_NAMES =
            "com.amazon.dcp.metrics.NAMES";

    /** Permission needed to access metrics recording service. */
    public static final String PERMISSION_METRICS_SERVICE =
            "com.amazon.dcp.metrics.permission.METRICS_PERMISSION";

    /** Path components for each metric type. */
    private static final List<String> VALID_URI_PATH_ROOTS =
            Arrays.asList(Counter.URI_PATH_ROOT, Timer.URI_PATH_ROOT);

    /**
     * Contract for the counter metric table.
     */
    public static final class Counter {
        private Counter() {}

        /** The subtype of the MimeType for a single metric counter */
        public static final String CONTENT_MIME_SUBTYPE =
                "vnd.amazon.dcp.metric.counter";

        /**
         * The MimeType for a set of metric counters.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/" + CONTENT_MIME_SUBTYPE;

        /**
         * The MimeType for a single metric counter.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/" + CONTENT_MIME_SUBTYPE;

        /**
         * Path extension which indicates counter records.
         */
        public static final String URI_PATH_ROOT = "counters";

        /**
         * The package that contains the component that generated the metric.
         */
        public static final String COLUMN_METRIC_PACKAGE = MetricsContract.COLUMN_METRIC_PACKAGE;

        /**
         * The component that generated the metric.
         */
        public static final String COLUMN_METRIC_COMPONENT = MetricsContract.COLUMN_METRIC_COMPONENT;

        /**
         * The domain of the metric.
         */
        public static final String COLUMN_METRIC_DOMAIN = MetricsContract.COLUMN_METRIC_DOMAIN;

        /**
         * The name of the metric.
         */
        public static final String COLUMN_METRIC_NAME = MetricsContract.COLUMN_METRIC_NAME;

        /**
         * The verbosity level of the metric. This should be one of the following:
         * CRITICAL, ERROR, WARNING, INFO, or DEBUG
         * Metric counts will not be ingested from clients that specify a level that is
         * below the current system level.
         */
        public static final String COLUMN_METRIC_LEVEL = MetricsContract.COLUMN_METRIC_LEVEL;

        /**
         * The name of the counter. This MUST match one of the counter names defined
         * for the corresponding counter metric. See the INTENT_ACTION_INCREMENT_COUNTER
         * documentation for details.
         */
        public static final String COLUMN_COUNTER_NAME = "counter_name";

        /**
         * The value of the counter. This should always be an integer value greater than 0.
         */
        public static final String COLUMN_COUNTER_VALUE = "counter_value";

        /**
         * Content:// style URI for this table
         *
         * @param authority the authority of the provider to use
         * @return metric counter table URI
         */
        public static Uri getContentUri(Uri authority) {
            return Uri.withAppendedPath(authority, URI_PATH_ROOT);
        }

        /**
         * Get the URI of a single metric record.
         * @param authority the authority of the provider to use
         * @param eventId the event details for the metric
         * @return metric content URI
         */
        public static Uri getContentItemUri(Uri authority, MetricIdentifier eventId) {
            // The "counters" root is one of the two roots identifierFromUri accepts.
            return buildMetricUri(authority, URI_PATH_ROOT, eventId);
        }
    }

    /**
     * Contract for the timer metric table
     */
    public static final class Timer {

        private Timer() {}

        /** The subtype of the MimeType for a single metric timing record */
        public static final String CONTENT_MIME_SUBTYPE =
                "vnd.amazon.dcp.metric.timer";

        /**
         * The MimeType for a set of metric timing records.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/" + CONTENT_MIME_SUBTYPE;

        /**
         * The MimeType for a single metric timing record.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/" + CONTENT_MIME_SUBTYPE;

        /**
         * Path extension which indicates timer records
         */
        public static final String URI_PATH_ROOT = "timers";

        /**
         * The package that contains the component that generated the metric.
         */
        public static final String COLUMN_METRIC_PACKAGE = MetricsContract.COLUMN_METRIC_PACKAGE;

        /**
         * The component that generated the metric.
         */
        public static final String COLUMN_METRIC_COMPONENT = MetricsContract.COLUMN_METRIC_COMPONENT;

        /**
         * The domain of the metric.
         */
        public static final String COLUMN_METRIC_DOMAIN = MetricsContract.COLUMN_METRIC_DOMAIN;

        /**
         * The name of the metric.
         */
        public static final String COLUMN_METRIC_NAME = MetricsContract.COLUMN_METRIC_NAME;

        /**
         * The name of the timer. This MUST match the timer's defined for the metric
         * For example, a metric name might be "PairingTimer" or "OAuthTimer" and the timer
         * name might be "pairingStageOne"
         */
        public static final String COLUMN_TIMER_NAME = "timer_name";

        /**
         * The start time of the timer
         */
        public static final String COLUMN_START_TIME = "start_time";

        /**
         * The end time of the timer
         */
        public static final String COLUMN_END_TIME = "end_time";

        /**
         * The elapsed time (in milliseconds) of the timer
         */
        public static final String COLUMN_ELAPSED_TIME = "elapsed_time";

        /**
         * Content:// style URI for this table
         *
         * @param authority the authority of the provider to use
         * @return metric timing table URI
         */
        public static Uri getContentUri(Uri authority) {
            return Uri.withAppendedPath(authority, URI_PATH_ROOT);
        }
        /**
         * Get the URI of a single metric record.
         * @param authority the authority of the provider to use
         * @param eventId the event details for the metric
         * @return metric content URI
         */
        public static Uri getContentItemUri(Uri authority, MetricIdentifier eventId) {
            // The "timers" root is one of the two roots identifierFromUri accepts.
            return buildMetricUri(authority, URI_PATH_ROOT, eventId);
        }
    }

    /**
     * Builds authority/root/domain/component/name?level=LEVEL, e.g. root "counters", domain
     * "app_lifecycle", component "recorder", name "waiting_time" and level INFO give
     * .../counters/app_lifecycle/recorder/waiting_time?level=INFO. The segment order must match
     * identifierFromUri, which reads domain, component and name from segments 1 to 3.
     */
    static Uri buildMetricUri(Uri authority, String pathSegment, MetricIdentifier details) {
        Uri.Builder metricUri = authority.buildUpon();
        metricUri.appendPath(pathSegment);
        // appendPath encodes each value as a single segment, so a slash inside a domain, component
        // or name cannot shift the later segments.
        metricUri.appendPath(details.getDomain());
        metricUri.appendPath(details.getComponent());
        metricUri.appendPath(details.getName());
        // identifierFromUri reads this back with Enum.valueOf, so the two agree only while
        // toString yields the constant's name.
        metricUri.appendQueryParameter(COLUMN_METRIC_LEVEL, details.getLevel().toString());
        return metricUri.build();
    }

    /**
     * Inverse of buildMetricUri. Throws IllegalArgumentException for an unknown authority, a root
     * other than "counters" or "timers", or fewer than four path segments. Segments after the
     * fourth are ignored.
     */
    static MetricIdentifier identifierFromUri(Uri metricUri) {
        // A prefix match accepts both PRODUCTION_AUTHORITY and TEST_AUTHORITY, because the test
        // authority is the production one plus ".test".
        if (!metricUri.getAuthority().startsWith(PRODUCTION_AUTHORITY)) {
            throw new IllegalArgumentException("Unrecognized metrics URI authority");
        }
        final List<String> segments = metricUri.getPathSegments();
        // Four segments are needed: root, domain, component, name.
        if (segments.size() >= 4) {
            if (!VALID_URI_PATH_ROOTS.contains(segments.get(0))) {
                throw new IllegalArgumentException("Unrecognized metrics URI root path");
            }
            String domain = null;
            String component = null;
            String name = null;
            // the segments after the root are domain, component and name, in that order
            // example segments: domain, component, name or app_lifecycle, recorder, waiting_time
            for (int i = 1; domain == null || component == null || name == null; i++) {
                // Each pass fills the first field still null, so i = 1, 2, 3 set domain, component
                // and name and the loop ends. The size check above keeps these indexes in range.
                if (domain == null) {
                    domain = segments.get(i);
                } else if (component == null) {
                    component = segments.get(i);
                } else {
                    name = segments.get(i);
                }
            }
            // A missing or unknown level does not throw; it becomes INFO, e.g. "?level=bogus" or
            // no level parameter at all.
            final String levelString = metricUri.getQueryParameter(COLUMN_METRIC_LEVEL);
            final MetricIdentifier.Level level =
                    parseEnum(MetricIdentifier.Level.class, levelString, MetricIdentifier.Level.INFO);

            return new MetricIdentifier(level, domain, component, name);
        } else {
            throw new IllegalArgumentException("Unrecognized metrics URI segments");
        }
    }

    /**
     * Parse an enum without producing warnings or crashes in the event that the string is not
     * legal (or null).
     */
    private static <T extends Enum<T>> T parseEnum(Class<T> tClass, String value, T defaultLevel) {
        // A null class or null value returns the default rather than throwing.
        if (tClass == null || value == null) {
            return defaultLevel;
        }
        try {
            // Surrounding whitespace is trimmed, so " INFO " parses, but matching is
            // case-sensitive: "info" falls back to the default.
            return Enum.valueOf(tClass, value.trim());
        } catch (IllegalArgumentException e) {
            return defaultLevel;
        }
    }
}
