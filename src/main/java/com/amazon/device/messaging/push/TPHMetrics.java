/*
 * Singleton wrapper around a MetricsCollector for the TPH counters. Each event has a static
 * MetricIdentifier built from a level, the fixed strings "DCP" and "TPH", and the event name.
 * Session events increment state counters with DeviceType and Connection extras, and session
 * exceptions add ExceptionType. Stop and connectivity changes increment plain counters with no
 * metadata. DNS lookups are timed through a MetricsTimer, and StillHere upload failures are
 * counted under their error reason.
 */
package com.amazon.device.messaging.push;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPSingleton;
import com.amazon.dcp.metrics.legacy.MetricIdentifier;
import com.amazon.dcp.metrics.legacy.MetricsCollector;
import com.amazon.dcp.metrics.legacy.MetricsTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@DCPSingleton
final class TPHMetrics {

    public static final String TPH_PHONEHOME = "TphPhoneHome";
    public static final String TPH_GOTO = "TphGoto";
    public static final String TPH_STOP = "TphStop";
    public static final String TPH_HANDSHAKE_COMPLETE = "TphHandshakeHasCompleted";
    public static final String TPH_SESSION_EXCEPTION = "TphSessionException";
    public static final String TPH_HANDSHAKE_ATTEMPT = "TphHandshakeAttempt";
    public static final String TPH_DNS_LOOKUP_TIME = "TphDNSLookupTime";
    public static final String TPH_CONNECTIVITY_CHANGE = "TphConnectivityChange";
    public static final String TPH_STILL_HERE_UPLOAD_FAILURE = "TphStillHereUploadFailure";

    // The TPH general metrics
    private static MetricIdentifier sTphPhoneHome =
            generateMetric(MetricIdentifier.Level.INFO, TPH_PHONEHOME);

    private static MetricIdentifier sTphGoto =
            generateMetric(MetricIdentifier.Level.INFO, TPH_GOTO);

    private static MetricIdentifier sTphStop =
            generateMetric(MetricIdentifier.Level.INFO, TPH_STOP);

    private static  MetricIdentifier sTphHandshakeComplete =
            generateMetric(MetricIdentifier.Level.INFO, TPH_HANDSHAKE_COMPLETE);

    /**
     * Session exceptions and StillHere upload failures are logged at ERROR level; the other events
     * are logged at INFO.
     */
    private static MetricIdentifier sTphSessionException =
            generateMetric(MetricIdentifier.Level.ERROR, TPH_SESSION_EXCEPTION);

    private static MetricIdentifier sTphHandshakeAttempt =
            generateMetric(MetricIdentifier.Level.INFO, TPH_HANDSHAKE_ATTEMPT);

    private static MetricIdentifier sDNSLookupTime =
            generateMetric(MetricIdentifier.Level.INFO, TPH_DNS_LOOKUP_TIME);

    private static MetricIdentifier sConnectivityChange =
            generateMetric(MetricIdentifier.Level.INFO, TPH_CONNECTIVITY_CHANGE);

    private static MetricIdentifier sTphStillHereUploadFailure =
            generateMetric(MetricIdentifier.Level.ERROR, TPH_STILL_HERE_UPLOAD_FAILURE);

    @Inject
    private MetricsCollector mCollector;

    @Inject
    private TPHMetrics() {
    }

    /**
     * Extras sent: DeviceType, Connection and ExceptionType, where ExceptionType is
     * exception.getReason().
     */
    public void reportTPHSessionException(
            TPHException exception,
            String deviceType,
            String connectionType
    ) {
        Map<String, String> extras = getDeviceTypeAndConnectionTypeAsExtra(
                deviceType, connectionType
        );
        extras.put("ExceptionType", exception.getReason());
        incrementMetricStateCounter(sTphSessionException, extras);
    }

    public void reportTPHPhoneHome(String deviceType, String connectionType) {
        incrementMetricStateCounter(
                sTphPhoneHome,
                getDeviceTypeAndConnectionTypeAsExtra(deviceType, connectionType)
        );
    }

    public void reportTPHGoto(String deviceType, String connectionType) {
        incrementMetricStateCounter(
                sTphGoto,
                getDeviceTypeAndConnectionTypeAsExtra(deviceType, connectionType)
        );
    }

    /**
     * Plain counter with no device type or connection metadata.
     */
    public void reportTPHStop() {
        incrementMetricCounter(sTphStop);
    }

    public void reportConnectivityChange() {
        incrementMetricCounter(sConnectivityChange);
    }

    public void reportTPHHandshakeAttempt(String deviceType, String connectionType) {
        incrementMetricStateCounter(
                sTphHandshakeAttempt,
                getDeviceTypeAndConnectionTypeAsExtra(deviceType, connectionType)
        );
    }

    public void reportTPHHandshakeComplete(String deviceType, String connectionType) {
        incrementMetricStateCounter(
                sTphHandshakeComplete,
                getDeviceTypeAndConnectionTypeAsExtra(deviceType, connectionType)
        );
    }

    /**
     * Each call returns a new timer bound to the shared collector and the DNS metric, tagged with
     * the device type.
     */
    public MetricsTimer getDNSLookupTimer(String deviceType) {
        return new MetricsTimer(mCollector, sDNSLookupTime, deviceType);
    }

    /**
     * Runs during class initialization, because the static metric fields above are built by
     * calling it.
     */
    private static MetricIdentifier generateMetric(MetricIdentifier.Level level, String name) {
        return new MetricIdentifier(
                level,
                "DCP",
                "TPH",
                name
        );
    }

    protected void incrementMetricStateCounter(
            MetricIdentifier id,
            Map<String, String> extras
    ) {
        mCollector.incrementStateMetricCounter(id, extras);
    }

    protected void incrementMetricCounter(MetricIdentifier id, String... eventMetadata) {
        mCollector.incrementMetricCounter(id, eventMetadata);
    }

    /**
     * Returns a new mutable HashMap, so callers such as getDeviceTypeAndConnectionTypeAsExtra can
     * add more keys to it.
     */
    protected static Map<String, String> getDeviceTypeAsExtra(String deviceType) {
        Map<String, String> extraInfo = new HashMap<String, String>();
        extraInfo.put("DeviceType", deviceType);

        return extraInfo;
    }

    private static Map<String, String> getDeviceTypeAndConnectionTypeAsExtra(
            String deviceType,
            String connectionType
    ) {
        Map<String, String> extras = getDeviceTypeAsExtra(deviceType);
        extras.put("Connection", connectionType);

        return extras;
    }

    /**
     * Counts one failure keyed by its reason; for example, "Timeout" gives the metadata
     * {Timeout=1}. A TreeMap with natural ordering throws NullPointerException on a null key, so
     * errorReason must not be null.
     */
    public void reportStillHereMessageUploadFailure(String errorReason) {
        Map<String, Integer> eventMetadata = new TreeMap<String, Integer>();
        final int value = 1;

        eventMetadata.put(errorReason, value);
        mCollector.incrementMetricCounter(sTphStillHereUploadFailure, eventMetadata);
    }

}
