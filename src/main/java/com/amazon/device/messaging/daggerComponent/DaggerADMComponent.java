/*
 * Wires the messaging service's object graph with Dagger. A Builder collects module instances and
 * fills in a default for any that was not set. The constructor then runs initialize once, which
 * connects a chain of Provider objects in dependency order. The public inject methods fill the
 * fields of ADMRegistrationProvider and its OpenHelper by calling private getters that build fresh
 * objects directly; shared instances come from DoubleCheck-wrapped providers. A DelegateFactory
 * placeholder lets PlatformHelper and AndroidUserHelper depend on each other, and it must be
 * pointed at the real provider before anything calls get on it.
 */
package com.amazon.device.messaging.daggerComponent;

import amazon.os.AmazonUserManager;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.dcp.framework.RemoteConfigurationModule_ProvideRemoteConfigurationFactory;
import com.amazon.dcp.framework.SystemWrapper_Factory;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.dcp.framework.UserHandleExtensions_Factory;
import com.amazon.dcp.framework.daggermodules.AndroidDefaultsModule;
import com.amazon.dcp.framework.daggermodules.AndroidDefaultsModule_ProvidesContentResolverFactory;
import com.amazon.dcp.framework.daggermodules.AndroidDefaultsModule_ProvidesPackageManagerFactory;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule_ProvidesUserManagerFactory;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationContextFactory;
import com.amazon.dcp.framework.daggermodules.ApplicationModule_ProvidesApplicationFactory;
import com.amazon.dcp.framework.daggermodules.DCPLogModule;
import com.amazon.dcp.framework.daggermodules.DCPLogModule_ProvidesConfigFactory;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule_ProvideDeviceInfoFactory;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule_ProvidesMAPAccountManagerFactory;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule_ProvidesMultipleAccountManagerFactory;
import com.amazon.dcp.framework.daggermodules.NamedQualifiersModule;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor_Factory_Factory;
import com.amazon.device.messaging.ADMClientCapabilities;
import com.amazon.device.messaging.ADMClientCapabilities_Factory_Factory;
import com.amazon.device.messaging.ADMDispatcherFactory;
import com.amazon.device.messaging.ADMDispatcherFactory_Factory;
import com.amazon.device.messaging.ADMIntentSenderFactory;
import com.amazon.device.messaging.ADMIntentSenderFactory_Factory;
import com.amazon.device.messaging.ADMRegistrant;
import com.amazon.device.messaging.ADMRegistrant_Factory_Factory;
import com.amazon.device.messaging.ADMRegistrar;
import com.amazon.device.messaging.ADMRegistrationProvider;
import com.amazon.device.messaging.ADMRegistrationProvider_MembersInjector;
import com.amazon.device.messaging.ADMRegistrationProvider_OpenHelper_MembersInjector;
import com.amazon.device.messaging.AndroidUserHelper;
import com.amazon.device.messaging.AndroidUserHelper_Factory;
import com.amazon.device.messaging.AndroidUserHelper_MembersInjector;
import com.amazon.device.messaging.AppNotificationDispatcherFactory;
import com.amazon.device.messaging.AppNotificationDispatcherFactory_Factory;
import com.amazon.device.messaging.BinderDispatcher;
import com.amazon.device.messaging.BinderDispatcher_Factory_Factory;
import com.amazon.device.messaging.FireOSPowerSupportWrapper;
import com.amazon.device.messaging.FireOSPowerSupportWrapper_Factory;
import com.amazon.device.messaging.IdentityWrapper;
import com.amazon.device.messaging.IdentityWrapper_Factory;
import com.amazon.device.messaging.LegacyADMDispatcherFactory;
import com.amazon.device.messaging.LegacyADMDispatcherFactory_Factory;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.LegacyV2Dispatcher_Factory_Factory;
import com.amazon.device.messaging.ManifestChecker;
import com.amazon.device.messaging.PowerSupportWrapper;
import com.amazon.device.messaging.PriorityMessagingHelper;
import com.amazon.device.messaging.PriorityMessagingHelper_Factory;
import com.amazon.device.messaging.RegistrationRPCFactory;
import com.amazon.device.messaging.RegistrationRPCFactory_Factory;
import com.amazon.device.messaging.V1Dispatcher;
import com.amazon.device.messaging.V1Dispatcher_Factory_Factory;
import com.amazon.device.messaging.V2Dispatcher_Factory_Factory;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.device.messaging.util.AndroidInternalHelper;
import com.amazon.device.messaging.util.AndroidInternalHelper_Factory;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.GcmHelper_Factory;
import com.amazon.device.messaging.util.PlatformHelper;
import com.amazon.device.messaging.util.PlatformHelper_Factory;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MultipleAccountManager;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.android.c2dm.GCMIntentSenderFactory;
import com.google.android.c2dm.GCMIntentSenderFactory_Factory;
import com.google.android.c2dm.SenderTransmogrifier;
import com.google.android.c2dm.SenderTransmogrifier_Factory_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance holds one graph: each DoubleCheck-wrapped provider caches its object for the life
 * of this component, so a second component built from another Builder gets its own copies of those
 * objects.
 */
public final class DaggerADMComponent implements ADMComponent {
  /**
   * Module references copied from the Builder in initialize; the private getters call these
   * modules directly instead of going through a provider.
   */
  private ApplicationModule applicationModule;
  private AndroidDefaultsModule androidDefaultsModule;
  /**
   * Holds the logging configuration; it is DoubleCheck-wrapped, so every DCPLog and Printer built
   * here shares one config object.
   */
  private Provider<DCPLog.Config> providesConfigProvider;
  private Provider<Context> providesApplicationContextProvider;
  private Provider<Application> providesApplicationProvider;
  private Provider<DeviceInfo> provideDeviceInfoProvider;
  /**
   * Not wrapped in DoubleCheck, so it caches nothing; anything holding this provider gets a new
   * DCPLog from each get.
   */
  private Provider<DCPLog> dCPLogProvider;
  private Provider<AmazonUserManager> providesUserManagerProvider;
  private Provider<V1Dispatcher.Factory> v1DispatcherFactoryProvider;
  private Provider<MAPAccountManager> providesMAPAccountManagerProvider;
  private Provider<PackageManager> providesPackageManagerProvider;
  private Provider<MultipleAccountManager> providesMultipleAccountManagerProvider;
  private Provider<AndroidUserHelper> androidUserHelperProvider;
  private Provider<ADMRegistrant.Factory> aDMRegistrantFactoryProvider;
  private Provider<String> providePathProvider;
  private Provider<SenderTransmogrifier.Factory> senderTransmogrifierFactoryProvider;
  private Provider<PowerManagerWrapper> providesPowerManagerWrapperProvider;
  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;
  private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;
  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;
  private Provider<WakefulIntentSender> providesWakefulIntentSenderProvider;
  private Provider<GCMIntentSenderFactory> gCMIntentSenderFactoryProvider;
  private Provider<GcmHelper> gcmHelperProvider;
  private Provider<IdentityWrapper> identityWrapperProvider;
  private Provider<ContentResolver> providesContentResolverProvider;
  private Provider<RegistrationRPCFactory> registrationRPCFactoryProvider;
  private Provider<ManifestChecker.Builder> providesManifestCheckerBuilderProvider;
  private Provider<ADMRegistrar> providesRegistrarProvider;
  private Provider<ADMClientCapabilities.Factory> aDMClientCapabilitiesFactoryProvider;
  private Provider<ADMIntentSenderFactory> aDMIntentSenderFactoryProvider;
  private Provider<AppNotificationDispatcherFactory> appNotificationDispatcherFactoryProvider;
  private Provider<FireOSPowerSupportWrapper> fireOSPowerSupportWrapperProvider;
  private Provider<PowerSupportWrapper> providesPowerSupportWrapperProvider;
  private Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;
  private Provider<ADMDispatcherFactory> aDMDispatcherFactoryProvider;
  private Provider<LegacyADMDispatcherFactory> legacyADMDispatcherFactoryProvider;
  private Provider<LegacyV2Dispatcher.Factory> legacyV2DispatcherFactoryProvider;
  private Provider<BinderDispatcher.Factory> binderDispatcherFactoryProvider;
  private Provider<DCPLog.Printer> printerProvider;
  private MapR5SupportedModule mapR5SupportedModule;
  /**
   * Starts out as a DelegateFactory in initialize and is then replaced by the DoubleCheck provider
   * it delegates to, so after construction it always names the memoized PlatformHelper.
   */
  private Provider<PlatformHelper> platformHelperProvider;
  /**
   * Assigned at the very end of initialize; only getADMRegistrar and getOpenHelper read it, and
   * they run after construction.
   */
  private DeviceMessagingAndroidModule deviceMessagingAndroidModule;
  private DeviceInfoModule deviceInfoModule;

  /**
   * Private so that instances come only from Builder.build, which guarantees that every module
   * field is non-null before initialize reads it.
   */
  private DaggerADMComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Use this when a module needs to be supplied, for example an ApplicationModule that carries a
   * real context; otherwise create is enough.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with no modules set, so every module is a default-constructed
   * instance.
   */
  public static ADMComponent create() {
    return new Builder().build();
  }

  /**
   * Builds a new DeviceInfo on each call from the module's Application. The inner check fails if
   * ApplicationModule returns a null Application, and the outer check fails if DeviceInfoModule
   * returns null. Both failures throw NullPointerException with the given message.
   */
  private DeviceInfo getDeviceInfo() {
    return Preconditions.checkNotNull(
        deviceInfoModule.provideDeviceInfo(
            Preconditions.checkNotNull(
                ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call yields a new DCPLog and a new DeviceInfo, but the config and printer passed in are
   * the shared memoized ones.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  /**
   * Resolved afresh on each call from the Application, not from a cached provider; a null from
   * either module call throws NullPointerException.
   */
  private PackageManager getPackageManager() {
    return Preconditions.checkNotNull(
        androidDefaultsModule.providesPackageManager(
            Preconditions.checkNotNull(
                ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Unlike MultipleAccountManager, which comes from a memoized provider, a new MAPAccountManager
   * is requested from the module on every call.
   */
  private MAPAccountManager getMAPAccountManager() {
    return Preconditions.checkNotNull(
        mapR5SupportedModule.providesMAPAccountManager(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Constructs the helper directly with four arguments, then fills its PlatformHelper field by
   * member injection. The MultipleAccountManager argument is the shared cached instance.
   */
  private AndroidUserHelper getAndroidUserHelper() {
    AndroidUserHelper instance = AndroidUserHelper_Factory.newAndroidUserHelper(
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method"),
        getPackageManager(), new AndroidInternalHelper(), providesMultipleAccountManagerProvider.get());
    // Needed because the PlatformHelper reaches AndroidUserHelper through a field rather than the
    // constructor call above; skipping it leaves that field unset.
    injectAndroidUserHelper(instance);
    return instance;
  }

  /**
   * Gets its own MAPAccountManager and PackageManager each time, because both come from fresh
   * getter calls.
   */
  private ADMRegistrant.Factory getFactory() {
    return ADMRegistrant_Factory_Factory.newFactory(getMAPAccountManager(), getPackageManager());
  }

  /**
   * Pairs the application context with the shared RemoteConfigHelper from its cached provider.
   */
  private IdentityWrapper getIdentityWrapper() {
    return IdentityWrapper_Factory.newIdentityWrapper(
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method"),
        providesRemoteConfigHelperProvider.get());
  }

  /**
   * Taken from the application context, unlike getPackageManager, which works from the Application
   * object.
   */
  private ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(
        androidDefaultsModule.providesContentResolver(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes the provider itself rather than a DCPLog, so the factory can pull loggers later; since
   * dCPLogProvider does not cache, each pull is a new DCPLog.
   */
  private RegistrationRPCFactory getRegistrationRPCFactory() {
    return new RegistrationRPCFactory(dCPLogProvider);
  }

  /**
   * Assembles a registrar from twelve arguments, most of them built fresh by the other getters. So
   * each call also creates a new DCPLog, AndroidUserHelper, MAPAccountManager, IdentityWrapper,
   * ContentResolver lookup and ManifestChecker builder. Only the GcmHelper and the objects reached
   * through cached providers are shared. Calling this before initialize has assigned
   * deviceMessagingAndroidModule would throw NullPointerException.
   */
  private ADMRegistrar getADMRegistrar() {
    return Preconditions.checkNotNull(
        deviceMessagingAndroidModule.providesRegistrar(
            getDCPLog(),
            getMAPAccountManager(),
            getAndroidUserHelper(),
            getFactory(),
            gcmHelperProvider.get(),
            getIdentityWrapper(),
            getContentResolver(),
            getRegistrationRPCFactory(),
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method"),
            Preconditions.checkNotNull(
                deviceMessagingAndroidModule.providesManifestCheckerBuilder(),
                "Cannot return null from a non-@Nullable @Provides method"),
            new JsonCallExecutor.Factory(),
            new UserHandleExtensions()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns whatever OpenHelper the module produces for the application context, after the same
   * null check used by the other getters.
   */
  private ADMRegistrationProvider.OpenHelper getOpenHelper() {
    return Preconditions.checkNotNull(
        deviceMessagingAndroidModule.providesOpenHelper(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The unchecked warning comes from the cast of platformHelperProvider back to DelegateFactory
   * near the end. Statement order matters throughout: each provider must be assigned before a
   * later create call captures it, because create stores the reference current at that moment.
   * Assigning a field after a dependent provider has been created would leave that dependent
   * holding null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck wraps the factory so the config is created lazily on the first get and then
    // reused by every later caller of this provider.
    this.providesConfigProvider = DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    // Must come after the line above, because the printer factory captures providesConfigProvider,
    // which would otherwise still be null.
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    // The private getters read these module fields, so they are copied before any getter can run.
    this.applicationModule = builder.applicationModule;
    this.deviceInfoModule = builder.deviceInfoModule;
    this.androidDefaultsModule = builder.androidDefaultsModule;
    this.mapR5SupportedModule = builder.mapR5SupportedModule;
    // Unscoped: each get asks ApplicationModule again for the context.
    this.providesApplicationContextProvider =
        ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    // Cached, so every AndroidUserHelper built here, including the ones from getAndroidUserHelper,
    // shares one MultipleAccountManager.
    this.providesMultipleAccountManagerProvider =
        DoubleCheck.provider(
            MapR5SupportedModule_ProvidesMultipleAccountManagerFactory.create(
                builder.mapR5SupportedModule, providesApplicationContextProvider));
    this.providesUserManagerProvider =
        AndroidSystemServiceModule_ProvidesUserManagerFactory.create(
            builder.androidSystemServiceModule, providesApplicationContextProvider);
    this.providesApplicationProvider =
        ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideDeviceInfoProvider =
        DeviceInfoModule_ProvideDeviceInfoFactory.create(
            builder.deviceInfoModule, providesApplicationProvider);
    // Combines the cached config and printer with a DeviceInfo that is created anew on each get.
    this.dCPLogProvider =
        DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
    this.v1DispatcherFactoryProvider =
        V1Dispatcher_Factory_Factory.create(providesApplicationContextProvider, dCPLogProvider);
    this.providesMAPAccountManagerProvider =
        MapR5SupportedModule_ProvidesMAPAccountManagerFactory.create(
            builder.mapR5SupportedModule, providesApplicationContextProvider);
    this.providesPackageManagerProvider =
        AndroidDefaultsModule_ProvidesPackageManagerFactory.create(
            builder.androidDefaultsModule, providesApplicationProvider);
    // PlatformHelper and AndroidUserHelper depend on each other; a delegate breaks the cycle.
    this.platformHelperProvider = new DelegateFactory<>();
    // Captures platformHelperProvider while it is still the empty DelegateFactory; any get on it
    // before setDelegatedProvider runs would throw IllegalStateException.
    this.androidUserHelperProvider =
        AndroidUserHelper_Factory.create(
            providesApplicationContextProvider,
            providesPackageManagerProvider,
            AndroidInternalHelper_Factory.create(),
            providesMultipleAccountManagerProvider,
            platformHelperProvider);
    this.aDMRegistrantFactoryProvider =
        ADMRegistrant_Factory_Factory.create(providesMAPAccountManagerProvider, providesPackageManagerProvider);
    // Reads the module straight from the Builder, since the deviceMessagingAndroidModule field is
    // not assigned until the end of this method.
    this.providePathProvider =
        DeviceMessagingAndroidModule_ProvidePathFactory.create(builder.deviceMessagingAndroidModule);
    this.senderTransmogrifierFactoryProvider =
        SenderTransmogrifier_Factory_Factory.create(providesPackageManagerProvider, providePathProvider);
    this.providesPowerManagerWrapperProvider =
        DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory.create(
            builder.deviceMessagingAndroidModule);
    this.provideRemoteConfigurationProvider =
        RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(
            builder.remoteConfigurationModule, providesApplicationProvider);
    // Cached: the identity wrapper, the wakeful intent sender and the priority helper all read the
    // same RemoteConfigHelper.
    this.providesRemoteConfigHelperProvider =
        DoubleCheck.provider(
            RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(
                builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));
    // Cached, so all metrics go through a single reporter built with the application context.
    this.providesMinervaMetricsReporterProvider =
        DoubleCheck.provider(
            DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(
                builder.deviceMessagingAndroidModule,
                providesApplicationContextProvider,
                dCPLogProvider));
    // Unscoped, yet most of its inputs, namely config, remote config helper and metrics reporter,
    // are shared cached objects; only the logger, power manager wrapper and system wrapper may be
    // new per get.
    this.providesWakefulIntentSenderProvider =
        DeviceMessagingAndroidModule_ProvidesWakefulIntentSenderFactory.create(
            builder.deviceMessagingAndroidModule,
            dCPLogProvider,
            providesApplicationContextProvider,
            providesPowerManagerWrapperProvider,
            SystemWrapper_Factory.create(),
            providesConfigProvider,
            providesRemoteConfigHelperProvider,
            providesMinervaMetricsReporterProvider);
    this.gCMIntentSenderFactoryProvider =
        GCMIntentSenderFactory_Factory.create(providesPackageManagerProvider, providesWakefulIntentSenderProvider);
    // Cached, so the same GcmHelper is handed to the registrar, to both dispatcher factories and
    // to the notification dispatcher factory.
    this.gcmHelperProvider =
        DoubleCheck.provider(
            GcmHelper_Factory.create(senderTransmogrifierFactoryProvider, gCMIntentSenderFactoryProvider));
    this.identityWrapperProvider =
        IdentityWrapper_Factory.create(providesApplicationContextProvider, providesRemoteConfigHelperProvider);
    this.providesContentResolverProvider =
        AndroidDefaultsModule_ProvidesContentResolverFactory.create(
            builder.androidDefaultsModule, providesApplicationContextProvider);
    this.registrationRPCFactoryProvider = RegistrationRPCFactory_Factory.create(dCPLogProvider);
    this.providesManifestCheckerBuilderProvider =
        DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory.create(
            builder.deviceMessagingAndroidModule);
    // Mirrors getADMRegistrar, but through providers; this is the registrar that the dispatcher
    // factories receive, separate from the one injected into ADMRegistrationProvider.
    this.providesRegistrarProvider =
        DeviceMessagingAndroidModule_ProvidesRegistrarFactory.create(
            builder.deviceMessagingAndroidModule,
            dCPLogProvider,
            providesMAPAccountManagerProvider,
            androidUserHelperProvider,
            aDMRegistrantFactoryProvider,
            gcmHelperProvider,
            identityWrapperProvider,
            providesContentResolverProvider,
            registrationRPCFactoryProvider,
            providesApplicationContextProvider,
            providesManifestCheckerBuilderProvider,
            JsonCallExecutor_Factory_Factory.create(),
            UserHandleExtensions_Factory.create());
    this.aDMClientCapabilitiesFactoryProvider =
        ADMClientCapabilities_Factory_Factory.create(providesPackageManagerProvider);
    this.aDMIntentSenderFactoryProvider =
        ADMIntentSenderFactory_Factory.create(providesWakefulIntentSenderProvider);
    this.appNotificationDispatcherFactoryProvider =
        AppNotificationDispatcherFactory_Factory.create(
            aDMIntentSenderFactoryProvider, dCPLogProvider, gcmHelperProvider);
    this.fireOSPowerSupportWrapperProvider =
        FireOSPowerSupportWrapper_Factory.create(providesApplicationContextProvider);
    // Cached, so the power support wrapper chosen by PowerSupportModule from a
    // FireOSPowerSupportWrapper is created once.
    this.providesPowerSupportWrapperProvider =
        DoubleCheck.provider(
            PowerSupportModule_ProvidesPowerSupportWrapperFactory.create(
                builder.powerSupportModule, fireOSPowerSupportWrapperProvider));
    this.priorityMessagingHelperProvider =
        PriorityMessagingHelper_Factory.create(
            providesRemoteConfigHelperProvider,
            providesPowerSupportWrapperProvider,
            providesMinervaMetricsReporterProvider);
    // This chain closes the cycle: the dispatcher factory needs the registrar, the registrar needs
    // AndroidUserHelper, and AndroidUserHelper needs the PlatformHelper that is built from this
    // dispatcher factory below.
    this.aDMDispatcherFactoryProvider =
        ADMDispatcherFactory_Factory.create(
            dCPLogProvider,
            providesRegistrarProvider,
            aDMRegistrantFactoryProvider,
            providesPackageManagerProvider,
            aDMClientCapabilitiesFactoryProvider,
            gcmHelperProvider,
            appNotificationDispatcherFactoryProvider,
            priorityMessagingHelperProvider,
            providesMinervaMetricsReporterProvider,
            providesApplicationContextProvider);
    // Takes the same inputs as the factory above except that identityWrapperProvider replaces the
    // registrant factory provider.
    this.legacyADMDispatcherFactoryProvider =
        LegacyADMDispatcherFactory_Factory.create(
            dCPLogProvider,
            providesRegistrarProvider,
            identityWrapperProvider,
            providesPackageManagerProvider,
            aDMClientCapabilitiesFactoryProvider,
            gcmHelperProvider,
            appNotificationDispatcherFactoryProvider,
            priorityMessagingHelperProvider,
            providesMinervaMetricsReporterProvider,
            providesApplicationContextProvider);
    this.legacyV2DispatcherFactoryProvider =
        LegacyV2Dispatcher_Factory_Factory.create(dCPLogProvider);
    this.binderDispatcherFactoryProvider = BinderDispatcher_Factory_Factory.create(dCPLogProvider);
    // Keeps a typed handle on the placeholder, because the next statement overwrites the field
    // that still points to it.
    DelegateFactory<PlatformHelper> platformHelperDelegateFactory = (DelegateFactory<PlatformHelper>) platformHelperProvider;
    // Built last because it depends on every dispatcher factory above; DoubleCheck makes it a
    // single PlatformHelper for the whole component.
    this.platformHelperProvider =
        DoubleCheck.provider(
            PlatformHelper_Factory.create(
                providesUserManagerProvider,
                v1DispatcherFactoryProvider,
                V2Dispatcher_Factory_Factory.create(),
                aDMDispatcherFactoryProvider,
                legacyADMDispatcherFactoryProvider,
                legacyV2DispatcherFactoryProvider,
                binderDispatcherFactoryProvider));
    // Points the placeholder held by androidUserHelperProvider at the real provider, so both paths
    // now yield the same PlatformHelper; DelegateFactory allows this call only once.
    platformHelperDelegateFactory.setDelegatedProvider(platformHelperProvider);
    // Assigned last; this is safe only because nothing in initialize calls the getters that read
    // this field.
    this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;
  }

  /**
   * Fills only the logger field of the given OpenHelper, with a newly built DCPLog.
   */
  @Override
  public void inject(ADMRegistrationProvider.OpenHelper openHelper) {
    injectOpenHelper(openHelper);
  }

  /**
   * Overwrites four fields of the given provider each time it is called; calling it twice replaces
   * them with a second, freshly built set.
   */
  @Override
  public void inject(ADMRegistrationProvider aDMRegistrationProvider) {
    injectADMRegistrationProvider(aDMRegistrationProvider);
  }

  @CanIgnoreReturnValue
  private ADMRegistrationProvider.OpenHelper injectOpenHelper(ADMRegistrationProvider.OpenHelper instance) {
    // A new DCPLog per injected helper; its config and printer are still the shared ones.
    ADMRegistrationProvider_OpenHelper_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  @CanIgnoreReturnValue
  private AndroidUserHelper injectAndroidUserHelper(AndroidUserHelper instance) {
    // Calls get on the field after initialize, so this resolves to the memoized PlatformHelper and
    // never to the placeholder.
    AndroidUserHelper_MembersInjector.injectMPlatformHelper(instance, platformHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ADMRegistrationProvider injectADMRegistrationProvider(ADMRegistrationProvider instance) {
    // Package manager first, then registrar, open helper and logger; each of these is a separate
    // fresh object, and the registrar also builds its own logger, so the provider and its
    // registrar hold different DCPLog instances.
    ADMRegistrationProvider_MembersInjector.injectMPackageManager(instance, getPackageManager());
    ADMRegistrationProvider_MembersInjector.injectMRegistrar(instance, getADMRegistrar());
    ADMRegistrationProvider_MembersInjector.injectMOpenHelper(instance, getOpenHelper());
    ADMRegistrationProvider_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  /**
   * Every setter rejects null with NullPointerException and returns the same builder for chaining;
   * calling a setter twice keeps the last module.
   */
  public static final class Builder {
    private DCPLogModule dCPLogModule;

    private ApplicationModule applicationModule;

    private DeviceInfoModule deviceInfoModule;

    private AndroidDefaultsModule androidDefaultsModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private RemoteConfigHelperModule remoteConfigHelperModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private PowerSupportModule powerSupportModule;

    private Builder() {
    }

    /**
     * Replaces each module that is still null with a default-constructed one, then builds the
     * component, so build never passes a null module to initialize. Each call returns a new
     * component with its own cached singletons, though modules set on this builder are shared
     * between them.
     */
    public ADMComponent build() {
      if (dCPLogModule == null) {
        this.dCPLogModule = new DCPLogModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      if (androidDefaultsModule == null) {
        this.androidDefaultsModule = new AndroidDefaultsModule();
      }
      if (mapR5SupportedModule == null) {
        this.mapR5SupportedModule = new MapR5SupportedModule();
      }
      if (androidSystemServiceModule == null) {
        this.androidSystemServiceModule = new AndroidSystemServiceModule();
      }
      if (deviceMessagingAndroidModule == null) {
        this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
      }
      if (remoteConfigurationModule == null) {
        this.remoteConfigurationModule = new RemoteConfigurationModule();
      }
      if (remoteConfigHelperModule == null) {
        this.remoteConfigHelperModule = new RemoteConfigHelperModule();
      }
      if (powerSupportModule == null) {
        this.powerSupportModule = new PowerSupportModule();
      }
      return new DaggerADMComponent(this);
    }

    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      this.androidDefaultsModule = Preconditions.checkNotNull(androidDefaultsModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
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

    public Builder mapR5SupportedModule(MapR5SupportedModule mapR5SupportedModule) {
      this.mapR5SupportedModule = Preconditions.checkNotNull(mapR5SupportedModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      // Checks the argument only for its null-rejecting side effect; the module is not stored.
      Preconditions.checkNotNull(namedQualifiersModule);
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

    public Builder powerSupportModule(PowerSupportModule powerSupportModule) {
      this.powerSupportModule = Preconditions.checkNotNull(powerSupportModule);
      return this;
    }
  }
}
