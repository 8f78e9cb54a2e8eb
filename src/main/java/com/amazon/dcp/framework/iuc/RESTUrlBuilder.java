package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DaggerComponent;

import javax.inject.Provider;

/**
 * Builds the URLs of REST calls. The framework component sets its metric name generator.
 */
public class RESTUrlBuilder {
    Provider<MetricNameGenerator> mMetricNameGeneratorProvider;

    public RESTUrlBuilder() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }
}
