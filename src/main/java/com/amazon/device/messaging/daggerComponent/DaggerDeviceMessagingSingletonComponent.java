package com.amazon.device.messaging.daggerComponent;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityManagerWrapper_Factory;
import com.amazon.dcp.framework.ConnectivityManagerWrapper_MembersInjector;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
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
import com.amazon.device.messaging.MessageProcessingScheduler;
import com.amazon.device.messaging.MessageProcessingScheduler_MembersInjector;
import com.amazon.device.messaging.TodoService;
import com.amazon.device.messaging.TodoService_Factory;
import com.amazon.device.messaging.TodoService_MembersInjector;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.RemoteConfigHelper_Factory;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeviceMessagingSingletonComponent implements DeviceMessagingSingletonComponent {
  /**
   * Cached config shared by printerProvider and by every DCPLog this component builds.
   */
  private Provider<DCPLog.Config> providesConfigProvider;

  /**
   * Kept so that the private get methods can call its provides methods directly, with no provider
   * in between.
   */
  private ApplicationModule applicationModule;

  private AndroidSystemServiceModule androidSystemServiceModule;

  private Provider<DCPLog.Printer> printerProvider;

  private DeviceInfoModule deviceInfoModule;

  private Provider<Application> providesApplicationProvider;

  /**
   * Not cached here; in the code shown it is only passed to remoteConfigHelperProvider.
   */
  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  private Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Passed only to the metrics reporter factory; the scheduler's own log comes from getDCPLog, so
   * it is a separate DCPLog instance.
   */
  private Provider<DCPLog> dCPLogProvider;

  /**
   * Cached, so every scheduler injected by this component gets the same reporter.
   */
  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

  private DaggerDeviceMessagingSingletonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with every module left to its default.
   */
  public static DeviceMessagingSingletonComponent create() {
    return new Builder().build();
  }

  /**
   * Looks up the application context and asks the system service module for the manager again on
   * every call; nothing is cached.
   */
  private ConnectivityManager getConnectivityManager() {
    Context context = Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    return Preconditions.checkNotNull(androidSystemServiceModule.providesConnectivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new wrapper on each call and gives it a fresh ConnectivityManager from
   * getConnectivityManager.
   */
  private ConnectivityManagerWrapper getConnectivityManagerWrapper() {
    return injectConnectivityManagerWrapper(ConnectivityManagerWrapper_Factory.newConnectivityManagerWrapper());
  }

  /**
   * Gets the Application through the ApplicationModule proxy, then asks deviceInfoModule for the
   * device info; both steps run again on every call.
   */
  private DeviceInfo getDeviceInfo() {
    Application application = Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method");
    return Preconditions.checkNotNull(deviceInfoModule.provideDeviceInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new DCPLog per call, but the config and printer come from cached providers, so they
   * are shared across calls.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  private TodoService getTodoService() {
    return injectTodoService(TodoService_Factory.newTodoService());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.androidSystemServiceModule = builder.androidSystemServiceModule;
    this.providesConfigProvider = DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    this.deviceInfoModule = builder.deviceInfoModule;
    // Not cached; both the remote configuration provider and the device info provider read the
    // Application through it.
    this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideRemoteConfigurationProvider = RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(builder.remoteConfigurationModule, providesApplicationProvider);
    this.remoteConfigHelperProvider = DoubleCheck.provider(RemoteConfigHelper_Factory.create(provideRemoteConfigurationProvider));
    this.providesApplicationContextProvider = ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    this.provideDeviceInfoProvider = DeviceInfoModule_ProvideDeviceInfoFactory.create(builder.deviceInfoModule, providesApplicationProvider);
    // Not wrapped in DoubleCheck, so each get() builds a new DCPLog; it is read only when the
    // cached metrics reporter is first created.
    this.dCPLogProvider = DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
    // The reporter is built from the application context and a DCPLog the first time it is
    // requested, and then kept.
    this.providesMinervaMetricsReporterProvider = DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(builder.deviceMessagingAndroidModule, providesApplicationContextProvider, dCPLogProvider));
  }

  @Override
  public void inject(MessageProcessingScheduler messageProcessingScheduler) {
    // Fills the fields of an object that already exists; no new scheduler is created.
    injectMessageProcessingScheduler(messageProcessingScheduler);
  }

  @CanIgnoreReturnValue
  private ConnectivityManagerWrapper injectConnectivityManagerWrapper(ConnectivityManagerWrapper instance) {
    // Sets the wrapper's inner field to a ConnectivityManager looked up for this wrapper.
    ConnectivityManagerWrapper_MembersInjector.injectMInner(instance, getConnectivityManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private TodoService injectTodoService(TodoService instance) {
    TodoService_MembersInjector.injectMRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageProcessingScheduler injectMessageProcessingScheduler(
      MessageProcessingScheduler instance) {
    MessageProcessingScheduler_MembersInjector.injectMConnectivityManager(instance, getConnectivityManagerWrapper());
    MessageProcessingScheduler_MembersInjector.injectMLog(instance, getDCPLog());
    MessageProcessingScheduler_MembersInjector.injectMTodoService(instance, getTodoService());
    MessageProcessingScheduler_MembersInjector.injectMRemoteConfigHelper(instance, remoteConfigHelperProvider.get());
    MessageProcessingScheduler_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * Collects optional module instances. Each setter rejects null with Preconditions.checkNotNull
   * and replaces any value set before.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private DCPLogModule dCPLogModule;

    private DeviceInfoModule deviceInfoModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private Builder() {}

    /**
     * Never fails because a module is missing; each unset one is replaced by a default made with
     * its no-argument constructor. Calling build twice gives two components that share the module
     * objects but have separate DoubleCheck caches.
     */
    public DeviceMessagingSingletonComponent build() {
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
      if (deviceMessagingAndroidModule == null) {
        this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
      }
      return new DaggerDeviceMessagingSingletonComponent(this);
    }

    @Deprecated
    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      Preconditions.checkNotNull(androidDefaultsModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null throws at this call, not later during build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder androidSystemServiceModule(AndroidSystemServiceModule androidSystemServiceModule) {
      this.androidSystemServiceModule = Preconditions.checkNotNull(androidSystemServiceModule);
      return this;
    }

    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
      return this;
    }

    @Deprecated
    public Builder mapR5SupportedModule(MapR5SupportedModule mapR5SupportedModule) {
      Preconditions.checkNotNull(mapR5SupportedModule);
      return this;
    }

    @Deprecated
    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      Preconditions.checkNotNull(namedQualifiersModule);
      return this;
    }

    public Builder remoteConfigurationModule(RemoteConfigurationModule remoteConfigurationModule) {
      this.remoteConfigurationModule = Preconditions.checkNotNull(remoteConfigurationModule);
      return this;
    }

    public Builder deviceMessagingAndroidModule(
        DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      this.deviceMessagingAndroidModule = Preconditions.checkNotNull(deviceMessagingAndroidModule);
      return this;
    }

    /**
     * Only the config provider reads this module, through DCPLogModule_ProvidesConfigFactory.
     */
    public Builder dCPLogModule(DCPLogModule dCPLogModule) {
      this.dCPLogModule = Preconditions.checkNotNull(dCPLogModule);
      return this;
    }
  }
}
