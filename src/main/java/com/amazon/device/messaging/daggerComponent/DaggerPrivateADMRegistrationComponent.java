/*
 * Builds and holds the object graph that PrivateADMRegistrationService needs, using Dagger
 * providers and module instances. The Builder fills every module it was not given with a default
 * instance, and the constructor hands it to initialize, which chains the providers so that each
 * one receives the providers of its dependencies. Providers wrapped in DoubleCheck give one shared
 * instance per component; the others, and the private get helpers, build fresh objects on each
 * call. inject fills the service's fields, mostly through those helpers. PlatformHelper and
 * AndroidUserHelper depend on each other, so a placeholder provider is bound to the real one at
 * the end of initialize.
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
import com.amazon.device.messaging.AndroidUserHelper;
import com.amazon.device.messaging.AndroidUserHelper_Factory;
import com.amazon.device.messaging.AndroidUserHelper_MembersInjector;
import com.amazon.device.messaging.AppNotificationDispatcherFactory;
import com.amazon.device.messaging.AppNotificationDispatcherFactory_Factory;
import com.amazon.device.messaging.BinderDispatcher;
import com.amazon.device.messaging.BinderDispatcher_Factory_Factory;
import com.amazon.device.messaging.DefaultExternalRegistrationManager_Factory;
import com.amazon.device.messaging.ExternalRegistrationManager;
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
import com.amazon.device.messaging.PrivateADMRegistrationService;
import com.amazon.device.messaging.PrivateADMRegistrationService_MembersInjector;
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

public final class DaggerPrivateADMRegistrationComponent implements PrivateADMRegistrationComponent {
  /**
   * Message for Preconditions.checkNotNull, which throws a NullPointerException carrying it
   * whenever a module method returns null.
   */
  private static final String NON_NULL_PROVIDES_MESSAGE =
      "Cannot return null from a non-@Nullable @Provides method";

  /**
   * Every provider field is set once, in initialize, and never changes afterwards, except
   * platformHelperProvider. Those wrapped in DoubleCheck hand out one cached instance for the life
   * of this component; the rest build a new object on each get.
   */
  private Provider<DCPLog.Config> providesConfigProvider;

  private Provider<DCPLog.Printer> printerProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Unscoped, so each get builds a new DCPLog, though its config and printer come from the scoped
   * providers above it.
   */
  private Provider<DCPLog> dCPLogProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<PowerManagerWrapper> providesPowerManagerWrapperProvider;

  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;

  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

  /**
   * Unscoped: every get builds a new WakefulIntentSender from the module, with the scoped config,
   * remote config helper and metrics reporter.
   */
  private Provider<WakefulIntentSender> providesWakefulIntentSenderProvider;

  private Provider<PackageManager> providesPackageManagerProvider;

  private Provider<MultipleAccountManager> providesMultipleAccountManagerProvider;

  private Provider<AmazonUserManager> providesUserManagerProvider;

  private Provider<V1Dispatcher.Factory> v1DispatcherFactoryProvider;

  private Provider<MAPAccountManager> providesMAPAccountManagerProvider;

  private Provider<AndroidUserHelper> androidUserHelperProvider;

  /**
   * Supplies the String that the module's providePath returns; only the SenderTransmogrifier
   * factory consumes it.
   */
  private Provider<String> providePathProvider;

  private Provider<SenderTransmogrifier.Factory> senderTransmogrifierFactoryProvider;

  private Provider<GCMIntentSenderFactory> gCMIntentSenderFactoryProvider;

  /**
   * Scoped with DoubleCheck, so the registrar, dispatcher factories and notification dispatcher
   * all share one GcmHelper.
   */
  private Provider<GcmHelper> gcmHelperProvider;

  private Provider<IdentityWrapper> identityWrapperProvider;

  private Provider<ADMRegistrant.Factory> aDMRegistrantFactoryProvider;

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

  /**
   * Starts as a DelegateFactory placeholder and is replaced in initialize by the scoped provider;
   * anything that captured it earlier still holds the placeholder.
   */
  private Provider<PlatformHelper> platformHelperProvider;

  private Provider<ExternalRegistrationManager> providesExternalRegistrationManagerProvider;

  /**
   * These five modules are kept because the private get helpers call their methods directly; the
   * other modules are read from the Builder only during initialize.
   */
  private ApplicationModule applicationModule;

  private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

  private DeviceInfoModule deviceInfoModule;

  private MapR5SupportedModule mapR5SupportedModule;

  private AndroidDefaultsModule androidDefaultsModule;

  /**
   * All wiring happens here, so the component is ready to inject as soon as build returns.
   */
  private DaggerPrivateADMRegistrationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Lets a caller supply its own modules before build; create below skips that and uses a default
   * for every module.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static PrivateADMRegistrationComponent create() {
    return new Builder().build();
  }

  /**
   * Builds a new ContentResolver from the application context on each call, checking both the
   * context and the result for null.
   */
  private ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(
        androidDefaultsModule.providesContentResolver(
            Preconditions.checkNotNull(applicationModule.providesApplicationContext(), NON_NULL_PROVIDES_MESSAGE)),
        NON_NULL_PROVIDES_MESSAGE);
  }

  /**
   * Each call makes a new DCPLog, but config and printer are the scoped instances, so all logs
   * from one component share them; only DeviceInfo is rebuilt.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  /**
   * Receives the DCPLog provider, not a log, so each later get on it yields a newly built DCPLog.
   */
  private RegistrationRPCFactory getRegistrationRPCFactory() {
    return new RegistrationRPCFactory(dCPLogProvider);
  }

  /**
   * Unlike getContentResolver, this derives the PackageManager from the Application object rather
   * than the application context.
   */
  private PackageManager getPackageManager() {
    return Preconditions.checkNotNull(
        androidDefaultsModule.providesPackageManager(
            Preconditions.checkNotNull(
                ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                NON_NULL_PROVIDES_MESSAGE)),
        NON_NULL_PROVIDES_MESSAGE);
  }

  private MAPAccountManager getMAPAccountManager() {
    return Preconditions.checkNotNull(
        mapR5SupportedModule.providesMAPAccountManager(
            Preconditions.checkNotNull(applicationModule.providesApplicationContext(), NON_NULL_PROVIDES_MESSAGE)),
        NON_NULL_PROVIDES_MESSAGE);
  }

  /**
   * The RemoteConfigHelper passed in is the shared scoped instance; the context is checked for
   * null first.
   */
  private IdentityWrapper getIdentityWrapper() {
    return IdentityWrapper_Factory.newIdentityWrapper(
        Preconditions.checkNotNull(applicationModule.providesApplicationContext(), NON_NULL_PROVIDES_MESSAGE),
        providesRemoteConfigHelperProvider.get());
  }

  /**
   * Called once for each DCPLog built by getDCPLog, so every log gets its own DeviceInfo from the
   * module.
   */
  private DeviceInfo getDeviceInfo() {
    return Preconditions.checkNotNull(
        deviceInfoModule.provideDeviceInfo(
            Preconditions.checkNotNull(
                ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                NON_NULL_PROVIDES_MESSAGE)),
        NON_NULL_PROVIDES_MESSAGE);
  }

  /**
   * Builds the helper with four constructor arguments and then sets its platform helper through
   * field injection. By the time this runs, platformHelperProvider is the scoped provider, so the
   * first call here builds PlatformHelper and all its dispatcher factories, and later calls reuse
   * it.
   */
  private AndroidUserHelper getAndroidUserHelper() {
    return injectAndroidUserHelper(
        AndroidUserHelper_Factory.newAndroidUserHelper(
            Preconditions.checkNotNull(applicationModule.providesApplicationContext(), NON_NULL_PROVIDES_MESSAGE),
            getPackageManager(),
            new AndroidInternalHelper(),
            providesMultipleAccountManagerProvider.get()));
  }

  /**
   * The factory keeps the unscoped WakefulIntentSender provider, so each sender it asks for is
   * newly built.
   */
  private ADMIntentSenderFactory getADMIntentSenderFactory() {
    return new ADMIntentSenderFactory(providesWakefulIntentSenderProvider);
  }

  /**
   * Returns an ADMRegistrant.Factory built from a new MAPAccountManager and PackageManager.
   */
  private ADMRegistrant.Factory getFactory() {
    return ADMRegistrant_Factory_Factory.newFactory(getMAPAccountManager(), getPackageManager());
  }

  /**
   * Passes twelve dependencies to the module's providesRegistrar. All are new on each call except
   * the GcmHelper, which is shared. getMAPAccountManager runs twice per registrar, once directly
   * and once inside getFactory, so the module method is called twice. A null registrar from the
   * module throws.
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
            Preconditions.checkNotNull(applicationModule.providesApplicationContext(), NON_NULL_PROVIDES_MESSAGE),
            Preconditions.checkNotNull(
                deviceMessagingAndroidModule.providesManifestCheckerBuilder(), NON_NULL_PROVIDES_MESSAGE),
            new JsonCallExecutor.Factory(),
            new UserHandleExtensions()),
        NON_NULL_PROVIDES_MESSAGE);
  }

  /**
   * Order matters: each create call captures the provider objects passed to it at that moment. A
   * provider must therefore be assigned before any line that uses it; otherwise the factory would
   * capture null and fail on its first get. For example, printerProvider reads
   * providesConfigProvider, so it must follow it.
   */
  private void initialize(final Builder builder) {
    this.providesConfigProvider =
        DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    // Not scoped: each get asks ApplicationModule again; many providers below take this or the
    // context provider as their root.
    this.providesApplicationProvider =
        ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideDeviceInfoProvider =
        DeviceInfoModule_ProvideDeviceInfoFactory.create(
            builder.deviceInfoModule, providesApplicationProvider);
    this.dCPLogProvider =
        DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
    this.providesApplicationContextProvider =
        ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    this.providesPowerManagerWrapperProvider =
        DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory.create(
            builder.deviceMessagingAndroidModule);
    this.provideRemoteConfigurationProvider =
        RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(
            builder.remoteConfigurationModule, providesApplicationProvider);
    this.providesRemoteConfigHelperProvider =
        DoubleCheck.provider(
            RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(
                builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));
    // Scoped, so the service, wakeful sender and priority helper all report through one
    // MinervaMetricsReporter per component.
    this.providesMinervaMetricsReporterProvider =
        DoubleCheck.provider(
            DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(
                builder.deviceMessagingAndroidModule, providesApplicationContextProvider, dCPLogProvider));
    // SystemWrapper comes from its own factory with no module, so no Builder setting affects it.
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
    // Stored for the get helpers, which run after construction and call these modules directly.
    this.applicationModule = builder.applicationModule;
    this.deviceInfoModule = builder.deviceInfoModule;
    this.androidDefaultsModule = builder.androidDefaultsModule;
    this.mapR5SupportedModule = builder.mapR5SupportedModule;
    // Scoped: AndroidUserHelper instances from both the provider path and getAndroidUserHelper
    // share this MultipleAccountManager.
    this.providesMultipleAccountManagerProvider =
        DoubleCheck.provider(
            MapR5SupportedModule_ProvidesMultipleAccountManagerFactory.create(
                builder.mapR5SupportedModule, providesApplicationContextProvider));
    this.providesUserManagerProvider =
        AndroidSystemServiceModule_ProvidesUserManagerFactory.create(
            builder.androidSystemServiceModule, providesApplicationContextProvider);
    this.v1DispatcherFactoryProvider =
        V1Dispatcher_Factory_Factory.create(providesApplicationContextProvider, dCPLogProvider);
    this.providesMAPAccountManagerProvider =
        MapR5SupportedModule_ProvidesMAPAccountManagerFactory.create(
            builder.mapR5SupportedModule, providesApplicationContextProvider);
    this.providesPackageManagerProvider =
        AndroidDefaultsModule_ProvidesPackageManagerFactory.create(
            builder.androidDefaultsModule, providesApplicationProvider);
    // PlatformHelper and AndroidUserHelper depend on each other; the delegate breaks the cycle.
    this.platformHelperProvider = new DelegateFactory<PlatformHelper>();
    // Captures the placeholder, not the final PlatformHelper provider; the placeholder only
    // forwards once bound further down.
    this.androidUserHelperProvider =
        AndroidUserHelper_Factory.create(
            providesApplicationContextProvider,
            providesPackageManagerProvider,
            AndroidInternalHelper_Factory.create(),
            providesMultipleAccountManagerProvider,
            platformHelperProvider);
    this.aDMRegistrantFactoryProvider =
        ADMRegistrant_Factory_Factory.create(providesMAPAccountManagerProvider, providesPackageManagerProvider);
    this.providePathProvider =
        DeviceMessagingAndroidModule_ProvidePathFactory.create(builder.deviceMessagingAndroidModule);
    this.senderTransmogrifierFactoryProvider =
        SenderTransmogrifier_Factory_Factory.create(providesPackageManagerProvider, providePathProvider);
    this.gCMIntentSenderFactoryProvider =
        GCMIntentSenderFactory_Factory.create(
            providesPackageManagerProvider, providesWakefulIntentSenderProvider);
    // Both inner factories are unscoped, but GcmHelper itself is built once and then cached.
    this.gcmHelperProvider =
        DoubleCheck.provider(
            GcmHelper_Factory.create(senderTransmogrifierFactoryProvider, gCMIntentSenderFactoryProvider));
    this.identityWrapperProvider =
        IdentityWrapper_Factory.create(
            providesApplicationContextProvider, providesRemoteConfigHelperProvider);
    this.providesContentResolverProvider =
        AndroidDefaultsModule_ProvidesContentResolverFactory.create(
            builder.androidDefaultsModule, providesApplicationContextProvider);
    this.registrationRPCFactoryProvider = RegistrationRPCFactory_Factory.create(dCPLogProvider);
    this.providesManifestCheckerBuilderProvider =
        DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory.create(
            builder.deviceMessagingAndroidModule);
    // Same twelve dependencies as getADMRegistrar, but given as providers, so each registrar
    // requested by a dispatcher factory is built from fresh gets.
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
    // The FireOS wrapper provider is handed to the module, which picks the PowerSupportWrapper;
    // the result is cached per component.
    this.providesPowerSupportWrapperProvider =
        DoubleCheck.provider(
            PowerSupportModule_ProvidesPowerSupportWrapperFactory.create(
                builder.powerSupportModule, fireOSPowerSupportWrapperProvider));
    this.priorityMessagingHelperProvider =
        PriorityMessagingHelper_Factory.create(
            providesRemoteConfigHelperProvider,
            providesPowerSupportWrapperProvider,
            providesMinervaMetricsReporterProvider);
    // This and the legacy factory differ in one input: this takes the ADMRegistrant factory
    // provider, the legacy one the IdentityWrapper provider.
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
    this.legacyV2DispatcherFactoryProvider = LegacyV2Dispatcher_Factory_Factory.create(dCPLogProvider);
    this.binderDispatcherFactoryProvider = BinderDispatcher_Factory_Factory.create(dCPLogProvider);
    // Keeps a typed reference to the placeholder, because the next statement overwrites the field
    // with the real provider.
    DelegateFactory<PlatformHelper> platformHelperDelegateFactory =
        (DelegateFactory<PlatformHelper>) platformHelperProvider;
    // PlatformHelper receives the user manager and seven dispatcher factory providers in total,
    // one of which (V2) comes straight from its factory with no stored field.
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
    // Binds the placeholder to the scoped provider. Until this runs, get on the placeholder fails,
    // so nothing in initialize calls get; after it, androidUserHelperProvider reaches the same
    // cached PlatformHelper.
    platformHelperDelegateFactory.setDelegatedProvider(platformHelperProvider);
    // Assigned only after the providers are wired; nothing above reads this field, since they use
    // builder.deviceMessagingAndroidModule.
    this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;
    // The module receives the default ExternalRegistrationManager factory and decides what to
    // return; DoubleCheck keeps one manager per component.
    this.providesExternalRegistrationManagerProvider =
        DoubleCheck.provider(
            ExternalRegistrationModule_ProvidesExternalRegistrationManagerFactory.create(
                builder.externalRegistrationModule,
                DefaultExternalRegistrationManager_Factory.create()));
  }

  /**
   * Sole entry point for callers; a second inject on the same service overwrites its fields with
   * newly built objects.
   */
  @Override
  public void inject(PrivateADMRegistrationService service) {
    injectPrivateADMRegistrationService(service);
  }

  /**
   * Sets only the platform helper field, which cannot be passed through the constructor because of
   * the cycle with PlatformHelper.
   */
  @CanIgnoreReturnValue
  private AndroidUserHelper injectAndroidUserHelper(AndroidUserHelper instance) {
    AndroidUserHelper_MembersInjector.injectMPlatformHelper(instance, platformHelperProvider.get());
    return instance;
  }

  /**
   * Sets seven fields. The intent sender factory, log, package manager, registrar and context are
   * rebuilt on each call, while the external registration manager and metrics reporter are the
   * cached per-component instances.
   */
  @CanIgnoreReturnValue
  private PrivateADMRegistrationService injectPrivateADMRegistrationService(
      PrivateADMRegistrationService instance) {
    PrivateADMRegistrationService_MembersInjector.injectMIntentSenderFactory(
        instance, getADMIntentSenderFactory());
    PrivateADMRegistrationService_MembersInjector.injectMLog(instance, getDCPLog());
    PrivateADMRegistrationService_MembersInjector.injectMPackageManager(instance, getPackageManager());
    PrivateADMRegistrationService_MembersInjector.injectMRegistrar(instance, getADMRegistrar());
    PrivateADMRegistrationService_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(applicationModule.providesApplicationContext(), NON_NULL_PROVIDES_MESSAGE));
    PrivateADMRegistrationService_MembersInjector.injectMExternalRegistrationManager(
        instance, providesExternalRegistrationManagerProvider.get());
    PrivateADMRegistrationService_MembersInjector.injectMMinervaMetricsReporter(
        instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * Collects module instances; any left unset gets a default instance in build.
   */
  public static final class Builder {
    private DCPLogModule dCPLogModule;

    private ApplicationModule applicationModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private DeviceInfoModule deviceInfoModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private AndroidDefaultsModule androidDefaultsModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private RemoteConfigHelperModule remoteConfigHelperModule;

    private PowerSupportModule powerSupportModule;

    private ExternalRegistrationModule externalRegistrationModule;

    /**
     * Private, so a Builder can only be obtained through builder().
     */
    private Builder() {}

    /**
     * Each call makes a new component with its own scoped instances, even though it reuses the
     * same module objects already stored in this Builder.
     */
    public PrivateADMRegistrationComponent build() {
      // These null checks only fill gaps, so a module set through a setter is never replaced.
      if (dCPLogModule == null) {
       this.dCPLogModule = new DCPLogModule();
      }
      if (applicationModule == null) {
       this.applicationModule = new ApplicationModule();
      }
      if (deviceInfoModule == null) {
       this.deviceInfoModule = new DeviceInfoModule();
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
      if (androidDefaultsModule == null) {
       this.androidDefaultsModule = new AndroidDefaultsModule();
      }
      if (mapR5SupportedModule == null) {
       this.mapR5SupportedModule = new MapR5SupportedModule();
      }
      if (androidSystemServiceModule == null) {
       this.androidSystemServiceModule = new AndroidSystemServiceModule();
      }
      if (powerSupportModule == null) {
       this.powerSupportModule = new PowerSupportModule();
      }
      if (externalRegistrationModule == null) {
       this.externalRegistrationModule = new ExternalRegistrationModule();
      }
      return new DaggerPrivateADMRegistrationComponent(this);
    }

    /**
     * Each setter rejects null with a bare NullPointerException and returns this for chaining;
     * calling one twice keeps the last module.
     */
    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      if(androidDefaultsModule == null) {
        throw new NullPointerException();
      }
      this.androidDefaultsModule = androidDefaultsModule;
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      if(applicationModule == null) {
        throw new NullPointerException();
      }
      this.applicationModule = applicationModule;
      return this;
    }

    public Builder androidSystemServiceModule(AndroidSystemServiceModule androidSystemServiceModule) {
      if(androidSystemServiceModule == null) {
        throw new NullPointerException();
      }
      this.androidSystemServiceModule = androidSystemServiceModule;
      return this;
    }

    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      if(deviceInfoModule == null) {
        throw new NullPointerException();
      }
      this.deviceInfoModule = deviceInfoModule;
      return this;
    }

    public Builder mapR5SupportedModule(MapR5SupportedModule mapR5SupportedModule) {
      if(mapR5SupportedModule == null) {
        throw new NullPointerException();
      }
      this.mapR5SupportedModule = mapR5SupportedModule;
      return this;
    }

    /**
     * The module is checked for null and then discarded: it is never stored, so it has no effect
     * on the graph.
     */
    @Deprecated
    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      if(namedQualifiersModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * Replaces the default RemoteConfigHelperModule; because its provider is scoped, the helper it
     * yields is shared across the registrar, wakeful sender and priority helper.
     */
    public Builder remoteConfigHelperModule(RemoteConfigHelperModule remoteConfigHelperModule) {
      if(remoteConfigHelperModule == null) {
        throw new NullPointerException();
      }
      this.remoteConfigHelperModule = remoteConfigHelperModule;
      return this;
    }

    public Builder remoteConfigurationModule(RemoteConfigurationModule remoteConfigurationModule) {
      if(remoteConfigurationModule == null) {
        throw new NullPointerException();
      }
      this.remoteConfigurationModule = remoteConfigurationModule;
      return this;
    }

    public Builder deviceMessagingAndroidModule(DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      if(deviceMessagingAndroidModule == null) {
        throw new NullPointerException();
      }
      this.deviceMessagingAndroidModule = deviceMessagingAndroidModule;
      return this;
    }

    /**
     * The module only feeds the log config provider, so it shapes every DCPLog this component
     * builds.
     */
    public Builder dCPLogModule(DCPLogModule dCPLogModule) {
      if(dCPLogModule == null) {
        throw new NullPointerException();
      }
      this.dCPLogModule = dCPLogModule;
      return this;
    }

    public Builder powerSupportModule(PowerSupportModule powerSupportModule) {
      if(powerSupportModule == null) {
        throw new NullPointerException();
      }
      this.powerSupportModule = powerSupportModule;
      return this;
    }

    /**
     * The module chooses the ExternalRegistrationManager injected into the service, with the
     * default implementation's factory as its input.
     */
    public Builder externalRegistrationModule(ExternalRegistrationModule externalRegistrationModule) {
      if(externalRegistrationModule == null) {
        throw new NullPointerException();
      }
      this.externalRegistrationModule = externalRegistrationModule;
      return this;
    }
  }
}
