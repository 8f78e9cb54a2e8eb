/*
 * Assembles and hands out the framework's object graph. Builder collects eight modules,
 * substituting a default instance for any not supplied, and the private constructor passes them to
 * initialize, which stores the modules and links Provider chains. Public getters create a new
 * object on each call, while the inject overloads fill fields of objects created elsewhere through
 * the matching *_MembersInjector helpers. Only four providers, the named String, the DCPLog config
 * and printer, and the DcpAccountManager, are wrapped in DoubleCheck, so those values are created
 * once per component and shared; everything else is requested anew from its factory or module.
 */
package com.amazon.dcp.framework;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.dcp.framework.auth.MapHelpers;
import com.amazon.dcp.framework.auth.MapHelpers_Factory;
import com.amazon.dcp.framework.auth.MapHelpers_MembersInjector;
import com.amazon.dcp.framework.auth.MapR5AccountManager;
import com.amazon.dcp.framework.auth.MapR5AccountManager_MembersInjector;
import com.amazon.dcp.framework.daggermodules.AndroidDefaultsModule;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule_ProvidesConnectivityManagerFactory;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule_ProvidesTelephonyManagerFactory;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule_ProvidesWifiManagerFactory;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationContextFactory;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationFactory;
import com.amazon.dcp.framework.daggermodules.DCPMetricsModule;
import com.amazon.dcp.framework.daggermodules.DCPMetricsModule_ProvidesMetricsCollectorFactory;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule_ProvideDeviceInfoFactory;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule_ProvidesDCPAccountManagerFactory;
import com.amazon.dcp.framework.daggermodules.NamedQualifiersModule;
import com.amazon.dcp.framework.daggermodules.NamedQualifiersModule_ProvidesStringFactory;
import com.amazon.dcp.framework.iuc.AuthenticatedConnectionFactory;
import com.amazon.dcp.framework.iuc.AuthenticatedConnectionFactory_Factory_Factory;
import com.amazon.dcp.framework.iuc.AuthenticatedConnectionFactory_Factory_MembersInjector;
import com.amazon.dcp.framework.iuc.BasicConnectionEstablisherFactory_Factory;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithConnectivityEnforcementFactory_Factory;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithExternalConnectionFactoryFactory_Factory;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithIdentificationFactory_Factory;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithRetry;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithRetryFactory;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithStandardHeaders;
import com.amazon.dcp.framework.iuc.ConnectionEstablisherWithStandardHeadersFactory;
import com.amazon.dcp.framework.iuc.ConnectionLoggerFactory;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection_Builder_MembersInjector;
import com.amazon.dcp.framework.iuc.MapR5ConnectionFactory;
import com.amazon.dcp.framework.iuc.MapR5ConnectionFactory_MembersInjector;
import com.amazon.dcp.framework.iuc.MetricNameGenerator_Factory;
import com.amazon.dcp.framework.iuc.RESTUrlBuilder;
import com.amazon.dcp.framework.iuc.RESTUrlBuilder_MembersInjector;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.dcp.framework.util.ConfigHelper_Factory;
import com.amazon.dcp.framework.util.ConfigHelper_MembersInjector;
import com.amazon.dcp.framework.webrpc.CallExecutor;
import com.amazon.dcp.framework.webrpc.CallExecutor_MembersInjector;
import com.amazon.dcp.framework.webrpc.ConnectionBuilder;
import com.amazon.dcp.framework.webrpc.ConnectionBuilder_MembersInjector;
import com.amazon.dcp.metrics.legacy.MetricsCollector;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances exist only through Builder.build() or create(), since the constructor is private.
 */
public final class DaggerDeviceMessagingFrameworkComponent implements DeviceMessagingFrameworkComponent {
  /**
   * Module fields are copied from the builder in initialize and are never null afterwards, because
   * build() replaces every missing module with a default instance before construction.
   */
  private AndroidDefaultsModule androidDefaultsModule;

  private ApplicationModule applicationModule;

  private AndroidSystemServiceModule androidSystemServiceModule;

  /**
   * Unscoped: each get() asks ApplicationModule for the context again. The establisher factories
   * receive this Provider itself rather than a Context value.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * DoubleCheck-wrapped, so NamedQualifiersModule computes the String on the first get() and every
   * later MapHelpers injection reuses that same value.
   */
  private Provider<String> providesStringProvider;

  private MapR5SupportedModule mapR5SupportedModule;

  private Provider<ConnectivityManager> providesConnectivityManagerProvider;

  /**
   * Built on providesConnectivityManagerProvider; consumed by the connectivity-enforcement and
   * standard-headers establisher factories.
   */
  private Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private Provider<WifiManager> providesWifiManagerProvider;

  private Provider<WifiManagerWrapper> wifiManagerWrapperProvider;

  /**
   * Config and printer are DoubleCheck singletons, so every DCPLog built by this component shares
   * one config and one printer.
   */
  private Provider<DCPLog.Config> configProvider;

  private Provider<DCPLog.Printer> printerProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Unscoped provider built from the config, printer and device-info providers; it is passed to
   * the retry, standard-headers and logger factories.
   */
  private Provider<DCPLog> dCPLogProvider;

  private Provider<TelephonyManager> providesTelephonyManagerProvider;

  private DCPMetricsModule dCPMetricsModule;

  /**
   * Feeds only ConnectionLoggerFactory; providesMetricsCollector() bypasses it and calls the
   * module directly.
   */
  private Provider<MetricsCollector> providesMetricsCollectorProvider;

  private RemoteConfigurationModule remoteConfigurationModule;

  private DeviceInfoModule deviceInfoModule;

  /**
   * DoubleCheck-wrapped: one DcpAccountManager per component, shared by every
   * AsyncAmazonWebserviceCaller and AuthenticatedConnectionFactory.Factory this component injects.
   */
  private Provider<DcpAccountManager> providesDCPAccountManagerProvider;

  /**
   * By this point build() has filled every module field of the builder, so initialize can read
   * them without null checks.
   */
  private DaggerDeviceMessagingFrameworkComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no modules set, so every module is the default instance.
   */
  public static DeviceMessagingFrameworkComponent create() {
    return new Builder().build();
  }

  /**
   * Resolves the application Context through getContext, then asks the module for the service;
   * Preconditions.checkNotNull turns a null from either step into a NullPointerException, so
   * callers never receive null. The other system-service getters below follow the same pattern.
   */
  private AlarmManager getAlarmManager() {
    return Preconditions.checkNotNull(androidSystemServiceModule.providesAlarmManager(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new wrapper on each call and injects a fresh AlarmManager into it; used when
   * injecting WakeUpCall.
   */
  private AlarmManagerWrapper getAlarmManagerWrapper() {
    AlarmManagerWrapper alarmManagerWrapper =
        AlarmManagerWrapper_Factory.newAlarmManagerWrapper();
    injectAlarmManagerWrapper(alarmManagerWrapper);
    return alarmManagerWrapper;
  }

  /**
   * TokenManagement comes from MapR5SupportedModule, not the system-service module, and is
   * requested again for every MapHelpers.
   */
  private TokenManagement getTokenManagement() {
    return Preconditions.checkNotNull(mapR5SupportedModule.providesTokenManagement(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WifiManager getWifiManager() {
    return Preconditions.checkNotNull(androidSystemServiceModule.providesWifiManager(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private AudioManager getAudioManager() {
    return Preconditions.checkNotNull(androidSystemServiceModule.providesAudioManager(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ActivityManager getActivityManager() {
    return Preconditions.checkNotNull(androidSystemServiceModule.providesActivityManager(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(androidSystemServiceModule.providesConnectivityManager(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Taken from AndroidDefaultsModule; each ContentProviderClientFactory and ComponentDebugState
   * injection triggers a separate lookup.
   */
  private ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(androidDefaultsModule.providesContentResolver(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private PowerManager getPowerManager() {
    return Preconditions.checkNotNull(androidSystemServiceModule.providesPowerManager(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory per call, so MapR5ConnectionFactory and AsyncAmazonWebserviceCaller each
   * receive their own instance holding the application Context.
   */
  private AuthenticationMethodAbstractFactory getAuthenticationMethodAbstractFactory() {
    AuthenticationMethodAbstractFactory authenticationMethodAbstractFactory =
        AuthenticationMethodAbstractFactory_Factory.newAuthenticationMethodAbstractFactory();
    injectAuthenticationMethodAbstractFactory(authenticationMethodAbstractFactory);
    return authenticationMethodAbstractFactory;
  }

  /**
   * Each call builds a new MapHelpers, which in turn builds a new ConfigHelper and asks for a
   * RemoteConfigurationManager again.
   */
  private MapHelpers getMapHelpers() {
    MapHelpers mapHelpers =
        MapHelpers_Factory.newMapHelpers();
    injectMapHelpers(mapHelpers);
    return mapHelpers;
  }

  private MAPAccountManager getMAPAccountManager() {
    return Preconditions.checkNotNull(mapR5SupportedModule.providesMAPAccountManager(getContext()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes the three Provider objects themselves, not resolved values, and returns the result
   * typed as Object.
   */
  private Object getConnectionEstablisherWithConnectivityEnforcementFactory(){
    return ConnectionEstablisherWithConnectivityEnforcementFactory_Factory.newConnectionEstablisherWithConnectivityEnforcementFactory(providesApplicationContextProvider, connectivityManagerWrapperProvider, wifiManagerWrapperProvider)
    ;
  }

  /**
   * New factory per call, holding the unscoped DCPLog provider.
   */
  private ConnectionEstablisherWithRetryFactory getConnectionEstablisherWithRetryFactory(){
    return new ConnectionEstablisherWithRetryFactory(dCPLogProvider)
    ;
  }

  private ConnectionEstablisherWithStandardHeadersFactory getConnectionEstablisherWithStandardHeadersFactory(){
    return new ConnectionEstablisherWithStandardHeadersFactory(providesApplicationContextProvider, connectivityManagerWrapperProvider, dCPLogProvider, providesTelephonyManagerProvider)
    ;
  }

  /**
   * SystemWrapper_Factory.create() supplies a Provider of SystemWrapper alongside the log and
   * metrics providers.
   */
  private ConnectionLoggerFactory getConnectionLoggerFactory(){
    return new ConnectionLoggerFactory(dCPLogProvider, providesMetricsCollectorProvider, SystemWrapper_Factory.create()
    )
    ;
  }

  /**
   * New factory per call, injected with the component-wide DcpAccountManager.
   */
  private AuthenticatedConnectionFactory.Factory getFactory(){
    AuthenticatedConnectionFactory.Factory factory =
        AuthenticatedConnectionFactory_Factory_Factory.newFactory();
    injectFactory(factory);
    return factory;
  }

  /**
   * Obtains the Application through ApplicationModule's proxy method, rejects null, hands it to
   * RemoteConfigurationModule and rejects a null result too; called once per ConfigHelper
   * injection.
   */
  private RemoteConfigurationManager getRemoteConfigurationManager(){
    return Preconditions.checkNotNull(remoteConfigurationModule.provideRemoteConfiguration(Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method")
    ), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls DeviceInfoModule directly instead of going through provideDeviceInfoProvider, so each
   * call asks the module again.
   */
  private DeviceInfo getDeviceInfo(){
    return Preconditions.checkNotNull(deviceInfoModule.provideDeviceInfo(Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method")
    ), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Order matters: each provider must be created after every provider it wraps, because the
   * factory create calls capture the references they are given. Creating
   * connectivityManagerWrapperProvider before providesConnectivityManagerProvider, for example,
   * would capture null.
   */
  private void initialize(final Builder builder) {
    this.androidSystemServiceModule = builder.androidSystemServiceModule;
    this.providesApplicationContextProvider = ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    // namedQualifiersModule is captured only inside this provider and is not kept as a field.
    this.providesStringProvider = DoubleCheck.provider(NamedQualifiersModule_ProvidesStringFactory.create(builder.namedQualifiersModule, providesApplicationContextProvider));
    this.mapR5SupportedModule = builder.mapR5SupportedModule;
    this.androidDefaultsModule = builder.androidDefaultsModule;
    this.providesDCPAccountManagerProvider = DoubleCheck.provider(MapR5SupportedModule_ProvidesDCPAccountManagerFactory.create(builder.mapR5SupportedModule));
    this.providesConnectivityManagerProvider = AndroidSystemServiceModule_ProvidesConnectivityManagerFactory.create(builder.androidSystemServiceModule, providesApplicationContextProvider);
    // Depends on the ConnectivityManager provider assigned just above.
    this.connectivityManagerWrapperProvider = ConnectivityManagerWrapper_Factory.create(providesConnectivityManagerProvider);
    this.providesWifiManagerProvider = AndroidSystemServiceModule_ProvidesWifiManagerFactory.create(builder.androidSystemServiceModule, providesApplicationContextProvider);
    this.wifiManagerWrapperProvider = WifiManagerWrapper_Factory.create(providesWifiManagerProvider);
    this.configProvider = DoubleCheck.provider(DCPLog_Config_Factory.create());
    // Must follow configProvider, which the printer factory takes as input.
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(configProvider));
    this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideDeviceInfoProvider = DeviceInfoModule_ProvideDeviceInfoFactory.create(builder.deviceInfoModule, providesApplicationProvider);
    // Needs config, printer and device-info providers, all assigned above.
    this.dCPLogProvider = DCPLog_Factory.create(configProvider, printerProvider, provideDeviceInfoProvider);
    this.providesTelephonyManagerProvider = AndroidSystemServiceModule_ProvidesTelephonyManagerFactory.create(builder.androidSystemServiceModule, providesApplicationContextProvider);
    this.providesMetricsCollectorProvider = DCPMetricsModule_ProvidesMetricsCollectorFactory.create(builder.dCPMetricsModule, providesApplicationProvider);
    // These module fields are read only by methods called after construction, so their late
    // assignment does not affect the providers above.
    this.applicationModule = builder.applicationModule;
    this.remoteConfigurationModule = builder.remoteConfigurationModule;
    this.dCPMetricsModule = builder.dCPMetricsModule;
    this.deviceInfoModule = builder.deviceInfoModule;
  }

  @Override
  public ConfigHelper providesConfigHelper() {
    ConfigHelper configHelper =
        ConfigHelper_Factory.newConfigHelper();
    injectConfigHelper(configHelper);
    return configHelper;
  }

  @Override
  public MetricsCollector providesMetricsCollector() {
    return Preconditions.checkNotNull(dCPMetricsModule.providesMetricsCollector(Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method")
    ), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DCPLog getDCPLog() {
    return new DCPLog(configProvider.get(), printerProvider.get(), getDeviceInfo()
    );
  }

  @Override
  public CallExecutor.Factory getCallExecutorFactory() {
    return new CallExecutor.Factory();
  }

  @Override
  public ConnectivityManagerWrapper getConnectivityManagerWrapper() {
    ConnectivityManagerWrapper connectivityManagerWrapper =
        ConnectivityManagerWrapper_Factory.newConnectivityManagerWrapper();
    injectConnectivityManagerWrapper(connectivityManagerWrapper);
    return connectivityManagerWrapper;
  }

  @Override
  public WifiManagerWrapper getWifiManagerWrapper() {
    WifiManagerWrapper wifiManagerWrapper =
        WifiManagerWrapper_Factory.newWifiManagerWrapper();
    injectWifiManagerWrapper(wifiManagerWrapper);
    return wifiManagerWrapper;
  }

  @Override
  public Context getContext() {
    return Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public void inject(AlarmManagerWrapper alarmManagerWrapper) {
    injectAlarmManagerWrapper(alarmManagerWrapper);
  }

  @Override
  public void inject(WakeUpCall wakeUpCall) {
    injectWakeUpCall(wakeUpCall);
  }

  @Override
  public void inject(MapHelpers mapHelpers) {
    injectMapHelpers(mapHelpers);
  }

  @Override
  public void inject(ConfigHelper configHelper) {
    injectConfigHelper(configHelper);
  }

  @Override
  public void inject(WifiManagerWrapper wifiManagerWrapper) {
    injectWifiManagerWrapper(wifiManagerWrapper);
  }

  @Override
  public void inject(AudioManagerWrapper audioManagerWrapper) {
    injectAudioManagerWrapper(audioManagerWrapper);
  }

  @Override
  public void inject(ActivityManagerWrapper activityManagerWrapper) {
    injectActivityManagerWrapper(activityManagerWrapper);
  }

  @Override
  public void inject(ConnectivityManagerWrapper connectivityManagerWrapper) {
    injectConnectivityManagerWrapper(connectivityManagerWrapper);
  }

  @Override
  public void inject(AuthenticationMethodAbstractFactory authenticationMethodAbstractFactory) {
    injectAuthenticationMethodAbstractFactory(authenticationMethodAbstractFactory);
  }

  @Override
  public void inject(SharedPreferencesFactory sharedPreferencesFactory) {
    injectSharedPreferencesFactory(sharedPreferencesFactory);
  }

  @Override
  public void inject(ServiceBinderFactory serviceBinderFactory) {
    injectServiceBinderFactory(serviceBinderFactory);
  }

  @Override
  public void inject(ContentProviderClientFactory contentProviderClientFactory) {
    injectContentProviderClientFactory(contentProviderClientFactory);
  }

  @Override
  public void inject(ComponentDebugState.Factory factory) {

  }

  @Override
  public void inject(PowerManagerWrapper powerManagerWrapper) {
    injectPowerManagerWrapper(powerManagerWrapper);
  }

  @Override
  public void inject(ComponentDebugState componentDebugState) {
    injectComponentDebugState(componentDebugState);
  }

  @Override
  public void inject(StateMetrics stateMetrics) {

  }

  @Override
  public void inject(ConnectionEstablisherWithStandardHeaders connectionEstablisherWithStandardHeaders
  ) {
  }

  @Override
  public void inject(ConnectionEstablisherWithRetry connectionEstablisherWithRetry) {
  }

  /**
   * Injects only a fresh AuthenticationMethodAbstractFactory.
   */
  @Override
  public void inject(MapR5ConnectionFactory mapR5ConnectionFactory) {
    injectMapR5ConnectionFactory(mapR5ConnectionFactory);
  }

  @Override
  public void inject(AsyncAmazonWebserviceCaller asyncAmazonWebserviceCaller) {
    injectAsyncAmazonWebserviceCaller(asyncAmazonWebserviceCaller);
  }

  @Override
  public void inject(RESTUrlBuilder rESTUrlBuilder) {
    injectRESTUrlBuilder(rESTUrlBuilder);
  }

  @Override
  public void inject(CallExecutor callExecutor) {
    injectCallExecutor(callExecutor);
  }

  @Override
  public void inject(MapR5AccountManager mapR5AccountManager) {
    injectMapR5AccountManager(mapR5AccountManager);
  }

  @Override
  public void inject(AuthenticatedConnectionFactory.Factory factory) {
    injectFactory(factory);
  }

  @Override
  public void inject(InstrumentedURLConnection.Builder builder) {
    injectBuilder(builder);
  }

  @Override
  public void inject(ConnectionBuilder connectionBuilder) {
    injectConnectionBuilder(connectionBuilder);
  }

  @Override
  public void inject(ICEEMetricsCollector iCEEMetricsCollector) {
    injectICEEMetricsCollector(iCEEMetricsCollector);
  }

  /**
   * Helpers return the same instance they received; CanIgnoreReturnValue lets the inject overloads
   * drop that result.
   */
  @CanIgnoreReturnValue
  private AlarmManagerWrapper injectAlarmManagerWrapper(AlarmManagerWrapper instance) {
    AlarmManagerWrapper_MembersInjector.injectMInner(instance, getAlarmManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private WakeUpCall injectWakeUpCall(WakeUpCall instance) {
    WakeUpCall_MembersInjector.injectMConfigHelper(instance, providesConfigHelper());
    WakeUpCall_MembersInjector.injectMSystem(instance, new SystemWrapper());
    WakeUpCall_MembersInjector.injectMPendingIntentFactory(instance, new PendingIntentFactory());
    WakeUpCall_MembersInjector.injectMContext(instance, getContext());
    WakeUpCall_MembersInjector.injectMAlarmManager(instance, getAlarmManagerWrapper());
    return instance;
  }

  @CanIgnoreReturnValue
  private MapHelpers injectMapHelpers(MapHelpers instance) {
    MapHelpers_MembersInjector.injectMConfigHelper(instance, providesConfigHelper());
    MapHelpers_MembersInjector.injectMPackageName(instance, providesStringProvider.get());
    MapHelpers_MembersInjector.injectMTokenManagement(instance, getTokenManagement());
    MapHelpers_MembersInjector.injectMContext(instance, getContext());
    return instance;
  }

  @CanIgnoreReturnValue
  private ConfigHelper injectConfigHelper(ConfigHelper instance) {
    // The only dependency; each call triggers a RemoteConfigurationManager lookup through the
    // module.
    ConfigHelper_MembersInjector.injectMConfigurationManager(instance, getRemoteConfigurationManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private WifiManagerWrapper injectWifiManagerWrapper(WifiManagerWrapper instance) {
    WifiManagerWrapper_MembersInjector.injectMInner(instance, getWifiManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private AudioManagerWrapper injectAudioManagerWrapper(AudioManagerWrapper instance) {
    AudioManagerWrapper_MembersInjector.injectMInner(instance, getAudioManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivityManagerWrapper injectActivityManagerWrapper(ActivityManagerWrapper instance) {
    ActivityManagerWrapper_MembersInjector.injectMInner(instance, getActivityManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private ConnectivityManagerWrapper injectConnectivityManagerWrapper(ConnectivityManagerWrapper instance) {
    ConnectivityManagerWrapper_MembersInjector.injectMInner(instance, getConnectivityManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private AuthenticationMethodAbstractFactory injectAuthenticationMethodAbstractFactory(AuthenticationMethodAbstractFactory instance) {
    AuthenticationMethodAbstractFactory_MembersInjector.injectMContext(instance, getContext());
    return instance;
  }

  @CanIgnoreReturnValue
  private SharedPreferencesFactory injectSharedPreferencesFactory(SharedPreferencesFactory instance) {
    SharedPreferencesFactory_MembersInjector.injectMContext(instance, getContext());
    return instance;
  }

  @CanIgnoreReturnValue
  private ServiceBinderFactory injectServiceBinderFactory(ServiceBinderFactory instance) {
    ServiceBinderFactory_MembersInjector.injectMContext(instance, getContext());
    return instance;
  }

  @CanIgnoreReturnValue
  private ContentProviderClientFactory injectContentProviderClientFactory(ContentProviderClientFactory instance) {
    // Both this and injectComponentDebugState fetch the resolver through getContentResolver on
    // each call.
    ContentProviderClientFactory_MembersInjector.injectMContentResolver(instance, getContentResolver());
    return instance;
  }

  @CanIgnoreReturnValue
  private PowerManagerWrapper injectPowerManagerWrapper(PowerManagerWrapper instance) {
    PowerManagerWrapper_MembersInjector.injectMInner(instance, getPowerManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private ComponentDebugState injectComponentDebugState(ComponentDebugState instance) {
    ComponentDebugState_MembersInjector.injectMResolver(instance, getContentResolver());
    return instance;
  }

  @CanIgnoreReturnValue
  private MapR5ConnectionFactory injectMapR5ConnectionFactory(MapR5ConnectionFactory instance) {
    MapR5ConnectionFactory_MembersInjector.injectMAuthenticationMethodAbstractFactory(instance, getAuthenticationMethodAbstractFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  private AsyncAmazonWebserviceCaller injectAsyncAmazonWebserviceCaller(AsyncAmazonWebserviceCaller instance) {
    // Combines a fresh AuthenticationMethodAbstractFactory with the component-wide
    // DcpAccountManager.
    AsyncAmazonWebserviceCaller_MembersInjector.injectMAuthenticationMethodAbstractFactory(instance, getAuthenticationMethodAbstractFactory());
    AsyncAmazonWebserviceCaller_MembersInjector.injectMDcpAccountManager(instance, providesDCPAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private RESTUrlBuilder injectRESTUrlBuilder(RESTUrlBuilder instance) {
    // Passes the factory itself as a Provider, so RESTUrlBuilder can obtain MetricNameGenerator
    // instances from it.
    RESTUrlBuilder_MembersInjector.injectMMetricNameGeneratorProvider(instance, MetricNameGenerator_Factory.create());
    return instance;
  }

  @CanIgnoreReturnValue
  private CallExecutor injectCallExecutor(CallExecutor instance) {
    // The log comes from getDCPLog, so each CallExecutor receives a new DCPLog sharing the
    // singleton config and printer.
    CallExecutor_MembersInjector.injectMFactory(instance, new ConnectionBuilder.Factory());
    CallExecutor_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  @CanIgnoreReturnValue
  private MapR5AccountManager injectMapR5AccountManager(MapR5AccountManager instance) {
    // Gets its own MapHelpers, separate from the one injected into ICEEMetricsCollector, because
    // getMapHelpers builds a new one per call.
    MapR5AccountManager_MembersInjector.injectMMapHelpers(instance, getMapHelpers());
    MapR5AccountManager_MembersInjector.injectMMAPAccountManager(instance, getMAPAccountManager());
    MapR5AccountManager_MembersInjector.injectMMapConnectionFactoryFactory(instance, new MapR5ConnectionFactory.Factory());
    return instance;
  }

  @CanIgnoreReturnValue
  private AuthenticatedConnectionFactory.Factory injectFactory(AuthenticatedConnectionFactory.Factory instance) {
    // The DoubleCheck provider returns the same DcpAccountManager here on every call.
    AuthenticatedConnectionFactory_Factory_MembersInjector.injectMDcpAccountManager(instance, providesDCPAccountManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private InstrumentedURLConnection.Builder injectBuilder(InstrumentedURLConnection.Builder instance) {
    InstrumentedURLConnection_Builder_MembersInjector.injectMBasicEstablisherFactory(instance, BasicConnectionEstablisherFactory_Factory.newBasicConnectionEstablisherFactory()
    );
    InstrumentedURLConnection_Builder_MembersInjector.injectMEnforcementEstablisherFactory(instance, getConnectionEstablisherWithConnectivityEnforcementFactory()
    );
    InstrumentedURLConnection_Builder_MembersInjector.injectMExternalEstablisherFactory(instance, ConnectionEstablisherWithExternalConnectionFactoryFactory_Factory.newConnectionEstablisherWithExternalConnectionFactoryFactory()
    );
    InstrumentedURLConnection_Builder_MembersInjector.injectMIdentificationEstablisherFactory(instance, ConnectionEstablisherWithIdentificationFactory_Factory.newConnectionEstablisherWithIdentificationFactory()
    );
    InstrumentedURLConnection_Builder_MembersInjector.injectMRetryEstablisherFactory(instance, getConnectionEstablisherWithRetryFactory()
    );
    InstrumentedURLConnection_Builder_MembersInjector.injectMStandardHeadersEstablisherFactory(instance, getConnectionEstablisherWithStandardHeadersFactory()
    );
    InstrumentedURLConnection_Builder_MembersInjector.injectMConnectionLoggerFactory(instance, getConnectionLoggerFactory()
    );
    InstrumentedURLConnection_Builder_MembersInjector.injectMAuthenticatedConnectionFactoryFactory(instance, getFactory()
    );
    return instance;
  }

  @CanIgnoreReturnValue
  private ConnectionBuilder injectConnectionBuilder(ConnectionBuilder instance) {
    // A new InstrumentedURLConnection.Builder.Factory per ConnectionBuilder.
    ConnectionBuilder_MembersInjector.injectMConnectionBuilderFactory(instance, new InstrumentedURLConnection.Builder.Factory());
    return instance;
  }

  @CanIgnoreReturnValue
  private ICEEMetricsCollector injectICEEMetricsCollector(ICEEMetricsCollector instance) {
    // Receives a new MapHelpers, itself fully injected through injectMapHelpers.
    ICEEMetricsCollector_MembersInjector.injectMMapHelpers(instance, getMapHelpers());
    return instance;
  }

  /**
   * Module fields stay null until a setter or build() assigns them.
   */
  public static final class Builder {
    private AndroidDefaultsModule androidDefaultsModule;

    private ApplicationModule applicationModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private NamedQualifiersModule namedQualifiersModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private DCPMetricsModule dCPMetricsModule;

    private DeviceInfoModule deviceInfoModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private Builder() {
    }

    /**
     * Fills each unset module with a default instance before constructing. Calling build() twice
     * yields two components sharing the same module objects but holding separate DoubleCheck
     * singletons, for example two distinct DcpAccountManager instances.
     */
    public DeviceMessagingFrameworkComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (remoteConfigurationModule == null) {
        this.remoteConfigurationModule = new RemoteConfigurationModule();
      }
      if (androidSystemServiceModule == null) {
        this.androidSystemServiceModule = new AndroidSystemServiceModule();
      }
      if (namedQualifiersModule == null) {
        this.namedQualifiersModule = new NamedQualifiersModule();
      }
      if (mapR5SupportedModule == null) {
        this.mapR5SupportedModule = new MapR5SupportedModule();
      }
      if (androidDefaultsModule == null) {
        this.androidDefaultsModule = new AndroidDefaultsModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      if (dCPMetricsModule == null) {
        this.dCPMetricsModule = new DCPMetricsModule();
      }
      return new DaggerDeviceMessagingFrameworkComponent(this);
    }

    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      // Rejects null immediately with NullPointerException, so a null module never reaches
      // build(); calling a setter again replaces the earlier module.
      this.androidDefaultsModule = Preconditions.checkNotNull(androidDefaultsModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder androidSystemServiceModule(
        AndroidSystemServiceModule androidSystemServiceModule) {
      this.androidSystemServiceModule = Preconditions.checkNotNull(androidSystemServiceModule);
      return this;
    }

    public Builder dCPMetricsModule(DCPMetricsModule dCPMetricsModule) {
      this.dCPMetricsModule = Preconditions.checkNotNull(dCPMetricsModule);
      return this;
    }

    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
      return this;
    }

    public Builder mapR5SupportedModule(MapR5SupportedModule mapR5SupportedModule) {
      this.mapR5SupportedModule = Preconditions.checkNotNull(mapR5SupportedModule);
      return this;
    }

    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      this.namedQualifiersModule = Preconditions.checkNotNull(namedQualifiersModule);
      return this;
    }

    public Builder remoteConfigurationModule(RemoteConfigurationModule remoteConfigurationModule) {
      this.remoteConfigurationModule = Preconditions.checkNotNull(remoteConfigurationModule);
      return this;
    }
  }
}
