package com.amazon.dcp.framework.iuc;

import java.net.URL;

/**
 * Names the metric of a call from its verb and URL.
 */
public class MetricNameGenerator {
    /**
     * @return the verb, host and path joined, with every character that is no letter or digit made
     *         an underscore; for example POST_devicemessaging_us_east_1_amazon_com_messaging_registrations.
     */
    public String generateMetricNameFromNonRestUrl(String httpVerb, URL url) {
        return String.format("%s_%s%s", httpVerb, url.getHost(), url.getPath()).replaceAll("[^A-Za-z0-9]+", "_")
                .replaceAll("_$", "");
    }
}
