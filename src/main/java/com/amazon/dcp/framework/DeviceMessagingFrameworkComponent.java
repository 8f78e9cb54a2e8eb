/*
 * Declares the framework's object graph. The getter methods hand out services such as the call
 * executor factory, the context, logging and the connectivity and Wi-Fi wrappers. The inject
 * methods fill in the fields of objects that were created elsewhere. Callers reach it through
 * DaggerComponent, which builds one instance. A class needs its own inject overload here before
 * its injected fields can be set from this component.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import com.amazon.dcp.framework.auth.MapHelpers;
import com.amazon.dcp.framework.auth.MapR5AccountManager;
import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.dcp.framework.iuc.AuthenticatedConnectionFactory;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithRetry;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithStandardHeaders;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MapR5ConnectionFactory;
import com.amazon.dcp.framework.iuc.RESTUrlBuilder;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.dcp.framework.webrpc.CallExecutor;
import com.amazon.dcp.framework.webrpc.ConnectionBuilder;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

@ContextSingleton
public interface DeviceMessagingFrameworkComponent {
    CallExecutor.Factory getCallExecutorFactory();

    Context getContext();

    ConnectivityManagerWrapper getConnectivityManagerWrapper();

    DCPLog getDCPLog();

    WifiManagerWrapper getWifiManagerWrapper();

    /**
     * The overload is chosen by the argument's compile-time type. Passing a subclass uses the
     * parent's overload, so fields declared only in the subclass stay unset.
     */
    void inject(ActivityManagerWrapper activityManagerWrapper);

    void inject(AlarmManagerWrapper alarmManagerWrapper);

    void inject(AsyncAmazonWebserviceCaller asyncAmazonWebserviceCaller);

    void inject(AudioManagerWrapper audioManagerWrapper);

    void inject(AuthenticationMethodAbstractFactory authenticationMethodAbstractFactory);

    /**
     * Both the nested Factory and the outer ComponentDebugState have inject overloads, because
     * each holds its own injected fields.
     */
    void inject(ComponentDebugState.Factory factory);

    void inject(ComponentDebugState componentDebugState);

    void inject(ConnectivityManagerWrapper connectivityManagerWrapper);

    void inject(ContentProviderClientFactory contentProviderClientFactory);

    void inject(ICEEMetricsCollector iCEEMetricsCollector);

    void inject(PowerManagerWrapper powerManagerWrapper);

    void inject(ServiceBinderFactory serviceBinderFactory);

    void inject(SharedPreferencesFactory sharedPreferencesFactory);

    void inject(StateMetrics stateMetrics);

    void inject(WakeUpCall wakeUpCall);

    void inject(WifiManagerWrapper wifiManagerWrapper);

    void inject(MapHelpers mapHelpers);

    void inject(MapR5AccountManager mapR5AccountManager);

    void inject(AuthenticatedConnectionFactory.Factory factory);

    void inject(ConnectionEstablisherWithRetry connectionEstablisherWithRetry);

    void inject(ConnectionEstablisherWithStandardHeaders connectionEstablisherWithStandardHeaders);

    void inject(InstrumentedURLConnection.Builder builder);

    void inject(MapR5ConnectionFactory mapR5ConnectionFactory);

    void inject(RESTUrlBuilder rESTUrlBuilder);

    void inject(ConfigHelper configHelper);

    void inject(CallExecutor callExecutor);

    void inject(ConnectionBuilder connectionBuilder);

    /**
     * These return instances directly, for callers that need the helper or the metrics collector
     * without declaring an injected field.
     */
    ConfigHelper providesConfigHelper();

    MetricsCollector providesMetricsCollector();
}
