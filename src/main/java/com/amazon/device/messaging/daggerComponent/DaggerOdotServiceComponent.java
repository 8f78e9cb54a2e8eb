/*
 * Builds and wires the object graph for the messaging service, then fills the injectable fields of
 * a service implementation, its helper, the helper's post-messages listener and the domain table
 * helper. Callers get an instance through the nested Builder or create(); build() supplies a
 * default instance for every module left unset. The constructor runs initialize(), which stores
 * the modules and links the providers in dependency order. The public inject methods then assemble
 * each dependency on demand. Bindings wrapped in DoubleCheck yield one shared instance per
 * component, while the other get methods build a new object on every call.
 */
package com.amazon.device.messaging.daggerComponent;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.amazon.dcp.framework.AlarmManagerWrapper;
import com.amazon.dcp.framework.AlarmManagerWrapper_Factory;
import com.amazon.dcp.framework.AlarmManagerWrapper_MembersInjector;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityManagerWrapper_Factory;
import com.amazon.dcp.framework.ConnectivityManagerWrapper_MembersInjector;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.PendingIntentFactory;
import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.dcp.framework.RemoteConfigurationModule_ProvideRemoteConfigurationFactory;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationContextFactory;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationFactory;
import com.amazon.dcp.framework.daggermodules.DCPLogModule;
import com.amazon.dcp.framework.daggermodules.DCPLogModule_ProvidesConfigFactory;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule_ProvideDeviceInfoFactory;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule_ProvidesDCPAccountManagerFactory;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection_Builder_Factory_Factory;
import com.amazon.dcp.framework.iuc.InstrumentedWebserviceCallFactory;
import com.amazon.dcp.framework.iuc.MetricNameGenerator_Factory;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.dcp.framework.util.ConfigHelper_Factory;
import com.amazon.device.messaging.OdotMessageSigner;
import com.amazon.device.messaging.OdotService;
import com.amazon.device.messaging.OdotServiceHelper;
import com.amazon.device.messaging.OdotServiceHelper_DomainTableHelper_Factory;
import com.amazon.device.messaging.OdotServiceHelper_DomainTableHelper_MembersInjector;
import com.amazon.device.messaging.OdotServiceHelper_Factory;
import com.amazon.device.messaging.OdotServiceHelper_MembersInjector;
import com.amazon.device.messaging.OdotServiceHelper_PostMessagesListener_MembersInjector;
import com.amazon.device.messaging.OdotService_Impl_MembersInjector;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger implementation of {@link OdotServiceComponent}.
 */
public final class DaggerOdotServiceComponent implements OdotServiceComponent {
  /**
   * Read directly by the get methods for the context, alarm and connectivity services, so it must
   * be set in initialize() before any injection runs.
   */
  private ApplicationModule applicationModule;

  private AndroidSystemServiceModule androidSystemServiceModule;

  private DeviceInfoModule deviceInfoModule;

  /**
   * Memoized through DoubleCheck, so every DCPLog built by this component shares one Config
   * instance.
   */
  private Provider<DCPLog.Config> providesConfigProvider;

  private Provider<DCPLog.Printer> printerProvider;

  /**
   * Unscoped: each get() asks the application module again; it feeds the remote configuration and
   * device info providers.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Unscoped, so every get() goes back to the remote configuration module, while the helper
   * provider below it memoizes its first result.
   */
  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  /**
   * Memoized, so the message signer, the service helper and every helper built later share one
   * RemoteConfigHelper.
   */
  private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;

  private Provider<ConfigHelper> configHelperProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Unscoped DCPLog provider; it goes to the metrics reporter and the webservice call factory,
   * while the get methods build their own logs through getDCPLog().
   */
  private Provider<DCPLog> dCPLogProvider;

  private Provider<DcpAccountManager> providesDCPAccountManagerProvider;

  /**
   * Passed to the metrics reporter factory as a provider and resolved only when the reporter is
   * first built.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * Memoized, so the service implementation, the helper and the listener all report through one
   * MinervaMetricsReporter per component.
   */
  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

//作用：这个是构造方法
  private DaggerOdotServiceComponent(Builder builder) {
    // The providers and modules must be in place before any inject call, and the constructor is
    // the only place initialize() runs.
    initialize(builder);
  }

  //创建DaggerOdotServiceComponent.Builder()
  public static Builder builder() {
    // Callers that supply their own modules go through this Builder; any module not set falls back
    // to its default in build().
    return new Builder();
  }

//创建DaggerOdotServiceComponent()
  public static OdotServiceComponent create() {
    // Same as builder().build() with no modules set, so every module is its default instance.
    return new Builder().build();
  }

  @CanIgnoreReturnValue
  private AlarmManagerWrapper injectAlarmManagerWrapper(AlarmManagerWrapper instance) {
    // The AlarmManager is fetched fresh from the system service module on each injection; nothing
    // here caches it.
    AlarmManagerWrapper_MembersInjector.injectMInner(instance, getAlarmManager());
    return instance;
  }

  private AlarmManager getAlarmManager() {
    // Both the context and the resulting service are checked for null, so a module returning null
    // throws here rather than later inside the wrapper.
    return Preconditions.checkNotNull(
        androidSystemServiceModule.providesAlarmManager(
            Preconditions.checkNotNull(applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new wrapper per call, so the helper and any other consumer each hold a separate
   * wrapper.
   */
  private AlarmManagerWrapper getAlarmManagerWrapper() {
    return injectAlarmManagerWrapper(AlarmManagerWrapper_Factory.newAlarmManagerWrapper());
  }

  @CanIgnoreReturnValue
  private ConnectivityManagerWrapper injectConnectivityManagerWrapper(
      ConnectivityManagerWrapper instance) {
    // Same pattern as the alarm wrapper: a new ConnectivityManager lookup each time, filled into a
    // freshly made wrapper.
    ConnectivityManagerWrapper_MembersInjector.injectMInner(instance, getConnectivityManager());
    return instance;
  }

  private ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(
        androidSystemServiceModule.providesConnectivityManager(
            Preconditions.checkNotNull(applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private ConnectivityManagerWrapper getConnectivityManagerWrapper() {
    return injectConnectivityManagerWrapper(ConnectivityManagerWrapper_Factory.newConnectivityManagerWrapper());
  }

  /**
   * The corpus builder and CRC generator each receive their own new DCPLog, not one shared with
   * the signer.
   */
  private OdotMessageSigner.CorpusBuilder getCorpusBuilder() {
    return new OdotMessageSigner.CorpusBuilder(getDCPLog());
  }

  private OdotMessageSigner.CRCGenerator getCRCGenerator() {
    return new OdotMessageSigner.CRCGenerator(getDCPLog());
  }

/**
 * Assembled by hand for each call: a new corpus builder, CRC generator and log, with the memoized
 * RemoteConfigHelper.
 */
private OdotMessageSigner getOdotMessageSigner() {
    return new OdotMessageSigner(
        getCorpusBuilder(),
        getCRCGenerator(),
        getDCPLog(),
        providesRemoteConfigHelperProvider.get());
    }

    private OdotServiceHelper.DomainTableHelper getDomainTableHelper() {
        // A newly made DomainTableHelper is filled through the same injector that
        // inject(DomainTableHelper) uses, so both paths give it a log.
        return injectDomainTableHelper(OdotServiceHelper_DomainTableHelper_Factory.newDomainTableHelper());
    }

    private DeviceInfo getDeviceInfo() {
        // Calls the application module directly through the proxy instead of going through
        // providesApplicationProvider, and rejects null at both steps.
        return Preconditions.checkNotNull(
            deviceInfoModule.provideDeviceInfo(
                Preconditions.checkNotNull(
                    ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
    }

  /**
   * Builds a new DCPLog on every call from the shared Config and Printer plus a freshly provided
   * DeviceInfo.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

    /**
     * Order matters: each provider is created only after the providers it receives are assigned;
     * assigning a field later than its use would pass null into the factory.
     */
    private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.androidSystemServiceModule = builder.androidSystemServiceModule;
    // DoubleCheck makes the Config a single lazily created value for this component, and the
    // Printer built next depends on it.
    this.providesConfigProvider =
        DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    // The Printer factory takes the Config provider itself, so the Config is resolved only when
    // the Printer is first needed.
    this.printerProvider =
        DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    this.deviceInfoModule = builder.deviceInfoModule;
    // A plain provider built from the module the builder holds, which is the same module stored in
    // applicationModule above.
    this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideRemoteConfigurationProvider =
        RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(
                builder.remoteConfigurationModule, providesApplicationProvider);
    // The helper receives the unscoped remote configuration provider but, being memoized itself,
    // asks it at most once.
    this.providesRemoteConfigHelperProvider =
        DoubleCheck.provider(
                RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(
                builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));
    // Unscoped: each get() makes a new ConfigHelper over the remote configuration provider.
    this.configHelperProvider = ConfigHelper_Factory.create(provideRemoteConfigurationProvider);
    this.provideDeviceInfoProvider =
        DeviceInfoModule_ProvideDeviceInfoFactory.create(
                builder.deviceInfoModule, providesApplicationProvider);
    // Composed from the shared Config and Printer plus a per-call DeviceInfo, matching what
    // getDCPLog() builds by hand.
    this.dCPLogProvider =
        DCPLog_Factory.create(providesConfigProvider,printerProvider, provideDeviceInfoProvider);
    // Takes only the module, so the account manager needs none of the other bindings; DoubleCheck
    // makes it one per component.
    this.providesDCPAccountManagerProvider =
        DoubleCheck.provider(
            MapR5SupportedModule_ProvidesDCPAccountManagerFactory.create(
                builder.mapR5SupportedModule));
    this.providesApplicationContextProvider =
        ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    // Built once on first get(), resolving the application context and one DCPLog at that moment.
    this.providesMinervaMetricsReporterProvider =
        DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory
        .create(builder.deviceMessagingAndroidModule, providesApplicationContextProvider,
        dCPLogProvider));
  }

  /**
   * Providers, not instances, are handed over so the factory can request config, connection
   * builders, metric names and logs when it needs them.
   */
  private InstrumentedWebserviceCallFactory getInstrumentedWebserviceCallFactory() {
    return new InstrumentedWebserviceCallFactory(
              configHelperProvider,
              InstrumentedURLConnection_Builder_Factory_Factory.create(),
              MetricNameGenerator_Factory.create(),
            dCPLogProvider);
  }

  @CanIgnoreReturnValue
  private OdotServiceHelper injectOdotServiceHelper(OdotServiceHelper instance) {
    // Each injection creates new SystemWrapper and PendingIntentFactory objects instead of sharing
    // them.
    OdotServiceHelper_MembersInjector
        .injectMSystem(instance, new SystemWrapper());
    OdotServiceHelper_MembersInjector.injectMContext(instance,
        Preconditions.checkNotNull(applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"));
    OdotServiceHelper_MembersInjector
        .injectMAlarmManager(instance, getAlarmManagerWrapper());
    OdotServiceHelper_MembersInjector
        .injectMPendingIntentFactory(instance, new PendingIntentFactory());
    OdotServiceHelper_MembersInjector
        .injectMConnectivityManager(instance, getConnectivityManagerWrapper());
    // The helper gets its own signer graph, so injecting two helpers builds two separate signers.
    OdotServiceHelper_MembersInjector.injectMMessageSigner(instance, getOdotMessageSigner());
    OdotServiceHelper_MembersInjector.injectMPostMessagesListenerFactory(instance,
            new OdotServiceHelper.PostMessagesListener.Factory());
    OdotServiceHelper_MembersInjector
        .injectMDomainTableHelper(instance, getDomainTableHelper());
    OdotServiceHelper_MembersInjector.injectMLog(instance, getDCPLog());
    OdotServiceHelper_MembersInjector.injectMWebserviceCallFactory(instance, getInstrumentedWebserviceCallFactory());
    // The three memoized bindings below give every helper the same account manager, remote config
    // helper and metrics reporter.
    OdotServiceHelper_MembersInjector
            .injectMDcpAccountManager(instance, providesDCPAccountManagerProvider.get());
    OdotServiceHelper_MembersInjector
        .injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    OdotServiceHelper_MembersInjector
            .injectMMinervaMetricsReporter(
            instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private OdotService.Impl injectImpl(OdotService.Impl instance) {
    // The service implementation reuses the same connectivity wrapper and context lookups as the
    // helper, but as separate instances.
    OdotService_Impl_MembersInjector.injectMSystem(instance, new SystemWrapper());
    // Each injection of an Impl builds and fully injects a brand-new OdotServiceHelper.
    OdotService_Impl_MembersInjector.injectMHelper(instance, getOdotServiceHelper());
    OdotService_Impl_MembersInjector
            .injectMAccountManager(instance, providesDCPAccountManagerProvider.get());
    OdotService_Impl_MembersInjector.injectMLog(instance, getDCPLog());
    OdotService_Impl_MembersInjector.injectMConnectivityManager(instance, getConnectivityManagerWrapper());
    OdotService_Impl_MembersInjector.injectMContext(instance,
        Preconditions.checkNotNull(applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"));
    OdotService_Impl_MembersInjector
            .injectMMinervaMetricsReporter(
                    instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  private OdotServiceHelper getOdotServiceHelper() {
    return injectOdotServiceHelper(OdotServiceHelper_Factory.newOdotServiceHelper());
  }

  @CanIgnoreReturnValue
  private OdotServiceHelper.PostMessagesListener injectPostMessagesListener(
      OdotServiceHelper.PostMessagesListener instance) {
    // The listener shares only the memoized metrics reporter with the helper; its domain table
    // helper and log are new.
    OdotServiceHelper_PostMessagesListener_MembersInjector.injectMSystem(instance, new SystemWrapper());
    OdotServiceHelper_PostMessagesListener_MembersInjector.injectMDomainTableHelper(instance, getDomainTableHelper());
    OdotServiceHelper_PostMessagesListener_MembersInjector.injectMLog(instance, getDCPLog());
    OdotServiceHelper_PostMessagesListener_MembersInjector
        .injectMMinervaMetricsReporter(
            instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private OdotServiceHelper.DomainTableHelper injectDomainTableHelper(
      OdotServiceHelper.DomainTableHelper instance) {
    // The only field filled on a DomainTableHelper is its log.
    OdotServiceHelper_DomainTableHelper_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  @Override
  public void inject(OdotService.Impl impl) {
    injectImpl(impl);
  }

  @Override
  public void inject(OdotServiceHelper.PostMessagesListener postMessagesListener) {
    injectPostMessagesListener(postMessagesListener);
  }

  @Override
  public void inject(OdotServiceHelper.DomainTableHelper domainTableHelper) {
    injectDomainTableHelper(domainTableHelper);
  }

  @Override
  public void inject(OdotServiceHelper odotServiceHelper) {
    injectOdotServiceHelper(odotServiceHelper);
  }

  //注入Module 创建builder
//  创建OdotServiceComponent
public static final class Builder {

    /**
     * Every module field starts as null and stays so unless its setter is called; build() replaces
     * each null with a default module.
     */
    private ApplicationModule applicationModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private DCPLogModule dCPLogModule;

    private DeviceInfoModule deviceInfoModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private RemoteConfigHelperModule remoteConfigHelperModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

      /**
       * Private so instances come only from DaggerOdotServiceComponent.builder().
       */
      private Builder() {}

      public OdotServiceComponent build() {
          // Each module is checked on its own, so setting some modules and leaving others gives a
          // mix of supplied and default modules.
          if (applicationModule == null) {
              this.applicationModule = new ApplicationModule();
          }
          if (androidSystemServiceModule == null) {
              this.androidSystemServiceModule = new AndroidSystemServiceModule();
          }
          if (dCPLogModule == null) {
              this.dCPLogModule = new DCPLogModule();
          }
          if (deviceInfoModule == null) {
              this.deviceInfoModule = new DeviceInfoModule();
          }
          if (remoteConfigurationModule == null) {
              this.remoteConfigurationModule = new RemoteConfigurationModule();
          }
          if (remoteConfigHelperModule == null) {
              this.remoteConfigHelperModule = new RemoteConfigHelperModule();
          }
          if (mapR5SupportedModule == null) {
              this.mapR5SupportedModule = new MapR5SupportedModule();
          }
          if (deviceMessagingAndroidModule == null) {
              this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
          }

          //调用外包类的构造方法
          return new DaggerOdotServiceComponent(this);
      }


  /**
   * Rejects null with an exception at once, so a missing module fails here rather than inside
   * build() or a later injection.
   */
  public Builder applicationModule(ApplicationModule applicationModule) {
    this.applicationModule = Preconditions.checkNotNull(applicationModule);
    return this;
  }

  public Builder androidSystemServiceModule(
      AndroidSystemServiceModule androidSystemServiceModule) {
    this.androidSystemServiceModule = Preconditions.checkNotNull(androidSystemServiceModule);
    return this;
  }

  public Builder dCPLogModule(DCPLogModule dCPLogModule) {
    this.dCPLogModule = Preconditions.checkNotNull(dCPLogModule);
    return this;
  }

  public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
    this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
    return this;
  }

  public Builder remoteConfigurationModule(RemoteConfigurationModule remoteConfigurationModule) {
    this.remoteConfigurationModule = Preconditions.checkNotNull(remoteConfigurationModule);
    return this;
  }

  public Builder remoteConfigHelperModule(RemoteConfigHelperModule remoteConfigHelperModule) {
    this.remoteConfigHelperModule = Preconditions.checkNotNull(remoteConfigHelperModule);
    return this;
  }

  public Builder mapR5SupportedModule(MapR5SupportedModule mapR5SupportedModule) {
    this.mapR5SupportedModule = Preconditions.checkNotNull(mapR5SupportedModule);
    return this;
  }

  public Builder deviceMessagingAndroidModule(
      DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
    // All setters return this, so calls chain in any order, and a second call for the same module
    // replaces the first.
    this.deviceMessagingAndroidModule = Preconditions.checkNotNull(deviceMessagingAndroidModule);
    return this;
  }
}
}
