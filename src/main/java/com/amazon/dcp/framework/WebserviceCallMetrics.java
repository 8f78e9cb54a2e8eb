package com.amazon.dcp.framework;

import com.amazon.dcp.metrics.legacy.MetricIdentifier;
import com.amazon.dcp.metrics.legacy.MetricsCollector;
import com.amazon.dcp.metrics.legacy.MetricsTimer;

/**
 * Helper class for WebServiceCall metric collector
 */
public final class WebserviceCallMetrics {

    private static MetricsCollector sCollector;
    private static MetricIdentifier sWebServiceCallTimer;
    
    // private constructor for WebserviceCallMetrics class since we only use the static method.
    private WebserviceCallMetrics() {}

    /**
     * Create metric collector for tracking webservice calls a given source and dcp identifier.
     * 
     * @param collector The metricsCollector to report to
     */

    public static void init(final MetricsCollector collector) {
        sCollector = collector;
        sWebServiceCallTimer = new MetricIdentifier("DCP",
                "WebserviceCall", "WebserviceCallTime");
    }

    /**
     * Get a timer named after the webservice found in the given url.
     * 
     * @return The webservice call timer.
     */
    public static MetricsTimer getTimer(final String url) {
        final MetricsCollector collector = sCollector;
        final MetricIdentifier identifier = sWebServiceCallTimer;
        String secondLevelMetricName = "UnkownWebservice";
        if (url != null) {
            if (url.contains("disownFiona")) {
                secondLevelMetricName = "disownFiona";
            } else if (url.contains("getNewDeviceCredentials")) {
                secondLevelMetricName = "getNewDeviceCredentials";
            } else if (url.contains("getItems")) {
                secondLevelMetricName = "getItems";
            } else if (url.contains("PostMessages")) {
                secondLevelMetricName = "PostMessages";
            } else if (url.contains("registerAssociatedDevice")) {
                secondLevelMetricName = "registerAssociatedDevice";
            } else if (url.contains("registerDeviceWithToken")) {
                // checked before registerDevice, which is a prefix of it
                secondLevelMetricName = "registerDeviceWithToken";
            } else if (url.contains("registerDevice")) {
                secondLevelMetricName = "registerDevice";
            } else if (url.contains("renameFiona")) {
                secondLevelMetricName = "renameFiona";
            } else if (url.contains("removeItems")) {
                secondLevelMetricName = "removeItems";
            } else if (url.contains("DETLogServlet")) {
                secondLevelMetricName = "DETLogServlet";
            } else if (url.contains("MessageLogServlet")) {
                secondLevelMetricName = "MessageLogServlet";
            }
        }
        return new MetricsTimer(collector, identifier, secondLevelMetricName);
    }

}
