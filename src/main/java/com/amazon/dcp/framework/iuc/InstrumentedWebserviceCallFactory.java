/*
 * Creates InstrumentedWebserviceCall objects by combining the per-call request, response parser,
 * listener and auth method passed to create with four services taken from providers. The providers
 * are stored at construction and read only inside create, so the services are looked up each time
 * a call is made rather than once.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.auth.DcpAuthMethod;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebserviceCallListener;
import com.amazon.dcp.kcpsdk.common.WebRequest;
import com.amazon.dcp.kcpsdk.common.WebResponseParser;

import javax.inject.Provider;

public final class InstrumentedWebserviceCallFactory extends InstrumentedWebserviceCall.Factory {

  private final Provider<ConfigHelper> configHelperProvider;
  private final Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider;
  private final Provider<MetricNameGenerator> metricNameGeneratorProvider;
  private final Provider<DCPLog> logProvider;

  public InstrumentedWebserviceCallFactory(
      Provider<ConfigHelper> configHelperProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> metricNameGeneratorProvider,
      Provider<DCPLog> logProvider) {
    this.configHelperProvider = configHelperProvider;
    this.connectionBuilderFactoryProvider = connectionBuilderFactoryProvider;
    this.metricNameGeneratorProvider = metricNameGeneratorProvider;
    this.logProvider = logProvider;
  }

  /**
   * Calls get() on every provider for each new call. Whether two calls share a ConfigHelper,
   * builder factory, metric name generator or log depends on how those providers are bound.
   */
  @Override
  public InstrumentedWebserviceCall create(WebRequest webRequest, WebResponseParser webResponseParser, IAmazonWebserviceCallListener listener, DcpAuthMethod dcpAuthMethod) {
    return new InstrumentedWebserviceCall(
        webRequest,
        webResponseParser,
        listener,
        dcpAuthMethod,
        configHelperProvider.get(),
        connectionBuilderFactoryProvider.get(),
        metricNameGeneratorProvider.get(),
        logProvider.get()
        );
  }
}
