/*
 * Stand-in for the device metrics client's factory that records nothing (outside code, not served
 * by any registry).
 */
package com.amazon.client.metrics;

public class NullMetricsFactory implements MetricsFactory {
    @Override
    public MetricEvent createMetricEvent(String program, String source) {
        return new MetricEvent(program, source);
    }

    @Override
    public void record(MetricEvent event) {
    }
}
