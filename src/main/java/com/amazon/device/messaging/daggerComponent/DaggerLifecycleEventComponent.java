/*
 * Injects a LifecycleEventService, or a LifecycleEventHelper directly, with the application
 * context and a DCPLog. The Builder creates a default ApplicationModule and DeviceInfoModule when
 * they are unset. initialize caches the DCPLog config and printer with DoubleCheck, so all logs
 * from one component share them. Each injection creates a new DCPLog and looks up DeviceInfo and
 * the context again. The two inject methods differ only in whether a new helper is created.
 */
package com.amazon.device.messaging.daggerComponent;

import android.app.Application;
import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Config_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationFactory;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule;
import com.amazon.device.messaging.LifecycleEventHelper;
import com.amazon.device.messaging.LifecycleEventHelper_Factory;
import com.amazon.device.messaging.LifecycleEventHelper_MembersInjector;
import com.amazon.device.messaging.LifecycleEventService;
import com.amazon.device.messaging.LifecycleEventService_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLifecycleEventComponent implements LifecycleEventComponent {
  /**
   * Cached config with no module input; printerProvider reads it.
   */
  private Provider<DCPLog.Config> configProvider;

  private ApplicationModule applicationModule;

  private Provider<DCPLog.Printer> printerProvider;

  private DeviceInfoModule deviceInfoModule;

  private DaggerLifecycleEventComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LifecycleEventComponent create() {
    return new Builder().build();
  }

  /**
   * Gets the Application through the ApplicationModule proxy and asks deviceInfoModule for the
   * device info on every call.
   */
  private DeviceInfo getDeviceInfo() {
    Application application = Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method");
    return Preconditions.checkNotNull(deviceInfoModule.provideDeviceInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A new log per call; the config and printer instances are shared.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(configProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  /**
   * Used only for service injection; it creates a new helper and fills its fields.
   */
  private LifecycleEventHelper getLifecycleEventHelper() {
    return injectLifecycleEventHelper(LifecycleEventHelper_Factory.newLifecycleEventHelper());
  }

  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.configProvider = DoubleCheck.provider(DCPLog_Config_Factory.create());
    // Depends on configProvider having been assigned on the line above.
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(configProvider));
    this.deviceInfoModule = builder.deviceInfoModule;
  }

  @Override
  public void inject(LifecycleEventService service) {
    injectLifecycleEventService(service);
  }

  @Override
  public void inject(LifecycleEventHelper helper) {
    injectLifecycleEventHelper(helper);
  }

  @CanIgnoreReturnValue
  private LifecycleEventHelper injectLifecycleEventHelper(LifecycleEventHelper instance) {
    // A null context throws here, before the helper is changed.
    Context context = Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    LifecycleEventHelper_MembersInjector.injectMContext(instance, context);
    LifecycleEventHelper_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  @CanIgnoreReturnValue
  private LifecycleEventService injectLifecycleEventService(LifecycleEventService instance) {
    LifecycleEventService_MembersInjector.injectMHelper(instance, getLifecycleEventHelper());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private DeviceInfoModule deviceInfoModule;

    private Builder() {}

    /**
     * Creates defaults for any module that is still null, then builds the component.
     */
    public LifecycleEventComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      return new DaggerLifecycleEventComponent(this);
    }

    @Deprecated
    public Builder lifecycleEventModule(LifecycleEventModule lifecycleEventModule) {
      Preconditions.checkNotNull(lifecycleEventModule);
      return this;
    }

    /**
     * Null throws here at once.
     */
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
