package com.amazon.device.messaging.daggerComponent;

import android.app.Application;
import android.content.Context;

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
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection_Builder_Factory_Factory;
import com.amazon.dcp.framework.iuc.MetricNameGenerator_Factory;
import com.amazon.dcp.kcpsdk.common.XMLParser;
import com.amazon.device.messaging.TodoV1ResponseHandlerService;
import com.amazon.device.messaging.TodoV1ResponseHandlerService_MembersInjector;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTodoResponseComponent implements TodoResponseComponent {
  /**
   * Every provider field is assigned exactly once, inside `initialize`, before the constructor
   * returns, so none is null once the component exists.
   */
  private Provider<Context> providesApplicationContextProvider;

  private Provider<XMLParser> providesXMLParserProvider;

  private Provider<DCPLog.Config> providesConfigProvider;

  private Provider<DCPLog.Printer> printerProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  private Provider<DCPLog> dCPLogProvider;

  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;

  /**
   * Kept so `getDeviceInfo` can call these modules directly; they are the same instances the
   * Builder handed to the providers.
   */
  private ApplicationModule applicationModule;

  private DeviceInfoModule deviceInfoModule;

  /**
   * Only `Builder.build` reaches this constructor, and by then every module field on the builder
   * has been replaced with a default if it was null.
   */
  private DaggerTodoResponseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as `builder().build()` with no module set, so every module is a freshly constructed
   * default.
   */
  public static TodoResponseComponent create() {
    return new Builder().build();
  }

  /**
   * Returns a new factory object on every call, so each injected service gets its own. The
   * context, XML parser, log and remote config helper arrive as providers and are only resolved
   * when the factory calls `get`.
   */
  private com.amazon.device.messaging.TodoV1ItemRemoveResponseHandlerFactory
      getTodoV1ItemRemoveResponseHandlerFactory() {
    return new com.amazon.device.messaging.TodoV1ItemRemoveResponseHandlerFactory(
        providesApplicationContextProvider,
        InstrumentedURLConnection_Builder_Factory_Factory.create(),
        MetricNameGenerator_Factory.create(),
        providesXMLParserProvider,
        dCPLogProvider,
        providesRemoteConfigHelperProvider);
  }

  /**
   * The V2 factory takes only the context and log providers, sharing them with the V1 factory
   * built alongside it.
   */
  private com.amazon.device.messaging.TodoV2ItemRemoveResponseHandlerFactory
      getTodoV2ItemRemoveResponseHandlerFactory() {
    return new com.amazon.device.messaging.TodoV2ItemRemoveResponseHandlerFactory(
        providesApplicationContextProvider, dCPLogProvider);
  }

  /**
   * Resolves DeviceInfo eagerly on each call: it gets the application from `applicationModule`,
   * then calls `deviceInfoModule.provideDeviceInfo` with it. A null at either step throws
   * NullPointerException carrying the shown message.
   */
  private DeviceInfo getDeviceInfo() {
    DeviceInfoModule deviceInfoModule = this.deviceInfoModule;
    Application application =
        ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(this.applicationModule);
    Preconditions.checkNotNull(
        application, "Cannot return null from a non-@Nullable @Provides method");
    return Preconditions.checkNotNull(
        deviceInfoModule.provideDeviceInfo(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new DCPLog on each call. Config and printer come from the cached providers, so
   * repeated calls share them, while DeviceInfo is recomputed through `getDeviceInfo`.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  /**
   * Order matters here because each factory captures providers assigned earlier. The printer reads
   * the config provider; the log reads config, printer and device info; the remote config helper
   * reads the remote configuration provider, which reads the application provider. Moving a line
   * above its inputs would pass a null provider into the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.providesApplicationContextProvider =
        ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    this.providesXMLParserProvider =
        DeviceMessagingAndroidModule_ProvidesXMLParserFactory.create(
            builder.deviceMessagingAndroidModule);
    // `DoubleCheck.provider` memoizes: the first `get` calls the module and later calls return
    // that same object, so there is one config per component.
    this.providesConfigProvider =
        DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    // The printer is built from the cached config and is itself cached, so the printer and
    // `getDCPLog` always see the same config object.
    this.printerProvider =
        DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    this.providesApplicationProvider =
        ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideDeviceInfoProvider =
        DeviceInfoModule_ProvideDeviceInfoFactory.create(
            builder.deviceInfoModule, providesApplicationProvider);
    // Not wrapped in DoubleCheck, so each `get` builds a new DCPLog from the shared config and
    // printer. The handler factories therefore may each hold distinct logs.
    this.dCPLogProvider =
        DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
    this.provideRemoteConfigurationProvider =
        RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(
            builder.remoteConfigurationModule, providesApplicationProvider);
    // The helper is cached per component, and its remote configuration manager is obtained only
    // when the helper is first requested.
    this.providesRemoteConfigHelperProvider =
        DoubleCheck.provider(
            RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(
                builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));
    // Stored only for `getDeviceInfo`, which bypasses the provider chain.
    this.applicationModule = builder.applicationModule;
    this.deviceInfoModule = builder.deviceInfoModule;
  }

  /**
   * May be called repeatedly or on several services. Each call overwrites the three fields with
   * new factories and a new log.
   */
  @Override
  public void inject(TodoV1ResponseHandlerService service) {
    injectTodoV1ResponseHandlerService(service);
  }

  /**
   * Sets the V1 factory, then the V2 factory, then the log, and returns the same instance;
   * CanIgnoreReturnValue marks dropping that result as intended.
   */
  @CanIgnoreReturnValue
  private TodoV1ResponseHandlerService injectTodoV1ResponseHandlerService(
      TodoV1ResponseHandlerService instance) {
    TodoV1ResponseHandlerService_MembersInjector.injectMTodoV1ItemRemoveResponseHandlerFactory(
        instance, getTodoV1ItemRemoveResponseHandlerFactory());
    TodoV1ResponseHandlerService_MembersInjector.injectMTodoV2ItemRemoveResponseHandlerFactory(
        instance, getTodoV2ItemRemoveResponseHandlerFactory());
    TodoV1ResponseHandlerService_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  /**
   * Every setter rejects null with NullPointerException; a setter called twice keeps the last
   * module. Modules left unset are defaulted in `build`.
   */
  public static final class Builder {
    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private DCPLogModule dCPLogModule;

    private ApplicationModule applicationModule;

    private DeviceInfoModule deviceInfoModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private RemoteConfigHelperModule remoteConfigHelperModule;

    private Builder() {}

    /**
     * Defaults are created with no-argument constructors only for fields still null, so modules
     * passed in are kept. Calling `build` twice yields two components that share the same module
     * instances, because the second call finds every field already set.
     */
    public TodoResponseComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceMessagingAndroidModule == null) {
        this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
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
      return new DaggerTodoResponseComponent(this);
    }

    /** @deprecated The module is not used by this component. */
    @Deprecated
    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      // The null check still runs even though the argument is then discarded, so passing null
      // throws here.
      Preconditions.checkNotNull(androidDefaultsModule);
      return this;
    }

    /**
     * The module passed here feeds both the context and application providers and, through the
     * stored field, `getDeviceInfo`.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /** @deprecated The module is not used by this component. */
    @Deprecated
    public Builder androidSystemServiceModule(AndroidSystemServiceModule androidSystemServiceModule) {
      Preconditions.checkNotNull(androidSystemServiceModule);
      return this;
    }

    /**
     * Replaces the default DeviceInfoModule used by both the device info provider and
     * `getDeviceInfo`.
     */
    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      Preconditions.checkNotNull(deviceInfoModule);
      this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
      return this;
    }

    /** @deprecated The module is not used by this component. */
    @Deprecated
    public Builder mapR5SupportedModule(MapR5SupportedModule mapR5SupportedModule) {
      Preconditions.checkNotNull(mapR5SupportedModule);
      return this;
    }

    /** @deprecated The module is not used by this component. */
    @Deprecated
    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      Preconditions.checkNotNull(namedQualifiersModule);
      return this;
    }

    /**
     * Supplies the module behind the cached RemoteConfigHelper provider.
     */
    public Builder remoteConfigHelperModule(RemoteConfigHelperModule remoteConfigHelperModule) {
      Preconditions.checkNotNull(remoteConfigHelperModule);
      this.remoteConfigHelperModule = Preconditions.checkNotNull(remoteConfigHelperModule);
      return this;
    }

    /**
     * Supplies the module that creates the RemoteConfigurationManager fed into the helper.
     */
    public Builder remoteConfigurationModule(RemoteConfigurationModule remoteConfigurationModule) {
      Preconditions.checkNotNull(remoteConfigurationModule);
      this.remoteConfigurationModule = Preconditions.checkNotNull(remoteConfigurationModule);
      return this;
    }

    /**
     * Within this component, this module only supplies the XML parser provider.
     */
    public Builder deviceMessagingAndroidModule(
        DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      Preconditions.checkNotNull(deviceMessagingAndroidModule);
      this.deviceMessagingAndroidModule =
          Preconditions.checkNotNull(deviceMessagingAndroidModule);
      return this;
    }

    /**
     * Supplies the module behind the cached log config, which the printer and every DCPLog depend
     * on.
     */
    public Builder dCPLogModule(DCPLogModule dCPLogModule) {
      Preconditions.checkNotNull(dCPLogModule);
      this.dCPLogModule = Preconditions.checkNotNull(dCPLogModule);
      return this;
    }
  }
}
