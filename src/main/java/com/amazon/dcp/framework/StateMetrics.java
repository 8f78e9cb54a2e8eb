package com.amazon.dcp.framework;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.amazon.dcp.metrics.legacy.MetricIdentifier;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * StateMetrics will record values for metric state keys.  This class doesn't have any state of its
 * own; it only provides a static method to publish metric key values.
 */
public final class StateMetrics {

    private StateMetrics() { }

    @Inject
    private static Provider<MetricsCollector> sCollector;

    private static MetricIdentifier sStateChange =
        new MetricIdentifier(MetricIdentifier.Level.INFO, "DCP", "Metrics", "StateChange");

    /**
     * Publishes a given metric key value pair
     *
     * @param key for this key value pair
     * @param value for this key value pair
     */
    public static void recordStateKeyValue(String key, String value) {
        Map<String, String> metricKeyValuePairs = new HashMap<String, String>();

        metricKeyValuePairs.put("key", key);

        if (value == null) {
            value = "null";
        }
        metricKeyValuePairs.put("value", value);

        sCollector.get().incrementStateMetricCounter(sStateChange, metricKeyValuePairs);
    }

}
