/*
 * Gives a MessagingConnectivityService a CommunicationManager, which DeviceMessagingAndroidModule
 * makes from the Application returned by ApplicationModule. No providers or caches are set up, so
 * each inject call asks the modules again and may hand out a different manager. The Builder
 * creates default modules when none are given.
 */
package com.amazon.device.messaging.daggerComponent;

import amazon.communication.CommunicationManager;

import android.app.Application;

import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationFactory;
import com.amazon.device.messaging.MessagingConnectivityService;
import com.amazon.device.messaging.MessagingConnectivityService_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

public final class DaggerMessagingConnectivityServiceComponent implements MessagingConnectivityServiceComponent {
  /**
   * Read directly by getCommunicationManager on each injection.
   */
  private ApplicationModule applicationModule;

  private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

  private DaggerMessagingConnectivityServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MessagingConnectivityServiceComponent create() {
    return new Builder().build();
  }

  /**
   * Fetches the Application and then the manager; a null from either module method throws instead
   * of being injected.
   */
  private CommunicationManager getCommunicationManager() {
    Application application = Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method");
    return Preconditions.checkNotNull(deviceMessagingAndroidModule.providesCommunicationManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  private void initialize(final Builder builder) {
    // Only copies the module references; no objects are created until inject is called.
    this.applicationModule = builder.applicationModule;
    this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;
  }

  @Override
  public void inject(MessagingConnectivityService messagingConnectivityService) {
    // Sets the field on the given service; the service is not replaced.
    injectMessagingConnectivityService(messagingConnectivityService);
  }

  @CanIgnoreReturnValue
  private MessagingConnectivityService injectMessagingConnectivityService(
      MessagingConnectivityService instance) {
    // A new lookup runs for every injection.
    MessagingConnectivityService_MembersInjector.injectMCommunicationManager(instance, getCommunicationManager());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private Builder() {}

    /**
     * Creates a default for each unset module, so create() works without any setup.
     */
    public MessagingConnectivityServiceComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceMessagingAndroidModule == null) {
        this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
      }
      return new DaggerMessagingConnectivityServiceComponent(this);
    }

    public Builder deviceMessagingAndroidModule(
        DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      // Null throws immediately, and any module set earlier is replaced.
      this.deviceMessagingAndroidModule = Preconditions.checkNotNull(deviceMessagingAndroidModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
