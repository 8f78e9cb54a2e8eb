/*
 * Builds the object graph that fills an ADMMessageHandler's injected fields with a log, a
 * connection builder factory, a remote configuration manager and device info. A Builder collects
 * optional modules and substitutes a default for each one left unset. It then passes itself to the
 * private constructor, whose initialize step copies the modules and sets up memoized providers for
 * the log configuration and printer. Each inject call then assembles the handler's dependencies on
 * demand, so only the log configuration and printer are shared across injections by the same
 * component instance.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.dcp.framework.RemoteConfigurationModule_ProvideRemoteConfigurationFactory;
import com.amazon.dcp.framework.daggermodules.AndroidDefaultsModule;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationFactory;
import com.amazon.dcp.framework.daggermodules.DCPLogModule;
import com.amazon.dcp.framework.daggermodules.DCPLogModule_ProvidesConfigFactory;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule;
import com.amazon.dcp.framework.daggermodules.NamedQualifiersModule;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.device.messaging.ADMMessageHandler;
import com.amazon.device.messaging.ADMMessageHandler_MembersInjector;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerADMMessageHandlerComponent implements ADMMessageHandlerComponent {
  /**
   * Memoized by DoubleCheck, so every DCPLog built by this component reuses one Config instance.
   */
  private Provider<DCPLog.Config> providesConfigProvider;

  /**
   * Also memoized, and built from the Config provider, so the printer and every log here share the
   * same Config.
   */
  private Provider<DCPLog.Printer> printerProvider;

  private ApplicationModule applicationModule;

  private DeviceInfoModule deviceInfoModule;

  private RemoteConfigurationModule remoteConfigurationModule;

  private DaggerADMMessageHandlerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ADMMessageHandlerComponent create() {
    return builder().build();
  }

  /**
   * Each call returns a new DCPLog; only its Config and Printer are shared, while DeviceInfo is
   * fetched afresh through getDeviceInfo.
   */
  private DCPLog getDCPLog() {
    return
        new DCPLog(
            providesConfigProvider.get(),
            printerProvider.get(),
            getDeviceInfo());
  }

  /**
   * Not cached: every call asks deviceInfoModule again, passing the Application from
   * applicationModule; a null from either step makes checkNotNull throw a NullPointerException
   * with the given message instead of injecting null.
   */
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
   * Same unscoped pattern as getDeviceInfo: the module is asked for a manager on each call and is
   * given the Application, and a null result at either step fails with a NullPointerException.
   */
  private RemoteConfigurationManager getRemoteConfigurationManager() {
    return
        Preconditions.checkNotNull(
            RemoteConfigurationModule_ProvideRemoteConfigurationFactory.proxyProvideRemoteConfiguration(
                remoteConfigurationModule,
                Preconditions.checkNotNull(
                    ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must run before printerProvider is set, because the printer factory captures this field's
    // current value; swapping the two would hand it null.
    this.providesConfigProvider =
        DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));

    this.printerProvider =
        DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));

    // Modules are stored directly rather than wrapped in providers because the get methods above
    // call them at injection time.
    this.applicationModule = builder.applicationModule;

    this.deviceInfoModule = builder.deviceInfoModule;

    this.remoteConfigurationModule = builder.remoteConfigurationModule;

  }

  @Override
  public void inject(ADMMessageHandler admMessageHandler) {
    injectADMMessageHandler(admMessageHandler);
  }

  @CanIgnoreReturnValue
  private ADMMessageHandler injectADMMessageHandler(ADMMessageHandler instance) {
    // Because getDCPLog also calls getDeviceInfo, provideDeviceInfo runs twice per injection; the
    // log and mDeviceInfo see the same object only if the module returns one.
    ADMMessageHandler_MembersInjector.injectMLog(instance, getDCPLog());
    // A fresh factory is created for every injected handler; nothing in this component caches it.
    ADMMessageHandler_MembersInjector.injectMConnectionBuilderFactory(
        instance, new InstrumentedURLConnection.Builder.Factory());
    ADMMessageHandler_MembersInjector.injectMConfigurationManager(instance,
        getRemoteConfigurationManager());
    ADMMessageHandler_MembersInjector.injectMDeviceInfo(instance, getDeviceInfo());
    return instance;
  }

  public static final class Builder {
    private DCPLogModule dCPLogModule;

    private ApplicationModule applicationModule;

    private DeviceInfoModule deviceInfoModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private Builder() {
    }

    /**
     * Any module not supplied through a setter is created here with its no-argument constructor.
     * Building twice from one Builder reuses those module instances, but each component gets its
     * own memoized Config and Printer.
     */
    public ADMMessageHandlerComponent build() {
      if (dCPLogModule == null) {
        this.dCPLogModule = new DCPLogModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      if (remoteConfigurationModule == null) {
        this.remoteConfigurationModule = new RemoteConfigurationModule();
      }
      return new DaggerADMMessageHandlerComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      Preconditions.checkNotNull(androidDefaultsModule);
      return this;
    }

    /**
     * Setters reject null with a NullPointerException and return the builder, so calls can be
     * chained before build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder androidSystemServiceModule(
        AndroidSystemServiceModule androidSystemServiceModule) {
      Preconditions.checkNotNull(androidSystemServiceModule);
      return this;
    }

    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder mapR5SupportedModule(MapR5SupportedModule mapR5SupportedModule) {
      Preconditions.checkNotNull(mapR5SupportedModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      Preconditions.checkNotNull(namedQualifiersModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder remoteConfigHelperModule(RemoteConfigHelperModule remoteConfigHelperModule) {
      Preconditions.checkNotNull(remoteConfigHelperModule);
      return this;
    }

    public Builder remoteConfigurationModule(
        RemoteConfigurationModule remoteConfigurationModule) {
      this.remoteConfigurationModule = Preconditions.checkNotNull(remoteConfigurationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder deviceMessagingAndroidModule(
        DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      Preconditions.checkNotNull(deviceMessagingAndroidModule);
      return this;
    }

    public Builder dCPLogModule(DCPLogModule dCPLogModule) {
      this.dCPLogModule = Preconditions.checkNotNull(dCPLogModule);
      return this;
    }
  }
}
