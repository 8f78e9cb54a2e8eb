/*
 * Supplies an EspressoShotBootService with a LifecycleEventHelper that holds the application
 * context and a DCPLog. The Builder creates a default ApplicationModule and DeviceInfoModule when
 * none were given. initialize sets up DoubleCheck-cached providers for the log config and printer,
 * so every DCPLog from one component shares them. Each injection builds a new helper and a new
 * DCPLog, and looks up the context and DeviceInfo again. A module method that returns null makes
 * Preconditions.checkNotNull throw.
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
import com.amazon.device.messaging.EspressoShotBootService;
import com.amazon.device.messaging.EspressoShotBootService_MembersInjector;
import com.amazon.device.messaging.LifecycleEventHelper;
import com.amazon.device.messaging.LifecycleEventHelper_Factory;
import com.amazon.device.messaging.LifecycleEventHelper_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEspressoShotBootComponent implements EspressoShotBootComponent {
  /**
   * Built by DCPLog_Config_Factory with no module input, then cached.
   */
  private Provider<DCPLog.Config> configProvider;

  private ApplicationModule applicationModule;

  private Provider<DCPLog.Printer> printerProvider;

  private DeviceInfoModule deviceInfoModule;

  private DaggerEspressoShotBootComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static EspressoShotBootComponent create() {
    return new Builder().build();
  }

  /**
   * Gets the Application through the ApplicationModule proxy, then asks deviceInfoModule for the
   * device info; both steps run on every call.
   */
  private DeviceInfo getDeviceInfo() {
    Application application = Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method");
    return Preconditions.checkNotNull(deviceInfoModule.provideDeviceInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new log on each call, with the shared cached config and printer and freshly
   * looked-up device info.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(configProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  /**
   * Creates the helper and then fills its context and log fields through
   * injectLifecycleEventHelper.
   */
  private LifecycleEventHelper getLifecycleEventHelper() {
    return injectLifecycleEventHelper(LifecycleEventHelper_Factory.newLifecycleEventHelper());
  }

  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    // Must be assigned before printerProvider, which captures this provider when it is created.
    this.configProvider = DoubleCheck.provider(DCPLog_Config_Factory.create());
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(configProvider));
    this.deviceInfoModule = builder.deviceInfoModule;
  }

  @Override
  public void inject(EspressoShotBootService espressoShotBootService) {
    // Sets the fields of the given service; the service itself is not replaced.
    injectEspressoShotBootService(espressoShotBootService);
  }

  @CanIgnoreReturnValue
  private LifecycleEventHelper injectLifecycleEventHelper(LifecycleEventHelper instance) {
    // The context is looked up again for each helper, and a null from the module throws before any
    // field is set.
    Context context = Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    LifecycleEventHelper_MembersInjector.injectMContext(instance, context);
    LifecycleEventHelper_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  @CanIgnoreReturnValue
  private EspressoShotBootService injectEspressoShotBootService(
      EspressoShotBootService instance) {
    // Every service injection gets its own new helper.
    EspressoShotBootService_MembersInjector.injectMHelper(instance, getLifecycleEventHelper());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private DeviceInfoModule deviceInfoModule;

    private Builder() {}

    /**
     * Fills in the default modules and then builds the component; it never fails because a module
     * is missing.
     */
    public EspressoShotBootComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      return new DaggerEspressoShotBootComponent(this);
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
