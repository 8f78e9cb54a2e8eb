/*
 * Builds and wires the objects needed by the redirected phone-home path. The Builder collects
 * module instances and creates a default one for any module left unset. The constructor then runs
 * initialize, which chains Dagger providers. Providers wrapped by DoubleCheck are memoized, so
 * each component holds one config, printer, package-name string, RemoteConfigHelper and metrics
 * reporter. The private get methods call module methods again on every call instead of caching.
 * Injecting a RedirectedPhoneHomeMessagesDispatcher also builds and fully injects a new
 * TPHClientsResolver and PhoneHomeDispatcher.
 */
package com.amazon.device.messaging.daggerComponent;

import amazon.content.pm.AmazonPackageManager;

import android.app.Application;
import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.dcp.framework.RemoteConfigurationModule_ProvideRemoteConfigurationFactory;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.TrustedPackageManager;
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
import com.amazon.dcp.framework.daggermodules.NamedQualifiersModule_ProvidesStringFactory;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.device.messaging.push.PhoneHomeDispatcher;
import com.amazon.device.messaging.push.PhoneHomeDispatcher_Factory;
import com.amazon.device.messaging.push.PhoneHomeDispatcher_MembersInjector;
import com.amazon.device.messaging.push.RedirectedPhoneHomeMessagesDispatcher;
import com.amazon.device.messaging.push.RedirectedPhoneHomeMessagesDispatcher_MembersInjector;
import com.amazon.device.messaging.push.TPHClientsResolver;
import com.amazon.device.messaging.push.TPHClientsResolver_Factory;
import com.amazon.device.messaging.push.TPHClientsResolver_MembersInjector;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTPHComponent implements TPHComponent {
  /**
   * Kept as a field because the private get methods and injectPhoneHomeDispatcher call its provide
   * methods directly instead of going through a provider.
   */
  private ApplicationModule applicationModule;

  /**
   * Memoized, so the printer, every DCPLog and every WakefulIntentSender built by this component
   * share one config instance.
   */
  private Provider<DCPLog.Config> providesConfigProvider;

  private Provider<DCPLog.Printer> printerProvider;

  /**
   * Not memoized; it only feeds providesStringProvider and the metrics reporter provider, which
   * are memoized themselves.
   */
  private Provider<Context> providesApplicationContextProvider;

  private Provider<Application> providesApplicationProvider;

  /**
   * Not memoized and read only by providesRemoteConfigHelperProvider;
   * getRemoteConfigurationManager calls the module directly instead of using it.
   */
  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Creates a new DCPLog on each get, but its only consumer is the memoized metrics reporter
   * provider, so it is asked once.
   */
  private Provider<DCPLog> dCPLogProvider;

  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

  /**
   * Memoized string that is injected as the package name into TrustedPackageManager,
   * TPHClientsResolver and PhoneHomeDispatcher, so all three receive the same value.
   */
  private Provider<String> providesStringProvider;

  /**
   * These module fields are copied from the Builder in initialize; build has already replaced any
   * null, so they are never null here.
   */
  private DeviceInfoModule deviceInfoModule;

  private AndroidDefaultsModule androidDefaultsModule;

  private RemoteConfigurationModule remoteConfigurationModule;

  private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

  private MapR5SupportedModule mapR5SupportedModule;

  /**
   * Private, so only Builder.build reaches it, after every module has been given a non-null value.
   */
  private DaggerTPHComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no modules set, so every module is the default-constructed one.
   */
  public static TPHComponent create() {
    return new Builder().build();
  }

  /**
   * Asks applicationModule for the Application and passes it to deviceInfoModule on every call. A
   * null from either provide method throws NullPointerException with the given message instead of
   * passing null on.
   */
  private DeviceInfo getDeviceInfo() {
    return Preconditions.checkNotNull(deviceInfoModule.provideDeviceInfo(Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new DCPLog on each call, but the config and printer inside it come from the memoized
   * providers.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(
        providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  /**
   * Uses the application context rather than the Application used by getDeviceInfo.
   */
  private AmazonPackageManager getAmazonPackageManager() {
    return Preconditions.checkNotNull(androidDefaultsModule.providesAmazonPackageManager(Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call creates a new TrustedPackageManager and a fresh AmazonPackageManager, paired with
   * the shared package-name string.
   */
  private TrustedPackageManager getTrustedPackageManager() {
    return new TrustedPackageManager(providesStringProvider.get(),
        getAmazonPackageManager());
  }

  /**
   * Calls the module with the Application directly, so each call may get a separate manager from
   * the one reached through provideRemoteConfigurationProvider.
   */
  private RemoteConfigurationManager getRemoteConfigurationManager() {
    return Preconditions.checkNotNull(RemoteConfigurationModule_ProvideRemoteConfigurationFactory.proxyProvideRemoteConfiguration(remoteConfigurationModule, Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new resolver through its factory and then fills its fields, so the result is fully
   * injected like one passed to inject.
   */
  private TPHClientsResolver getTPHClientsResolver() {
    return injectTPHClientsResolver(TPHClientsResolver_Factory.newTPHClientsResolver());
  }

  private MAPAccountManager getMAPAccountManager() {
    return Preconditions.checkNotNull(mapR5SupportedModule.providesMAPAccountManager(Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a new DCPLog and SystemWrapper, with a power manager wrapper taken from the
   * same module. The config, RemoteConfigHelper and metrics reporter come from memoized providers.
   */
  private WakefulIntentSender getWakefulIntentSender() {
    return Preconditions.checkNotNull(deviceMessagingAndroidModule.providesWakefulIntentSender(getDCPLog(), Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(deviceMessagingAndroidModule.providesPowerManagerWrapper(), "Cannot return null from a non-@Nullable @Provides method"), new SystemWrapper(), providesConfigProvider.get(), providesRemoteConfigHelperProvider.get(), providesMinervaMetricsReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private PhoneHomeDispatcher getPhoneHomeDispatcher() {
    return injectPhoneHomeDispatcher(PhoneHomeDispatcher_Factory.newPhoneHomeDispatcher());
  }

  /**
   * Order matters because each factory captures the provider field's value at the time create is
   * called. For example, printerProvider must follow providesConfigProvider, and the metrics
   * reporter must follow dCPLogProvider, or the factory would capture null.
   */
  private void initialize(final Builder builder) {
    this.providesConfigProvider = DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    this.applicationModule = builder.applicationModule;
    this.deviceInfoModule = builder.deviceInfoModule;
    this.providesApplicationContextProvider = ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    // The string depends on the unmemoized context provider, but DoubleCheck calls it only on the
    // first get.
    this.providesStringProvider = DoubleCheck.provider(NamedQualifiersModule_ProvidesStringFactory.create(builder.namedQualifiersModule, providesApplicationContextProvider));
    this.androidDefaultsModule = builder.androidDefaultsModule;
    this.remoteConfigurationModule = builder.remoteConfigurationModule;
    this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;
    this.mapR5SupportedModule = builder.mapR5SupportedModule;
    this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideRemoteConfigurationProvider = RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(builder.remoteConfigurationModule, providesApplicationProvider);
    // remoteConfigHelperModule is read only here, which is why the component has no field for it.
    this.providesRemoteConfigHelperProvider = DoubleCheck.provider(RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));
    this.provideDeviceInfoProvider = DeviceInfoModule_ProvideDeviceInfoFactory.create(builder.deviceInfoModule, providesApplicationProvider);
    this.dCPLogProvider = DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
    // Memoized, so the reporter and the DCPLog it is given are built once, on the first get, and
    // reused by every WakefulIntentSender.
    this.providesMinervaMetricsReporterProvider = DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(builder.deviceMessagingAndroidModule, providesApplicationContextProvider, dCPLogProvider));
  }

  /**
   * Fills the fields of an instance that already exists; nothing here constructs the dispatcher
   * itself.
   */
  @Override
  public void inject(RedirectedPhoneHomeMessagesDispatcher redirectedPhoneHomeMessagesDispatcher) {
    injectRedirectedPhoneHomeMessagesDispatcher(redirectedPhoneHomeMessagesDispatcher);
  }

  @Override
  public void inject(TPHClientsResolver tphClientsResolver) {
    injectTPHClientsResolver(tphClientsResolver);
  }

  @Override
  public void inject(PhoneHomeDispatcher phoneHomeDispatcher) {
    injectPhoneHomeDispatcher(phoneHomeDispatcher);
  }

  /**
   * Each call supplies newly built package, configuration and device-info objects. Settings come
   * from the SettingsCache singleton, and the package name comes from the shared memoized string.
   * Returns the same instance it was given.
   */
  @CanIgnoreReturnValue
  private TPHClientsResolver injectTPHClientsResolver(TPHClientsResolver instance) {
    TPHClientsResolver_MembersInjector.injectMTrustedPackageManager(instance, getTrustedPackageManager());
    TPHClientsResolver_MembersInjector.injectMConfigurationManager(instance, getRemoteConfigurationManager());
    TPHClientsResolver_MembersInjector.injectMSettings(instance, SettingsCache.getInstance());
    TPHClientsResolver_MembersInjector.injectMDeviceInfo(instance, getDeviceInfo());
    TPHClientsResolver_MembersInjector.injectMPackageName(instance, providesStringProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PhoneHomeDispatcher injectPhoneHomeDispatcher(PhoneHomeDispatcher instance) {
    // The intent action is read straight from deviceMessagingAndroidModule on every injection; it
    // is separate from the package-name string that comes from NamedQualifiersModule.
    PhoneHomeDispatcher_MembersInjector.injectMPhoneHomeIntentAction(instance, Preconditions.checkNotNull(deviceMessagingAndroidModule.providesString(), "Cannot return null from a non-@Nullable @Provides method"));
    PhoneHomeDispatcher_MembersInjector.injectMPackageName(instance, providesStringProvider.get());
    PhoneHomeDispatcher_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method"));
    PhoneHomeDispatcher_MembersInjector.injectMAccountManager(instance, getMAPAccountManager());
    // Builds a new WakefulIntentSender, and with it a new DCPLog, for each dispatcher injected.
    PhoneHomeDispatcher_MembersInjector.injectMSender(instance, getWakefulIntentSender());
    PhoneHomeDispatcher_MembersInjector.injectMConfigurationManager(instance, getRemoteConfigurationManager());
    PhoneHomeDispatcher_MembersInjector.injectMSettings(instance, SettingsCache.getInstance());
    return instance;
  }

  /**
   * One call fans out: it builds a DCPLog, a resolver with its five fields, and a dispatcher with
   * its seven fields. These nested objects are new for every dispatcher injected.
   */
  @CanIgnoreReturnValue
  private RedirectedPhoneHomeMessagesDispatcher injectRedirectedPhoneHomeMessagesDispatcher(RedirectedPhoneHomeMessagesDispatcher instance) {
    RedirectedPhoneHomeMessagesDispatcher_MembersInjector.injectMLog(instance, getDCPLog());
    RedirectedPhoneHomeMessagesDispatcher_MembersInjector.injectMClientsResolver(instance, getTPHClientsResolver());
    RedirectedPhoneHomeMessagesDispatcher_MembersInjector.injectMPhoneHomeDispatcher(instance, getPhoneHomeDispatcher());
    return instance;
  }

  /**
   * Each setter rejects null right away with NullPointerException. Modules that are never set get
   * default instances in build.
   */
  public static final class Builder {
    private DCPLogModule dCPLogModule;

    private ApplicationModule applicationModule;

    private DeviceInfoModule deviceInfoModule;

    private NamedQualifiersModule namedQualifiersModule;

    private AndroidDefaultsModule androidDefaultsModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private RemoteConfigHelperModule remoteConfigHelperModule;

    /**
     * Private, so instances come only from DaggerTPHComponent.builder().
     */
    private Builder() {
    }

    /**
     * The defaults are stored on the Builder itself. Calling build twice on one Builder therefore
     * gives two components that share the same module instances.
     */
    public TPHComponent build() {
      if (dCPLogModule == null) {
        this.dCPLogModule = new DCPLogModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      if (namedQualifiersModule == null) {
        this.namedQualifiersModule = new NamedQualifiersModule();
      }
      if (androidDefaultsModule == null) {
        this.androidDefaultsModule = new AndroidDefaultsModule();
      }
      if (remoteConfigurationModule == null) {
        this.remoteConfigurationModule = new RemoteConfigurationModule();
      }
      if (deviceMessagingAndroidModule == null) {
        this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
      }
      if (mapR5SupportedModule == null) {
        this.mapR5SupportedModule = new MapR5SupportedModule();
      }
      if (remoteConfigHelperModule == null) {
        this.remoteConfigHelperModule = new RemoteConfigHelperModule();
      }
      return new DaggerTPHComponent(this);
    }

    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      this.androidDefaultsModule = Preconditions.checkNotNull(androidDefaultsModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Checks the argument for null and then discards it; the component never uses this module.
     */
    @Deprecated
    public Builder androidSystemServiceModule(AndroidSystemServiceModule androidSystemServiceModule) {
      Preconditions.checkNotNull(androidSystemServiceModule);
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

    public Builder remoteConfigHelperModule(RemoteConfigHelperModule remoteConfigHelperModule) {
      this.remoteConfigHelperModule = Preconditions.checkNotNull(remoteConfigHelperModule);
      return this;
    }

    public Builder remoteConfigurationModule(RemoteConfigurationModule remoteConfigurationModule) {
      this.remoteConfigurationModule = Preconditions.checkNotNull(remoteConfigurationModule);
      return this;
    }

    public Builder deviceMessagingAndroidModule(DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      this.deviceMessagingAndroidModule = Preconditions.checkNotNull(deviceMessagingAndroidModule);
      return this;
    }

    public Builder dCPLogModule(DCPLogModule dCPLogModule) {
      this.dCPLogModule = Preconditions.checkNotNull(dCPLogModule);
      return this;
    }
  }
}
