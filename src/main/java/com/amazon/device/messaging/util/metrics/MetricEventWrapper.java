/*
 * Bundles a Minerva MetricEvent with its schema names and the reporter that will send it. Callers
 * add key/value pairs and then call record. Every add overload funnels into either the long
 * variant or the string variant; booleans become 1 or 0, and enums use their name().
 */
package com.amazon.device.messaging.util.metrics;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.minerva.client.common.api.MetricEvent;

public class MetricEventWrapper {

    public final String schemaId;
    public final String schemaFriendlyName;
    public final MetricEvent metricEvent;
    public final MinervaMetricsReporter metricsReporter;
    private DCPLog mLog;

    public MetricEventWrapper(final String schemaId, final String schemaFriendlyName, final MetricEvent metricEvent, final MinervaMetricsReporter metricsReporter, final DCPLog dcpLog) {
        this.schemaId = schemaId;
        this.schemaFriendlyName = schemaFriendlyName;
        this.metricEvent = metricEvent;
        this.metricsReporter = metricsReporter;
        mLog = dcpLog;
    }

    /**
     * Long values are stored under the schema friendly name joined to the key with a dot. For
     * example, friendly name Push and key Count give Push.Count.
     */
    public void add(final String key, final long value) {
        mLog.i("Metrics Key is: %s. Value is: %s", key, value);
        metricEvent.addLong(getMetricKey(schemaFriendlyName, key), value);
    }

    public void add(final String key, final String value) {
        mLog.i("Metrics Key is: %s. Value is: %s", key, value);
        metricEvent.addString(key, value);
    }

    public void add(final Enum key, final long value) {
        add(key.name(), value);
    }

    public void add(final Enum key, final boolean value) {
        add(key.name(), value ? 1 : 0);
    }

    public void add(final Enum key, final Enum value) {
        add(key.name(), value.name());
    }

    public void add(final String key, final Enum value) {
        add(key, value.name());
    }

    public void add(final String key, final boolean value) {
        add(key, value ? 1 : 0);
    }

    public void record() {
        metricsReporter.recordMinervaEvent(this.metricEvent);
    }

    /**
     * A null argument is formatted as the text null by String.format rather than causing an
     * exception.
     */
    public static String getMetricKey(final String schemaFriendlyName, final String key) {
        return String.format("%s.%s", schemaFriendlyName, key);
    }
}
