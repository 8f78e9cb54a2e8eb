package com.amazon.device.messaging.daggerComponent;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.amazon.dcp.framework.AlarmManagerWrapper;
import com.amazon.dcp.framework.AlarmManagerWrapper_Factory;
import com.amazon.dcp.framework.AlarmManagerWrapper_MembersInjector;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.PendingIntentFactory;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.dcp.framework.RemoteConfigurationModule_ProvideRemoteConfigurationFactory;
import com.amazon.dcp.framework.daggermodules.AndroidDefaultsModule;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationContextFactory;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationFactory;
import com.amazon.dcp.framework.daggermodules.DCPLogModule;
import com.amazon.dcp.framework.daggermodules.DCPLogModule_ProvidesConfigFactory;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule_ProvideDeviceInfoFactory;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule;
import com.amazon.dcp.framework.daggermodules.NamedQualifiersModule;
import com.amazon.device.messaging.SPHService;
import com.amazon.device.messaging.SPHServiceHelper;
import com.amazon.device.messaging.SPHServiceHelper_Factory;
import com.amazon.device.messaging.SPHServiceHelper_MembersInjector;
import com.amazon.device.messaging.SPHService_MembersInjector;
import com.amazon.device.messaging.TodoService;
import com.amazon.device.messaging.TodoService_Factory;
import com.amazon.device.messaging.TodoService_MembersInjector;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSPHComponent implements SPHComponent {
  /**
   * Cached through DoubleCheck and built from providesConfigProvider, so every DCPLog made here
   * shares one printer and one config.
   */
  private Provider<DCPLog.Printer> printerProvider;

  private Provider<DCPLog.Config> providesConfigProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<Context> providesApplicationContextProvider;

  /**
   * Not cached itself, but it is read only by the cached remote config helper provider, so its get
   * runs at most once per component.
   */
  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;

  /**
   * Kept as a module rather than a provider because getAlarmManager calls its method again for
   * each new alarm wrapper.
   */
  private AndroidSystemServiceModule androidSystemServiceModule;

  /**
   * Not cached and used only as an input to the metrics reporter factory; getDCPLog builds logs
   * directly instead of through it.
   */
  private Provider<DCPLog> dCPLogProvider;

  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

  private MapR5SupportedModule mapR5SupportedModule;

  private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

  private ApplicationModule applicationModule;

  private DeviceInfoModule deviceInfoModule;

  /**
   * Private, so it is reached only through Builder.build, which leaves every module field
   * non-null; initialize relies on that and does not check them.
   */
  private DaggerSPHComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no setters called, so every module is a default instance.
   */
  public static SPHComponent create() {
    return new Builder().build();
  }

  /**
   * Runs on each helper injection, so each helper asks the module for its own account manager;
   * both the context passed in and the result must be non-null or checkNotNull throws.
   */
  private MAPAccountManager getMAPAccountManager() {
    return Preconditions.checkNotNull(
        mapR5SupportedModule
            .providesMAPAccountManager(
                Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The application context is checked before it is passed to the module, and the alarm manager
   * that comes back is checked as well.
   */
  private AlarmManager getAlarmManager() {
    return Preconditions.checkNotNull(
        androidSystemServiceModule
            .providesAlarmManager(
                Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Makes a new wrapper on each call and sets its inner alarm manager through
   * injectAlarmManagerWrapper before handing it out.
   */
  private AlarmManagerWrapper getAlarmManagerWrapper() {
    return injectAlarmManagerWrapper(AlarmManagerWrapper_Factory.newAlarmManagerWrapper());
  }

  /**
   * Calls the module directly each time instead of reading provideDeviceInfoProvider, and passes
   * it the Application taken from applicationModule through the static proxy.
   */
  private DeviceInfo getDeviceInfo() {
    return Preconditions.checkNotNull(
        deviceInfoModule
            .provideDeviceInfo(
                Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A new DCPLog per call: SPHService and its helper get separate log objects that share the
   * cached config and printer but carry their own DeviceInfo.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  private TodoService getTodoService() {
    return injectTodoService(TodoService_Factory.newTodoService());
  }

  private SPHServiceHelper getSPHServiceHelper() {
    return injectSPHServiceHelper(SPHServiceHelper_Factory.newSPHServiceHelper());
  }

  /**
   * Factories capture the provider references they are given when they are created, so the order
   * matters: config before printer, application provider before the remote configuration and
   * device info providers, and the DCPLog provider before the metrics reporter. Reordering would
   * hand a factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;
    this.applicationModule = builder.applicationModule;
    this.mapR5SupportedModule = builder.mapR5SupportedModule;
    this.androidSystemServiceModule = builder.androidSystemServiceModule;
    this.providesConfigProvider =
        DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    this.deviceInfoModule = builder.deviceInfoModule;
    this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    // The remote configuration manager is obtained from the Application provider, so it is created
    // lazily on the first get of the helper provider, not here.
    this.provideRemoteConfigurationProvider = RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(builder.remoteConfigurationModule, providesApplicationProvider);
    this.providesRemoteConfigHelperProvider = DoubleCheck.provider(RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));
    this.providesApplicationContextProvider = ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    this.provideDeviceInfoProvider = DeviceInfoModule_ProvideDeviceInfoFactory.create(builder.deviceInfoModule, providesApplicationProvider);
    this.dCPLogProvider = DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
    // The reporter is created on its first get, using the application context and a DCPLog from
    // the uncached providers; later gets return that same reporter.
    this.providesMinervaMetricsReporterProvider = DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(builder.deviceMessagingAndroidModule, providesApplicationContextProvider, dCPLogProvider));
  }

  @Override
  public void inject(SPHService sphservice) {
    // Each call builds a new SPHServiceHelper for the service, so two services injected by one
    // component do not share a helper.
    injectSPHService(sphservice);
  }

  @Override
  public void inject(SPHServiceHelper sphServiceHelper) {
    // Fills a helper the caller already has with the same dependencies that getSPHServiceHelper
    // gives to one it builds itself.
    injectSPHServiceHelper(sphServiceHelper);
  }

  @CanIgnoreReturnValue
  private AlarmManagerWrapper injectAlarmManagerWrapper(AlarmManagerWrapper instance) {
    AlarmManagerWrapper_MembersInjector.injectMInner(instance, getAlarmManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private TodoService injectTodoService(TodoService instance) {
    TodoService_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SPHServiceHelper injectSPHServiceHelper(SPHServiceHelper instance) {
    // Fields are set in this order; if a checkNotNull fails partway, the fields set before it stay
    // on the instance.
    SPHServiceHelper_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method"));
    SPHServiceHelper_MembersInjector.injectMAccountManager(instance, getMAPAccountManager());
    SPHServiceHelper_MembersInjector.injectMAlarmManager(instance, getAlarmManagerWrapper());
    // Constructed directly rather than through a module, so each helper gets its own
    // PendingIntentFactory.
    SPHServiceHelper_MembersInjector.injectMPendingIntentFactory(instance, new PendingIntentFactory());
    SPHServiceHelper_MembersInjector.injectMLog(instance, getDCPLog());
    SPHServiceHelper_MembersInjector.injectMTodoService(instance, getTodoService());
    // The one dependency here that is shared across helpers, because the reporter provider is
    // cached.
    SPHServiceHelper_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SPHService injectSPHService(SPHService instance) {
    // The module method takes no arguments; a null result throws NullPointerException before the
    // helper or log is built.
    SPHService_MembersInjector.injectMPowerManager(instance, Preconditions.checkNotNull(deviceMessagingAndroidModule.providesPowerManagerWrapper(), "Cannot return null from a non-@Nullable @Provides method"));
    SPHService_MembersInjector.injectMHelper(instance, getSPHServiceHelper());
    SPHService_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  public static final class Builder {
    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private ApplicationModule applicationModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private DCPLogModule dCPLogModule;

    private DeviceInfoModule deviceInfoModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private RemoteConfigHelperModule remoteConfigHelperModule;

    private Builder() {
    }

    /**
     * Any module not set through a setter gets a no-argument default here, so build never passes a
     * null module to the component.
     */
    public SPHComponent build() {
      if (deviceMessagingAndroidModule == null) {
        this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (mapR5SupportedModule == null) {
        this.mapR5SupportedModule = new MapR5SupportedModule();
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
      return new DaggerSPHComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      // The argument is still checked for null even though nothing is stored, so passing null
      // throws.
      Preconditions.checkNotNull(androidDefaultsModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null and replaces the default that build would otherwise create; if called more
      // than once, the last value is used.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder androidSystemServiceModule(
        AndroidSystemServiceModule androidSystemServiceModule) {
      this.androidSystemServiceModule = Preconditions.checkNotNull(androidSystemServiceModule);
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

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      // Like androidDefaultsModule, only the null check runs and the builder is returned
      // unchanged.
      Preconditions.checkNotNull(namedQualifiersModule);
      return this;
    }

    public Builder remoteConfigHelperModule(RemoteConfigHelperModule remoteConfigHelperModule) {
      this.remoteConfigHelperModule = Preconditions.checkNotNull(remoteConfigHelperModule);
      return this;
    }

    public Builder remoteConfigurationModule(
        RemoteConfigurationModule remoteConfigurationModule) {
      this.remoteConfigurationModule = Preconditions.checkNotNull(remoteConfigurationModule);
      return this;
    }

    public Builder deviceMessagingAndroidModule(
        DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      // This module supplies the power manager wrapper and the metrics reporter, so replacing it
      // changes both.
      this.deviceMessagingAndroidModule = Preconditions.checkNotNull(deviceMessagingAndroidModule);
      return this;
    }

    public Builder dCPLogModule(DCPLogModule dCPLogModule) {
      // The config provider reads from this module, and the shared printer and every DCPLog depend
      // on that config.
      this.dCPLogModule = Preconditions.checkNotNull(dCPLogModule);
      return this;
    }
  }
}
