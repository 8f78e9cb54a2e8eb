/*
 * Builds the object graph that fills a CloudMessagingService's injected fields: application
 * context, communication manager, object mapper, metrics reporter, service status, message handler
 * lock and log. The Builder supplies default application, device messaging and device info modules
 * when none are set. initialize then wires providers from those modules, memoizing the log Config
 * and Printer, the metrics reporter and the service status. Those memoized objects are shared by
 * every service this component injects, while the other dependencies are requested from their
 * modules again on each injection.
 */
package com.amazon.device.messaging.daggerComponent;

import amazon.communication.CommunicationManager;

import android.app.Application;
import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Config_Factory;
import com.amazon.dcp.framework.DCPLog_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationContextFactory;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationFactory;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule_ProvideDeviceInfoFactory;
import com.amazon.device.messaging.CloudMessagingService;
import com.amazon.device.messaging.CloudMessagingServiceStatus;
import com.amazon.device.messaging.CloudMessagingService_MembersInjector;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCloudMessagingServiceComponent implements CloudMessagingServiceComponent {
  /**
   * Unscoped and used only as an input to the metrics reporter factory; injection fetches the
   * context straight from applicationModule.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * Created without a module argument, unlike the ADM handler component, and memoized so all logs
   * here share one Config.
   */
  private Provider<DCPLog.Config> configProvider;

  private Provider<DCPLog.Printer> printerProvider;

  private ApplicationModule applicationModule;

  private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

  private DeviceInfoModule deviceInfoModule;

  private Provider<Application> providesApplicationProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Unscoped, so each get() makes a new DCPLog; only the memoized metrics reporter consumes it,
   * while the log injected into the service comes from getDCPLog, so the two are separate
   * instances.
   */
  private Provider<DCPLog> dCPLogProvider;

  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

  /**
   * Memoized, so every CloudMessagingService injected by this component receives the same status
   * object.
   */
  private Provider<CloudMessagingServiceStatus> providesCloudMessagingServiceStatusProvider;

  private DaggerCloudMessagingServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static CloudMessagingServiceComponent create() {
    return builder().build();
  }

  /**
   * Builds a new log on each call from the shared Config and Printer, plus a DeviceInfo fetched on
   * the spot.
   */
  private DCPLog getDCPLog() {
    return
        new DCPLog(
            configProvider.get(),
            printerProvider.get(),
            getDeviceInfo());
  }

  private DeviceInfo getDeviceInfo() {
    return
        Preconditions.checkNotNull(
            deviceInfoModule.provideDeviceInfo(
                Preconditions.checkNotNull(
                    ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Asks deviceMessagingAndroidModule for a manager on every call and passes it the Application; a
   * null from either step throws a NullPointerException.
   */
  private CommunicationManager getCommunicationManager() {
    return
        Preconditions.checkNotNull(
            deviceMessagingAndroidModule.providesCommunicationManager(
                Preconditions.checkNotNull(
                    ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These two fields must be set before inject runs, since getCommunicationManager and the
    // direct module calls in injectCloudMessagingService read them; the providers below take
    // builder.* instead, which are the same objects.
    this.applicationModule = builder.applicationModule;

    this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;

    this.providesApplicationContextProvider =
        ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);

    // Set before printerProvider and dCPLogProvider because both factories capture this field's
    // value when they are created.
    this.configProvider = DoubleCheck.provider(DCPLog_Config_Factory.create());

    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(configProvider));

    this.providesApplicationProvider =
        ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);

    // Needs providesApplicationProvider, assigned just above, for the same capture reason.
    this.provideDeviceInfoProvider =
        DeviceInfoModule_ProvideDeviceInfoFactory.create(
            builder.deviceInfoModule, providesApplicationProvider);

    this.dCPLogProvider =
        DCPLog_Factory.create(
            configProvider, printerProvider, provideDeviceInfoProvider);

    this.providesMinervaMetricsReporterProvider =
        DoubleCheck.provider(
            DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(
                builder.deviceMessagingAndroidModule,
                providesApplicationContextProvider,
                dCPLogProvider));

    this.providesCloudMessagingServiceStatusProvider =
        DoubleCheck.provider(
            DeviceMessagingAndroidModule_ProvidesCloudMessagingServiceStatusFactory.create(
                builder.deviceMessagingAndroidModule));

    // Can come last because nothing in initialize reads it; only getDeviceInfo uses it, at
    // injection time.
    this.deviceInfoModule = builder.deviceInfoModule;
  }

  @Override
  public void inject(CloudMessagingService cloudMessagingService) {
    injectCloudMessagingService(cloudMessagingService);
  }

  @CanIgnoreReturnValue
  private CloudMessagingService injectCloudMessagingService(CloudMessagingService instance) {
    // The context comes from a direct module call rather than from
    // providesApplicationContextProvider, with the usual null check.
    CloudMessagingService_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"));
    CloudMessagingService_MembersInjector.injectMCommunicationManager(instance,
        getCommunicationManager());
    CloudMessagingService_MembersInjector.injectMObjectMapper(
        instance,
        Preconditions.checkNotNull(
            deviceMessagingAndroidModule.providesObjectMapper(),
            "Cannot return null from a non-@Nullable @Provides method"));
    CloudMessagingService_MembersInjector.injectMMinervaMetricsReporter(instance,
        providesMinervaMetricsReporterProvider.get());
    CloudMessagingService_MembersInjector.injectMStatus(instance,
        providesCloudMessagingServiceStatusProvider.get());
    // The module is asked for the lock on each injection; whether two injected services share one
    // lock depends on what providesMessageHandlerLock returns.
    CloudMessagingService_MembersInjector.injectMMessageHandlerLock(
        instance,
        Preconditions.checkNotNull(
            deviceMessagingAndroidModule.providesMessageHandlerLock(),
            "Cannot return null from a non-@Nullable @Provides method"));
    CloudMessagingService_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private DeviceInfoModule deviceInfoModule;

    private Builder() {
    }

    /**
     * Defaults are created only for unset modules, so modules passed through setters are kept.
     * Building twice from the same Builder reuses the modules but gives each component its own
     * memoized reporter and status.
     */
    public CloudMessagingServiceComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceMessagingAndroidModule == null) {
        this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      return new DaggerCloudMessagingServiceComponent(this);
    }

    public Builder deviceMessagingAndroidModule(
        DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      this.deviceMessagingAndroidModule =
          Preconditions.checkNotNull(deviceMessagingAndroidModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
      return this;
    }
  }
}
