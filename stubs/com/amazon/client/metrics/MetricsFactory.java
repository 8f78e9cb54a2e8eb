/*
 * Stand-in for the device metrics client's factory interface (outside code, not served by any registry).
 */
package com.amazon.client.metrics;

public interface MetricsFactory {
    MetricEvent createMetricEvent(String program, String source);

    void record(MetricEvent event);
}
