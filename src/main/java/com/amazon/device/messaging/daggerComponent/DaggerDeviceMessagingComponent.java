package com.amazon.device.messaging.daggerComponent;

import amazon.content.pm.AmazonPackageManager;
import amazon.os.AmazonUserManager;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityManagerWrapper_Factory;
import com.amazon.dcp.framework.ConnectivityManagerWrapper_MembersInjector;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.LocalDeviceRegistryWrapper;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.dcp.framework.RemoteConfigurationModule_ProvideRemoteConfigurationFactory;
import com.amazon.dcp.framework.SystemWrapper_Factory;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.dcp.framework.UserHandleExtensions_Factory;
import com.amazon.dcp.framework.WifiManagerWrapper;
import com.amazon.dcp.framework.WifiManagerWrapper_Factory;
import com.amazon.dcp.framework.WifiManagerWrapper_MembersInjector;
import com.amazon.dcp.framework.auth.MapHelpers;
import com.amazon.dcp.framework.auth.MapHelpers_Factory;
import com.amazon.dcp.framework.auth.MapHelpers_MembersInjector;
import com.amazon.dcp.framework.auth.MapR5AccountManager;
import com.amazon.dcp.framework.auth.MapR5AccountManager_Factory;
import com.amazon.dcp.framework.auth.MapR5AccountManager_MembersInjector;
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
import com.amazon.dcp.framework.daggermodules.NamedQualifiersModule_ProvidesStringFactory;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MapR5ConnectionFactory;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.dcp.framework.util.ConfigHelper_Factory;
import com.amazon.dcp.framework.util.ConfigHelper_MembersInjector;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor_Factory_Factory;
import com.amazon.dcp.kcpsdk.common.XMLParser;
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
import com.amazon.device.messaging.ADMRegistrationProvider_Factory;
import com.amazon.device.messaging.ADMRegistrationProvider_MembersInjector;
import com.amazon.device.messaging.ADMRegistrationService;
import com.amazon.device.messaging.ADMRegistrationService_MembersInjector;
import com.amazon.device.messaging.ADMSubscriber;
import com.amazon.device.messaging.AndroidIntentDescriptionFactory;
import com.amazon.device.messaging.AndroidUserHelper;
import com.amazon.device.messaging.AndroidUserHelper_Factory;
import com.amazon.device.messaging.AndroidUserHelper_MembersInjector;
import com.amazon.device.messaging.AppNotificationDispatcherFactory;
import com.amazon.device.messaging.AppNotificationDispatcherFactory_Factory;
import com.amazon.device.messaging.BaseTodoItemsFetcher;
import com.amazon.device.messaging.BaseTodoItemsFetcher_MembersInjector;
import com.amazon.device.messaging.BinderDispatcher;
import com.amazon.device.messaging.BinderDispatcher_Factory_Factory;
import com.amazon.device.messaging.FireOSPowerSupportWrapper;
import com.amazon.device.messaging.FireOSPowerSupportWrapper_Factory;
import com.amazon.device.messaging.GlobalSyncReceiver;
import com.amazon.device.messaging.GlobalSyncReceiver_MembersInjector;
import com.amazon.device.messaging.IdentityWrapper;
import com.amazon.device.messaging.IdentityWrapper_Factory;
import com.amazon.device.messaging.LegacyADMDispatcherFactory;
import com.amazon.device.messaging.LegacyADMDispatcherFactory_Factory;
import com.amazon.device.messaging.LegacyDispatcher;
import com.amazon.device.messaging.LegacyDispatcher_MembersInjector;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.LegacyV2Dispatcher_Factory_Factory;
import com.amazon.device.messaging.LegacyV2Dispatcher_MembersInjector;
import com.amazon.device.messaging.ManifestChecker;
import com.amazon.device.messaging.MessageConverter_Factory;
import com.amazon.device.messaging.MessageDispatchEnqueuer;
import com.amazon.device.messaging.MessageDispatchEnqueuer_Factory;
import com.amazon.device.messaging.MessageDispatchEnqueuer_MembersInjector;
import com.amazon.device.messaging.MessageProcessingScheduler;
import com.amazon.device.messaging.MessageProcessingSchedulerService;
import com.amazon.device.messaging.MessageProcessingSchedulerService_MembersInjector;
import com.amazon.device.messaging.MessageProcessingScheduler_Factory;
import com.amazon.device.messaging.MessageProcessingScheduler_MembersInjector;
import com.amazon.device.messaging.PowerSupportWrapper;
import com.amazon.device.messaging.PriorityMessagingHelper;
import com.amazon.device.messaging.PriorityMessagingHelper_Factory;
import com.amazon.device.messaging.PriorityMessagingHelper_MembersInjector;
import com.amazon.device.messaging.RegistrationRPCFactory;
import com.amazon.device.messaging.RegistrationRPCFactory_Factory;
import com.amazon.device.messaging.SubscriptionRPCFactory;
import com.amazon.device.messaging.TodoItemIntentSender;
import com.amazon.device.messaging.TodoItemIntentSender_MembersInjector;
import com.amazon.device.messaging.TodoQueueActivity;
import com.amazon.device.messaging.TodoQueueActivity_MembersInjector;
import com.amazon.device.messaging.TodoService;
import com.amazon.device.messaging.TodoService_CheckTodoV1Handler_MembersInjector;
import com.amazon.device.messaging.TodoService_Factory;
import com.amazon.device.messaging.TodoService_Impl_Factory;
import com.amazon.device.messaging.TodoService_Impl_MembersInjector;
import com.amazon.device.messaging.TodoService_MembersInjector;
import com.amazon.device.messaging.TodoV1ItemResponseParserFactory;
import com.amazon.device.messaging.TodoV1ItemResponseParserFactory_Factory;
import com.amazon.device.messaging.TodoV1ItemsFetcherFactory;
import com.amazon.device.messaging.TodoV2ItemsFetcherFactory;
import com.amazon.device.messaging.V1Dispatcher;
import com.amazon.device.messaging.V1Dispatcher_Factory_Factory;
import com.amazon.device.messaging.V2Dispatcher;
import com.amazon.device.messaging.V2Dispatcher_Factory_Factory;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.device.messaging.test.ADMEnqueuerProvider;
import com.amazon.device.messaging.test.ADMEnqueuerProvider_MembersInjector;
import com.amazon.device.messaging.util.AndroidInternalHelper;
import com.amazon.device.messaging.util.AndroidInternalHelper_Factory;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.GcmHelper_Factory;
import com.amazon.device.messaging.util.GcmHelper_MembersInjector;
import com.amazon.device.messaging.util.MetricsHelper;
import com.amazon.device.messaging.util.PlatformHelper;
import com.amazon.device.messaging.util.PlatformHelper_Factory;
import com.amazon.device.messaging.util.PlatformHelper_MembersInjector;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.TransportHelper;
import com.amazon.device.messaging.util.TransportHelper_Factory;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MultipleAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.android.c2dm.C2DMRegistrationService;
import com.google.android.c2dm.C2DMRegistrationService_MembersInjector;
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
 * Two construction styles coexist: Provider fields built once in initialize, which factories hold
 * and call lazily, and direct accessor methods that call module methods on the stored module
 * fields each time they run. The module fields kept here are the ones those direct methods need.
 * Any module used only while wiring providers is read from the Builder and not kept.
 */
public final class DaggerDeviceMessagingComponent implements DeviceMessagingComponent {
  /**
   * Memoized through DoubleCheck, so every DCPLog built by this component, whether through
   * dCPLogProvider or getDCPLog, shares one Config instance.
   */
  private Provider<DCPLog.Config> providesConfigProvider;

  /**
   * Shared Printer, also memoized; it is built from the shared Config, so both must describe the
   * same logging setup.
   */
  private Provider<DCPLog.Printer> printerProvider;

  private ApplicationModule applicationModule;

  private DeviceInfoModule deviceInfoModule;

  private MapR5SupportedModule mapR5SupportedModule;

  private AndroidDefaultsModule androidDefaultsModule;

  /**
   * Not memoized: each get() asks ApplicationModule for the context again, and every provider
   * below that needs a Context holds this one.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * The only account-manager provider wrapped in DoubleCheck, so every AndroidUserHelper, from the
   * provider chain or from getAndroidUserHelper, receives the same MultipleAccountManager.
   */
  private Provider<MultipleAccountManager> providesMultipleAccountManagerProvider;

  private Provider<AmazonUserManager> providesUserManagerProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Unscoped, so each get() builds a new DCPLog; the shared pieces are only the Config and Printer
   * it is given.
   */
  private Provider<DCPLog> dCPLogProvider;

  private Provider<V1Dispatcher.Factory> factoryProvider;

  private Provider<MAPAccountManager> providesMAPAccountManagerProvider;

  private Provider<PackageManager> providesPackageManagerProvider;

  /**
   * Built before the real PlatformHelper provider exists, so it holds the DelegateFactory
   * placeholder rather than the final memoized provider.
   */
  private Provider<AndroidUserHelper> androidUserHelperProvider;

  /**
   * Supplies ADMRegistrant factories to both the registrar provider and ADMDispatcherFactory; each
   * get() yields a new factory.
   */
  private Provider<ADMRegistrant.Factory> factoryProvider2;

  /**
   * Path string supplied by DeviceMessagingAndroidModule; it reaches only the SenderTransmogrifier
   * factories.
   */
  private Provider<String> providePathProvider;

  private Provider<SenderTransmogrifier.Factory> factoryProvider3;

  private Provider<PowerManagerWrapper> providesPowerManagerWrapperProvider;

  /**
   * Kept because remoteConfigurationManager() calls this module directly, outside the provider
   * graph.
   */
  private RemoteConfigurationModule remoteConfigurationModule;

  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  /**
   * Memoized; the one RemoteConfigHelper is shared across the provider graph and the direct inject
   * methods, which all call get() on this field.
   */
  private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;

  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

  /**
   * Unscoped; each get() asks DeviceMessagingAndroidModule for a new WakefulIntentSender built
   * from eight other providers.
   */
  private Provider<WakefulIntentSender> providesWakefulIntentSenderProvider;

  private Provider<GCMIntentSenderFactory> gCMIntentSenderFactoryProvider;

  /**
   * Memoized; there is one GcmHelper per component, and admRegistrar passes that same instance
   * even though it builds its other inputs anew.
   */
  private Provider<GcmHelper> gcmHelperProvider;

  private Provider<IdentityWrapper> identityWrapperProvider;

  private Provider<ContentResolver> providesContentResolverProvider;

  private Provider<RegistrationRPCFactory> registrationRPCFactoryProvider;

  private Provider<ManifestChecker.Builder> providesManifestCheckerBuilderProvider;

  /**
   * Unscoped: each get() runs DeviceMessagingAndroidModule.providesRegistrar with fresh
   * dependencies, so dispatcher factories that hold this provider get a new ADMRegistrar whenever
   * they ask.
   */
  private Provider<ADMRegistrar> providesRegistrarProvider;

  /**
   * ADMClientCapabilities factories, built from the PackageManager provider alone.
   */
  private Provider<ADMClientCapabilities.Factory> factoryProvider4;

  private Provider<ADMIntentSenderFactory> aDMIntentSenderFactoryProvider;

  private Provider<AppNotificationDispatcherFactory> appNotificationDispatcherFactoryProvider;

  private Provider<FireOSPowerSupportWrapper> fireOSPowerSupportWrapperProvider;

  private Provider<PowerSupportWrapper> providesPowerSupportWrapperProvider;

  private Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;

  private Provider<ADMDispatcherFactory> aDMDispatcherFactoryProvider;

  /**
   * Built from the same inputs as aDMDispatcherFactoryProvider, except that the third argument is
   * the IdentityWrapper provider instead of the ADMRegistrant factory provider.
   */
  private Provider<LegacyADMDispatcherFactory> legacyADMDispatcherFactoryProvider;

  private Provider<LegacyV2Dispatcher.Factory> factoryProvider5;

  private Provider<BinderDispatcher.Factory> factoryProvider6;

  /**
   * First holds a DelegateFactory placeholder and is later replaced by the memoized real provider;
   * see initialize for why both stages are needed.
   */
  private Provider<PlatformHelper> platformHelperProvider;

  /**
   * Memoized String from NamedQualifiersModule, built from the application context;
   * TrustedPackageManager and MapHelpers both receive this same value.
   */
  private Provider<String> providesStringProvider;

  private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

  private AndroidSystemServiceModule androidSystemServiceModule;

  private Provider<XMLParser> providesXMLParserProvider;

  private Provider<TodoV1ItemResponseParserFactory> todoV1ItemResponseParserFactoryProvider;

  private Provider<TodoService> todoServiceProvider;

  /**
   * Memoized with no inputs, so every MessageDispatchEnqueuer shares one TransportHelper.
   */
  private Provider<TransportHelper> transportHelperProvider;

  private Provider<ComponentDebugState> providesTodoV1ComponentDebugStateProvider;

  private Provider<ComponentDebugState> providesTodoV2ComponentDebugStateProvider;

  /**
   * Only Builder.build calls this, and it does so after filling every module field, so initialize
   * can read any builder module without a null check.
   */
  private DaggerDeviceMessagingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with no modules set, so every module takes its default
   * constructor.
   */
  public static DeviceMessagingComponent create() {
    return new Builder().build();
  }

  /**
   * Wires every provider field in dependency order. Factory create methods capture the current
   * value of each provider field they receive, so a provider must be assigned before any later
   * create call that takes it; moving a line above its dependency would capture null and fail only
   * when get() is first called. The unchecked cast for the PlatformHelper placeholder is why
   * warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Config and Printer come first because DCPLog, the metrics reporter and the wakeful intent
    // sender all depend on them.
    this.providesConfigProvider =
        DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));

    this.printerProvider =
        DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));

    // These module references are kept for the direct accessor methods; the provider factories
    // below take their module from the builder.
    this.applicationModule = builder.applicationModule;

    this.deviceInfoModule = builder.deviceInfoModule;

    this.mapR5SupportedModule = builder.mapR5SupportedModule;

    this.androidDefaultsModule = builder.androidDefaultsModule;

    // Left unscoped on purpose of the wiring shown: every consumer asking for a Context triggers
    // ApplicationModule.providesApplicationContext again.
    this.providesApplicationContextProvider =
        ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);

    this.providesMultipleAccountManagerProvider =
        DoubleCheck.provider(
            MapR5SupportedModule_ProvidesMultipleAccountManagerFactory.create(
                builder.mapR5SupportedModule, providesApplicationContextProvider));

    this.providesUserManagerProvider =
        AndroidSystemServiceModule_ProvidesUserManagerFactory.create(
            builder.androidSystemServiceModule, providesApplicationContextProvider);

    this.providesApplicationProvider =
        ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);

    // DeviceInfo is derived from the Application, not the Context, and is rebuilt on every get().
    this.provideDeviceInfoProvider =
        DeviceInfoModule_ProvideDeviceInfoFactory.create(
            builder.deviceInfoModule, providesApplicationProvider);

    // Combines the two memoized pieces with a per-call DeviceInfo; every get() creates a new
    // DCPLog.
    this.dCPLogProvider =
        DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);

    this.factoryProvider =
        V1Dispatcher_Factory_Factory.create(providesApplicationContextProvider, dCPLogProvider);

    this.providesMAPAccountManagerProvider =
        MapR5SupportedModule_ProvidesMAPAccountManagerFactory.create(
            builder.mapR5SupportedModule, providesApplicationContextProvider);

    this.providesPackageManagerProvider =
        AndroidDefaultsModule_ProvidesPackageManagerFactory.create(
            builder.androidDefaultsModule, providesApplicationProvider);

    // Placeholder needed to break a cycle. AndroidUserHelper needs PlatformHelper; the registrar
    // provider needs AndroidUserHelper; both ADM dispatcher factories need the registrar provider;
    // and PlatformHelper needs both dispatcher factories. The placeholder lets AndroidUserHelper
    // be wired now and is pointed at the real provider once PlatformHelper can be built.
    this.platformHelperProvider = new DelegateFactory<PlatformHelper>();

    // AndroidInternalHelper_Factory.create() takes no inputs, so each AndroidUserHelper gets a new
    // AndroidInternalHelper from it.
    this.androidUserHelperProvider =
        AndroidUserHelper_Factory.create(
            providesApplicationContextProvider,
            providesPackageManagerProvider,
            AndroidInternalHelper_Factory.create(),
            providesMultipleAccountManagerProvider,
            platformHelperProvider);

    this.factoryProvider2 =
        ADMRegistrant_Factory_Factory.create(
            providesMAPAccountManagerProvider, providesPackageManagerProvider);

    this.providePathProvider =
        DeviceMessagingAndroidModule_ProvidePathFactory.create(builder.deviceMessagingAndroidModule);

    // Uses the same PackageManager provider as the other package-aware factories, plus the module
    // path.
    this.factoryProvider3 =
        SenderTransmogrifier_Factory_Factory.create(providesPackageManagerProvider, providePathProvider);

    this.providesPowerManagerWrapperProvider =
        DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory.create(
            builder.deviceMessagingAndroidModule);

    // RemoteConfigurationManager comes from the Application; it is not memoized here, but the
    // helper built on it below is.
    this.provideRemoteConfigurationProvider =
        RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(
            builder.remoteConfigurationModule, providesApplicationProvider);

    // Wrapping in DoubleCheck means the RemoteConfigurationManager provider above is asked only
    // once, when the helper is first built.
    this.providesRemoteConfigHelperProvider =
        DoubleCheck.provider(
            RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(
                builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));

    // The reporter takes dCPLogProvider, so it can obtain DCPLog instances from that provider
    // rather than one fixed log.
    this.providesMinervaMetricsReporterProvider =
        DoubleCheck.provider(
            DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(
                builder.deviceMessagingAndroidModule,
                providesApplicationContextProvider,
                dCPLogProvider));

    // SystemWrapper_Factory.create() has no inputs; the other seven arguments are all providers
    // assigned above, which is why this comes after the remote config and metrics providers.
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
        GCMIntentSenderFactory_Factory.create(
            providesPackageManagerProvider, providesWakefulIntentSenderProvider);

    // GcmHelper is memoized even though both of its inputs are unscoped factory providers, so the
    // transmogrifier and intent-sender factories it holds come from those providers.
    this.gcmHelperProvider =
        DoubleCheck.provider(
            GcmHelper_Factory.create(factoryProvider3, gCMIntentSenderFactoryProvider));

    this.identityWrapperProvider =
        IdentityWrapper_Factory.create(
            providesApplicationContextProvider, providesRemoteConfigHelperProvider);

    this.providesContentResolverProvider =
        AndroidDefaultsModule_ProvidesContentResolverFactory.create(
            builder.androidDefaultsModule, providesApplicationContextProvider);

    // Receives the DCPLog provider itself, so each RPC it makes can take a fresh log.
    this.registrationRPCFactoryProvider = RegistrationRPCFactory_Factory.create(dCPLogProvider);

    this.providesManifestCheckerBuilderProvider =
        DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory.create(
            builder.deviceMessagingAndroidModule);

    // Must follow every provider it takes, including androidUserHelperProvider, which still points
    // at the unset placeholder; that is fine because nothing calls get() during wiring.
    this.providesRegistrarProvider =
        DeviceMessagingAndroidModule_ProvidesRegistrarFactory.create(
            builder.deviceMessagingAndroidModule,
            dCPLogProvider,
            providesMAPAccountManagerProvider,
            androidUserHelperProvider,
            factoryProvider2,
            gcmHelperProvider,
            identityWrapperProvider,
            providesContentResolverProvider,
            registrationRPCFactoryProvider,
            providesApplicationContextProvider,
            providesManifestCheckerBuilderProvider,
            JsonCallExecutor_Factory_Factory.create(),
            UserHandleExtensions_Factory.create());

    this.factoryProvider4 = ADMClientCapabilities_Factory_Factory.create(providesPackageManagerProvider);

    this.aDMIntentSenderFactoryProvider =
        ADMIntentSenderFactory_Factory.create(providesWakefulIntentSenderProvider);

    this.appNotificationDispatcherFactoryProvider =
        AppNotificationDispatcherFactory_Factory.create(
            aDMIntentSenderFactoryProvider, dCPLogProvider, gcmHelperProvider);

    this.fireOSPowerSupportWrapperProvider =
        FireOSPowerSupportWrapper_Factory.create(providesApplicationContextProvider);

    // PowerSupportModule chooses what PowerSupportWrapper to expose from the FireOS wrapper
    // provider; the result is memoized, so all PriorityMessagingHelper instances share it.
    this.providesPowerSupportWrapperProvider =
        DoubleCheck.provider(
            PowerSupportModule_ProvidesPowerSupportWrapperFactory.create(
                builder.powerSupportModule, fireOSPowerSupportWrapperProvider));

    // Unscoped: each get() builds a new PriorityMessagingHelper over the shared config helper,
    // power wrapper and reporter.
    this.priorityMessagingHelperProvider =
        PriorityMessagingHelper_Factory.create(
            providesRemoteConfigHelperProvider,
            providesPowerSupportWrapperProvider,
            providesMinervaMetricsReporterProvider);

    // Holds ten providers rather than instances, so each dispatcher it creates later resolves its
    // registrar, log and helpers at that time.
    this.aDMDispatcherFactoryProvider =
        ADMDispatcherFactory_Factory.create(
            dCPLogProvider,
            providesRegistrarProvider,
            factoryProvider2,
            providesPackageManagerProvider,
            factoryProvider4,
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
            factoryProvider4,
            gcmHelperProvider,
            appNotificationDispatcherFactoryProvider,
            priorityMessagingHelperProvider,
            providesMinervaMetricsReporterProvider,
            providesApplicationContextProvider);

    this.factoryProvider5 = LegacyV2Dispatcher_Factory_Factory.create(dCPLogProvider);

    this.factoryProvider6 = BinderDispatcher_Factory_Factory.create(dCPLogProvider);

    // The field still holds the DelegateFactory here; copying it to a local keeps the placeholder
    // reachable after the field is overwritten on the next statement.
    DelegateFactory<PlatformHelper> platformHelperProvider =
        (DelegateFactory<PlatformHelper>) this.platformHelperProvider;
    // V2Dispatcher_Factory_Factory.create() takes no inputs. Wrapping in DoubleCheck makes one
    // PlatformHelper per component, built on the first get().
    this.platformHelperProvider =
        DoubleCheck.provider(
            PlatformHelper_Factory.create(
                providesUserManagerProvider,
                factoryProvider,
                V2Dispatcher_Factory_Factory.create(),
                aDMDispatcherFactoryProvider,
                legacyADMDispatcherFactoryProvider,
                factoryProvider5,
                factoryProvider6));
    // Points the placeholder at the memoized provider, so AndroidUserHelper instances from
    // androidUserHelperProvider reach the same PlatformHelper. Without this call the placeholder
    // has no delegate and its get() fails.
    platformHelperProvider.setDelegatedProvider(this.platformHelperProvider);

    // Memoized so TrustedPackageManager and MapHelpers read the string from the context only once
    // per component.
    this.providesStringProvider =
        DoubleCheck.provider(
            NamedQualifiersModule_ProvidesStringFactory.create(
                builder.namedQualifiersModule, providesApplicationContextProvider));

    this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;

    this.providesXMLParserProvider =
        DeviceMessagingAndroidModule_ProvidesXMLParserFactory.create(builder.deviceMessagingAndroidModule);

    // Takes providers for context, XML parser and log, so each parser factory it makes resolves
    // them lazily.
    this.todoV1ItemResponseParserFactoryProvider =
        TodoV1ItemResponseParserFactory_Factory.create(
            providesApplicationContextProvider, providesXMLParserProvider, dCPLogProvider);

    this.todoServiceProvider = TodoService_Factory.create(providesRemoteConfigHelperProvider);

    this.androidSystemServiceModule = builder.androidSystemServiceModule;

    // Memoized TransportHelper; MessageDispatchEnqueuer is its only consumer shown here.
    this.transportHelperProvider = DoubleCheck.provider(TransportHelper_Factory.create());

    this.providesTodoV1ComponentDebugStateProvider =
        DoubleCheck.provider(
            DeviceMessagingAndroidModule_ProvidesTodoV1ComponentDebugStateFactory.create(
                builder.deviceMessagingAndroidModule));

    this.providesTodoV2ComponentDebugStateProvider =
        DoubleCheck.provider(
            DeviceMessagingAndroidModule_ProvidesTodoV2ComponentDebugStateFactory.create(
                builder.deviceMessagingAndroidModule));

    // Assigned last, but still before any accessor can run, because initialize finishes inside the
    // constructor.
    this.remoteConfigurationModule = builder.remoteConfigurationModule;
  }

  @Override
  public ADMRegistrar admRegistrar() {
    return Preconditions.checkNotNull(
        deviceMessagingAndroidModule.providesRegistrar(
            getDCPLog(),
            getMAPAccountManager(),
            getAndroidUserHelper(),
            admRegistrantFactory(),
            gcmHelperProvider.get(),
            getIdentityWrapper(),
            getContentResolver(),
            getRegistrationRPCFactory(),
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method"),
            Preconditions.checkNotNull(
                deviceMessagingAndroidModule.providesManifestCheckerBuilder(),
                "Cannot return null from a non-@Nullable @Provides method"),
            new JsonCallExecutor.Factory(),
            new UserHandleExtensions()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The subscriber gets its own ADMRegistrar from admRegistrar(), plus a new
   * SubscriptionRPCFactory that holds the DCPLog provider.
   */
  @Override
  public ADMSubscriber admSubscriber() {
    return Preconditions.checkNotNull(
        deviceMessagingAndroidModule.providesSubscriber(
            getDCPLog(),
            getMAPAccountManager(),
            getSubscriptionRPCFactory(),
            new JsonCallExecutor.Factory(),
            admRegistrar()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * New factory per call, built directly from a fresh MAPAccountManager and PackageManager rather
   * than through factoryProvider2.
   */
  @Override
  public ADMRegistrant.Factory admRegistrantFactory() {
    return ADMRegistrant_Factory_Factory.newFactory(getMAPAccountManager(), getPackageManager());
  }

  /**
   * Sets no members; the factory is left as given.
   */
  @Override
  public void inject(ADMRegistrant.Factory factory) {
  }

  /**
   * Creates the provider with its no-argument constructor, then fills its four members, one of
   * which is a new ADMRegistrar.
   */
  @Override
  public ADMRegistrationProvider registrationProvider() {
    return injectADMRegistrationProvider(ADMRegistrationProvider_Factory.newADMRegistrationProvider());
  }

  /**
   * Builds a new factory from a fresh PackageManager and the module path; it is separate from the
   * factory instances that GcmHelper obtains through factoryProvider3.
   */
  @Override
  public SenderTransmogrifier.Factory factory() {
    return new SenderTransmogrifier.Factory(
        getPackageManager(), deviceMessagingAndroidModule.providePath());
  }

  /**
   * This method and the next three set no members on the instance they receive.
   */
  @Override
  public void inject(WakefulIntentSender wakefulIntentSender) {
  }

  @Override
  public void inject(AndroidInternalHelper androidInternalHelper) {
  }

  @Override
  public void inject(MetricsHelper metricsHelper) {
  }

  @Override
  public void inject(TransportHelper transportHelper) {
  }

  /**
   * Sets only the log member on the handler.
   */
  @Override
  public void inject(TodoService.CheckTodoV1Handler checkTodoV1Handler) {
    injectCheckTodoV1Handler(checkTodoV1Handler);
  }

  /**
   * New Impl per call, with eight members filled by injectImpl.
   */
  @Override
  public TodoService.Impl serviceImpl() {
    return injectImpl(TodoService_Impl_Factory.newImpl());
  }

  @Override
  public TodoService todoService() {
    return injectTodoService(TodoService_Factory.newTodoService());
  }

  @Override
  public void inject(MessageProcessingSchedulerService messageProcessingSchedulerService) {
    injectMessageProcessingSchedulerService(messageProcessingSchedulerService);
  }

  @Override
  public void inject(ADMRegistrationService aDMRegistrationService) {
    injectADMRegistrationService(aDMRegistrationService);
  }

  @Override
  public void inject(LegacyDispatcher legacyDispatcher) {
    injectLegacyDispatcher(legacyDispatcher);
  }

  @Override
  public void inject(LegacyV2Dispatcher legacyV2Dispatcher) {
    injectLegacyV2Dispatcher(legacyV2Dispatcher);
  }

  @Override
  public void inject(TodoItemIntentSender todoItemIntentSender) {
    injectTodoItemIntentSender(todoItemIntentSender);
  }

  @Override
  public void inject(BaseTodoItemsFetcher baseTodoItemsFetcher) {
    injectBaseTodoItemsFetcher(baseTodoItemsFetcher);
  }

  @Override
  public void inject(GlobalSyncReceiver globalSyncReceiver) {
    injectGlobalSyncReceiver(globalSyncReceiver);
  }

  @Override
  public void inject(TodoQueueActivity todoQueueActivity) {
    injectTodoQueueActivity(todoQueueActivity);
  }

  @Override
  public void inject(C2DMRegistrationService c2DMRegistrationService) {
    injectC2DMRegistrationService(c2DMRegistrationService);
  }

  @Override
  public void inject(ADMEnqueuerProvider aDMEnqueuerProvider) {
    injectADMEnqueuerProvider(aDMEnqueuerProvider);
  }

  @Override
  public void inject(PriorityMessagingHelper priorityMessagingHelper) {
    injectPriorityMessagingHelper(priorityMessagingHelper);
  }

  /**
   * For PlatformHelper objects created outside this component; they receive freshly built
   * dispatcher factories rather than sharing the memoized PlatformHelper's.
   */
  @Override
  public void inject(PlatformHelper platformHelper) {
    injectPlatformHelper(platformHelper);
  }

  @Override
  public void inject(GcmHelper gcmHelper) {
    injectGcmHelper(gcmHelper);
  }

  /**
   * Builds a new RemoteConfigurationManager on each call from the Application; both the module
   * result and the Application are checked for null.
   */
  @Override
  public RemoteConfigurationManager remoteConfigurationManager() {
    return Preconditions.checkNotNull(
        RemoteConfigurationModule_ProvideRemoteConfigurationFactory.proxyProvideRemoteConfiguration(
            remoteConfigurationModule,
            Preconditions.checkNotNull(
                ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Combines the shared Config and Printer with a new DeviceInfo, so two calls return distinct
   * DCPLog objects with the same configuration.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  /**
   * DeviceInfo comes from the Application, not the application Context, matching
   * provideDeviceInfoProvider.
   */
  private DeviceInfo getDeviceInfo() {
    return Preconditions.checkNotNull(
        deviceInfoModule.provideDeviceInfo(
            Preconditions.checkNotNull(
                ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private MAPAccountManager getMAPAccountManager() {
    return Preconditions.checkNotNull(
        mapR5SupportedModule.providesMAPAccountManager(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * PackageManager is taken from the Application, while ContentResolver and the system services
   * below are taken from the Context.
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
   * Builds the helper directly, using the memoized MultipleAccountManager, then
   * injectAndroidUserHelper sets PlatformHelper. That get() builds the whole PlatformHelper graph
   * the first time any helper is created.
   */
  private AndroidUserHelper getAndroidUserHelper() {
    return injectAndroidUserHelper(
        AndroidUserHelper_Factory.newAndroidUserHelper(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method"),
            getPackageManager(),
            new AndroidInternalHelper(),
            providesMultipleAccountManagerProvider.get()));
  }

  private IdentityWrapper getIdentityWrapper() {
    return IdentityWrapper_Factory.newIdentityWrapper(
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"),
        providesRemoteConfigHelperProvider.get());
  }

  private ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(
        androidDefaultsModule.providesContentResolver(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Hands over dCPLogProvider rather than a DCPLog, so the factory obtains logs when it needs
   * them.
   */
  private RegistrationRPCFactory getRegistrationRPCFactory() {
    return new RegistrationRPCFactory(dCPLogProvider);
  }

  private SubscriptionRPCFactory getSubscriptionRPCFactory() {
    return new SubscriptionRPCFactory(dCPLogProvider);
  }

  /**
   * The only member set after construction is PlatformHelper, which is memoized, so every
   * AndroidUserHelper shares it.
   */
  @CanIgnoreReturnValue
  private AndroidUserHelper injectAndroidUserHelper(AndroidUserHelper instance) {
    AndroidUserHelper_MembersInjector.injectMPlatformHelper(instance, platformHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TodoService.CheckTodoV1Handler injectCheckTodoV1Handler(TodoService.CheckTodoV1Handler instance) {
    TodoService_CheckTodoV1Handler_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  private TodoV1ItemsFetcherFactory getTodoV1ItemsFetcherFactory() {
    return new TodoV1ItemsFetcherFactory(
        providesApplicationContextProvider, todoV1ItemResponseParserFactoryProvider);
  }

  private TodoV2ItemsFetcherFactory getTodoV2ItemsFetcherFactory() {
    return new TodoV2ItemsFetcherFactory(
        providesApplicationContextProvider, dCPLogProvider, MessageConverter_Factory.create(), todoServiceProvider);
  }

  /**
   * Each call wraps a freshly fetched ConnectivityManager in a new wrapper.
   */
  private ConnectivityManagerWrapper getConnectivityManagerWrapper() {
    return injectConnectivityManagerWrapper(ConnectivityManagerWrapper_Factory.newConnectivityManagerWrapper());
  }

  @CanIgnoreReturnValue
  private ConnectivityManagerWrapper injectConnectivityManagerWrapper(ConnectivityManagerWrapper instance) {
    ConnectivityManagerWrapper_MembersInjector.injectMInner(instance, getConnectivityManager());
    return instance;
  }

  private ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(
        androidSystemServiceModule.providesConnectivityManager(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @CanIgnoreReturnValue
  private TodoService injectTodoService(TodoService instance) {
    TodoService_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    return instance;
  }

  /**
   * Fills eight members, in order: both fetcher factories, the metrics reporter, a new log, a new
   * connectivity wrapper, the config helper, a new enqueuer and a new ComponentDebugState factory.
   * Building the enqueuer creates an AndroidUserHelper, which can trigger the first construction
   * of the memoized PlatformHelper.
   */
  @CanIgnoreReturnValue
  private TodoService.Impl injectImpl(TodoService.Impl instance) {
    TodoService_Impl_MembersInjector.injectMTodoV1ItemsFetcherFactory(instance, getTodoV1ItemsFetcherFactory());
    TodoService_Impl_MembersInjector.injectMTodoV2ItemsFetcherFactory(instance, getTodoV2ItemsFetcherFactory());
    TodoService_Impl_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    TodoService_Impl_MembersInjector.injectMLog(instance, getDCPLog());
    TodoService_Impl_MembersInjector.injectMConnectivityManager(instance, getConnectivityManagerWrapper());
    TodoService_Impl_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    TodoService_Impl_MembersInjector.injectMMessageDispatchEnqueuer(instance, getMessageDispatchEnqueuer());
    TodoService_Impl_MembersInjector.injectMFactory(instance, new ComponentDebugState.Factory());
    return instance;
  }

  /**
   * Constructor arguments are all built fresh except through getAndroidUserHelper's shared
   * PlatformHelper and MultipleAccountManager; the TransportHelper is set afterwards by member
   * injection.
   */
  private MessageDispatchEnqueuer getMessageDispatchEnqueuer() {
    return injectMessageDispatchEnqueuer(MessageDispatchEnqueuer_Factory.newMessageDispatchEnqueuer(
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"),
        getDCPLog(),
        getMAPAccountManager(),
        getAndroidUserHelper(),
        new AndroidInternalHelper(),
        new UserHandleExtensions()));
  }

  @CanIgnoreReturnValue
  private MessageDispatchEnqueuer injectMessageDispatchEnqueuer(MessageDispatchEnqueuer instance) {
    MessageDispatchEnqueuer_MembersInjector.injectMTransportHelper(instance, transportHelperProvider.get());
    return instance;
  }

  /**
   * Registrar, open helper, PackageManager and log are all new per call, so each
   * ADMRegistrationProvider owns its own registrar.
   */
  @CanIgnoreReturnValue
  private ADMRegistrationProvider injectADMRegistrationProvider(ADMRegistrationProvider instance) {
    ADMRegistrationProvider_MembersInjector.injectMPackageManager(instance, getPackageManager());
    ADMRegistrationProvider_MembersInjector.injectMRegistrar(instance, admRegistrar());
    ADMRegistrationProvider_MembersInjector.injectMOpenHelper(instance, getOpenHelper());
    ADMRegistrationProvider_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  /**
   * The OpenHelper comes from DeviceMessagingAndroidModule given the application context; a null
   * result throws NullPointerException.
   */
  private ADMRegistrationProvider.OpenHelper getOpenHelper() {
    return Preconditions.checkNotNull(
        deviceMessagingAndroidModule.providesOpenHelper(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private MessageProcessingScheduler getMessageProcessingScheduler() {
    return injectMessageProcessingScheduler(MessageProcessingScheduler_Factory.newMessageProcessingScheduler());
  }

  @CanIgnoreReturnValue
  private MessageProcessingScheduler injectMessageProcessingScheduler(MessageProcessingScheduler instance) {
    MessageProcessingScheduler_MembersInjector.injectMConnectivityManager(instance, getConnectivityManagerWrapper());
    MessageProcessingScheduler_MembersInjector.injectMLog(instance, getDCPLog());
    MessageProcessingScheduler_MembersInjector.injectMTodoService(instance, todoService());
    MessageProcessingScheduler_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    MessageProcessingScheduler_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageProcessingSchedulerService injectMessageProcessingSchedulerService(
      MessageProcessingSchedulerService instance) {
    MessageProcessingSchedulerService_MembersInjector.injectMScheduler(instance, getMessageProcessingScheduler());
    MessageProcessingSchedulerService_MembersInjector.injectMAccountManager(instance, getMAPAccountManager());
    MessageProcessingSchedulerService_MembersInjector.injectMLog(instance, getDCPLog());
    MessageProcessingSchedulerService_MembersInjector.injectMTodoService(instance, todoService());
    return instance;
  }

  /**
   * Only the metrics reporter is set on this service.
   */
  @CanIgnoreReturnValue
  private ADMRegistrationService injectADMRegistrationService(ADMRegistrationService instance) {
    ADMRegistrationService_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * All three members are memoized, so every PriorityMessagingHelper, injected or built by
   * getPriorityMessagingHelper, shares the same collaborators.
   */
  @CanIgnoreReturnValue
  private PriorityMessagingHelper injectPriorityMessagingHelper(PriorityMessagingHelper instance) {
    PriorityMessagingHelper_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    PriorityMessagingHelper_MembersInjector.injectMPowerSupportWrapper(instance, providesPowerSupportWrapperProvider.get());
    PriorityMessagingHelper_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LegacyDispatcher injectLegacyDispatcher(LegacyDispatcher instance) {
    LegacyDispatcher_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"));
    LegacyDispatcher_MembersInjector.injectMTrustedPackageManager(instance, getTrustedPackageManager());
    LegacyDispatcher_MembersInjector.injectMAndroidIntentDescriptionFactory(instance, getAndroidIntentDescriptionFactory());
    LegacyDispatcher_MembersInjector.injectMTodoItemIntentSenderFactory(instance, new TodoItemIntentSender.Factory());
    LegacyDispatcher_MembersInjector.injectMPriorityMessagingHelper(instance, getPriorityMessagingHelper());
    LegacyDispatcher_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * Pairs the memoized named string with a newly fetched AmazonPackageManager.
   */
  private TrustedPackageManager getTrustedPackageManager() {
    return new TrustedPackageManager(providesStringProvider.get(), getAmazonPackageManager());
  }

  private AmazonPackageManager getAmazonPackageManager() {
    return Preconditions.checkNotNull(
        androidDefaultsModule.providesAmazonPackageManager(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The description factory holds the wakeful sender provider, so each use can obtain a new
   * WakefulIntentSender.
   */
  private AndroidIntentDescriptionFactory getAndroidIntentDescriptionFactory() {
    return new AndroidIntentDescriptionFactory(providesWakefulIntentSenderProvider);
  }

  /**
   * Created empty and filled by injectPriorityMessagingHelper, unlike
   * priorityMessagingHelperProvider, which builds its instance through
   * PriorityMessagingHelper_Factory.
   */
  private PriorityMessagingHelper getPriorityMessagingHelper() {
    return injectPriorityMessagingHelper(PriorityMessagingHelper_Factory.newPriorityMessagingHelper());
  }

  private LocalDeviceRegistryWrapper getLocalDeviceRegistryWrapper() {
    return Preconditions.checkNotNull(
        androidSystemServiceModule.providesLocalDeviceRegistryWrapper(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a chain on every call: MapR5AccountManager needs MapHelpers, which needs ConfigHelper,
   * which needs a new RemoteConfigurationManager from remoteConfigurationManager().
   */
  private MapR5AccountManager getMapR5AccountManager() {
    return injectMapR5AccountManager(MapR5AccountManager_Factory.newMapR5AccountManager());
  }

  @CanIgnoreReturnValue
  private MapR5AccountManager injectMapR5AccountManager(MapR5AccountManager instance) {
    MapR5AccountManager_MembersInjector.injectMMapHelpers(instance, getMapHelpers());
    MapR5AccountManager_MembersInjector.injectMMAPAccountManager(instance, getMAPAccountManager());
    MapR5AccountManager_MembersInjector.injectMMapConnectionFactoryFactory(instance, new MapR5ConnectionFactory.Factory());
    return instance;
  }

  private MapHelpers getMapHelpers() {
    return injectMapHelpers(MapHelpers_Factory.newMapHelpers());
  }

  /**
   * MapHelpers receives the same memoized string that TrustedPackageManager uses, plus a freshly
   * fetched TokenManagement and the application context.
   */
  @CanIgnoreReturnValue
  private MapHelpers injectMapHelpers(MapHelpers instance) {
    MapHelpers_MembersInjector.injectMConfigHelper(instance, getConfigHelper());
    MapHelpers_MembersInjector.injectMPackageName(instance, providesStringProvider.get());
    MapHelpers_MembersInjector.injectMTokenManagement(instance, getTokenManagement());
    MapHelpers_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private TokenManagement getTokenManagement() {
    return Preconditions.checkNotNull(
        mapR5SupportedModule.providesTokenManagement(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private ConfigHelper getConfigHelper() {
    return injectConfigHelper(ConfigHelper_Factory.newConfigHelper());
  }

  @CanIgnoreReturnValue
  private ConfigHelper injectConfigHelper(ConfigHelper instance) {
    // Each ConfigHelper gets its own RemoteConfigurationManager, because
    // remoteConfigurationManager() does not reuse instances.
    ConfigHelper_MembersInjector.injectMConfigurationManager(instance, remoteConfigurationManager());
    return instance;
  }

  /**
   * New factory holding one DCPLog, fixed for the factory's life, unlike factoryProvider5, which
   * yields a new factory per get().
   */
  private LegacyV2Dispatcher.Factory getFactory2() {
    return new LegacyV2Dispatcher.Factory(getDCPLog());
  }

  /**
   * Fills the six members shared with LegacyDispatcher through LegacyDispatcher_MembersInjector,
   * then its own registry and account manager. The account manager step runs the MapHelpers and
   * ConfigHelper chain, so each injection also builds a RemoteConfigurationManager.
   */
  @CanIgnoreReturnValue
  private LegacyV2Dispatcher injectLegacyV2Dispatcher(LegacyV2Dispatcher instance) {
    LegacyDispatcher_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"));
    LegacyDispatcher_MembersInjector.injectMTrustedPackageManager(instance, getTrustedPackageManager());
    LegacyDispatcher_MembersInjector.injectMAndroidIntentDescriptionFactory(instance, getAndroidIntentDescriptionFactory());
    LegacyDispatcher_MembersInjector.injectMTodoItemIntentSenderFactory(instance, new TodoItemIntentSender.Factory());
    LegacyDispatcher_MembersInjector.injectMPriorityMessagingHelper(instance, getPriorityMessagingHelper());
    LegacyDispatcher_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    LegacyV2Dispatcher_MembersInjector.injectMRegistry(instance, getLocalDeviceRegistryWrapper());
    LegacyV2Dispatcher_MembersInjector.injectMAccountManager(instance, getMapR5AccountManager());
    return instance;
  }

  /**
   * New factory holding a single DCPLog, built on every call.
   */
  private BinderDispatcher.Factory getFactory3() {
    return new BinderDispatcher.Factory(getDCPLog());
  }

  /**
   * Only the application context is set.
   */
  @CanIgnoreReturnValue
  private TodoItemIntentSender injectTodoItemIntentSender(TodoItemIntentSender instance) {
    TodoItemIntentSender_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets a new connection builder factory, a new metric name generator, a new log and the shared
   * config helper.
   */
  @CanIgnoreReturnValue
  private BaseTodoItemsFetcher injectBaseTodoItemsFetcher(BaseTodoItemsFetcher instance) {
    BaseTodoItemsFetcher_MembersInjector.injectMConnectionBuilderFactory(instance, new InstrumentedURLConnection.Builder.Factory());
    BaseTodoItemsFetcher_MembersInjector.injectMMetricNameGenerator(instance, new MetricNameGenerator());
    BaseTodoItemsFetcher_MembersInjector.injectMLog(instance, getDCPLog());
    BaseTodoItemsFetcher_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private GlobalSyncReceiver injectGlobalSyncReceiver(GlobalSyncReceiver instance) {
    GlobalSyncReceiver_MembersInjector.injectMAccountManager(instance, getMAPAccountManager());
    GlobalSyncReceiver_MembersInjector.injectMTodoService(instance, todoService());
    return instance;
  }

  @CanIgnoreReturnValue
  private TodoQueueActivity injectTodoQueueActivity(TodoQueueActivity instance) {
    TodoQueueActivity_MembersInjector.injectMAccountManager(instance, getMAPAccountManager());
    TodoQueueActivity_MembersInjector.injectMLog(instance, getDCPLog());
    TodoQueueActivity_MembersInjector.injectMTodoService(instance, todoService());
    TodoQueueActivity_MembersInjector.injectMTodoV1ServiceState(instance, providesTodoV1ComponentDebugStateProvider.get());
    TodoQueueActivity_MembersInjector.injectMTodoV2ServiceState(instance, providesTodoV2ComponentDebugStateProvider.get());
    return instance;
  }

  /**
   * The registration service receives its own ADMRegistrar and a GCMIntentSenderFactory built over
   * providers.
   */
  @CanIgnoreReturnValue
  private C2DMRegistrationService injectC2DMRegistrationService(C2DMRegistrationService instance) {
    C2DMRegistrationService_MembersInjector.injectMLog(instance, getDCPLog());
    C2DMRegistrationService_MembersInjector.injectMRegistrar(instance, admRegistrar());
    C2DMRegistrationService_MembersInjector.injectMIntentSenderFactory(instance, getGCMIntentSenderFactory());
    return instance;
  }

  /**
   * Built directly over the PackageManager and wakeful sender providers, giving an instance
   * separate from those that gCMIntentSenderFactoryProvider produces.
   */
  private GCMIntentSenderFactory getGCMIntentSenderFactory() {
    return new GCMIntentSenderFactory(providesPackageManagerProvider, providesWakefulIntentSenderProvider);
  }

  /**
   * Both network wrappers are newly built per injection; only the config helper is shared.
   */
  @CanIgnoreReturnValue
  private ADMEnqueuerProvider injectADMEnqueuerProvider(ADMEnqueuerProvider instance) {
    ADMEnqueuerProvider_MembersInjector.injectMWifiManager(instance, getWifiManagerWrapper());
    ADMEnqueuerProvider_MembersInjector.injectMConnectivityManager(instance, getConnectivityManagerWrapper());
    ADMEnqueuerProvider_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    return instance;
  }

  private WifiManagerWrapper getWifiManagerWrapper() {
    return injectWifiManagerWrapper(WifiManagerWrapper_Factory.newWifiManagerWrapper());
  }

  @CanIgnoreReturnValue
  private WifiManagerWrapper injectWifiManagerWrapper(WifiManagerWrapper instance) {
    WifiManagerWrapper_MembersInjector.injectMInner(instance, getWifiManager());
    return instance;
  }

  private WifiManager getWifiManager() {
    return Preconditions.checkNotNull(
        androidSystemServiceModule.providesWifiManager(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Sets seven members, creating each dispatcher factory anew. The two ADM factories hold
   * providers, while V1, LegacyV2 and Binder factories each hold one DCPLog built during this
   * call.
   */
  @CanIgnoreReturnValue
  private PlatformHelper injectPlatformHelper(PlatformHelper instance) {
    PlatformHelper_MembersInjector.injectMAmazonUserManager(instance, getAmazonUserManager());
    PlatformHelper_MembersInjector.injectMV1DispatcherFactory(instance, getFactory());
    PlatformHelper_MembersInjector.injectMV2DispatcherFactory(instance, new V2Dispatcher.Factory());
    PlatformHelper_MembersInjector.injectMADMDispatcherFactory(instance, getADMDispatcherFactory());
    PlatformHelper_MembersInjector.injectMLegacyADMDispatcherFactory(instance, getLegacyADMDispatcherFactory());
    PlatformHelper_MembersInjector.injectMLegacyV2DispatcherFactory(instance, getFactory2());
    PlatformHelper_MembersInjector.injectMBinderDispatcherFactory(instance, getFactory3());
    return instance;
  }

  private AmazonUserManager getAmazonUserManager() {
    return Preconditions.checkNotNull(
        androidSystemServiceModule.providesUserManager(
            Preconditions.checkNotNull(
                applicationModule.providesApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds a context and a DCPLog resolved now, unlike factoryProvider, which resolves them on each
   * get().
   */
  private V1Dispatcher.Factory getFactory() {
    return new V1Dispatcher.Factory(
        Preconditions.checkNotNull(
            applicationModule.providesApplicationContext(),
            "Cannot return null from a non-@Nullable @Provides method"),
        getDCPLog());
  }

  /**
   * Same ten providers as aDMDispatcherFactoryProvider, in the same order; only the way the
   * factory itself is obtained differs.
   */
  private ADMDispatcherFactory getADMDispatcherFactory() {
    return new ADMDispatcherFactory(
        dCPLogProvider,
        providesRegistrarProvider,
        factoryProvider2,
        providesPackageManagerProvider,
        factoryProvider4,
        gcmHelperProvider,
        appNotificationDispatcherFactoryProvider,
        priorityMessagingHelperProvider,
        providesMinervaMetricsReporterProvider,
        providesApplicationContextProvider);
  }

  /**
   * Same argument list as legacyADMDispatcherFactoryProvider, with IdentityWrapper in third
   * position where ADMDispatcherFactory takes the ADMRegistrant factory.
   */
  private LegacyADMDispatcherFactory getLegacyADMDispatcherFactory() {
    return new LegacyADMDispatcherFactory(
        dCPLogProvider,
        providesRegistrarProvider,
        identityWrapperProvider,
        providesPackageManagerProvider,
        factoryProvider4,
        gcmHelperProvider,
        appNotificationDispatcherFactoryProvider,
        priorityMessagingHelperProvider,
        providesMinervaMetricsReporterProvider,
        providesApplicationContextProvider);
  }

  /**
   * Only the intent sender factory is replaced; the transmogrifier factory passed to the memoized
   * GcmHelper is not touched.
   */
  @CanIgnoreReturnValue
  private GcmHelper injectGcmHelper(GcmHelper instance) {
    GcmHelper_MembersInjector.injectMGcmIntentSenderFactory(instance, getGCMIntentSenderFactory());
    return instance;
  }

  /**
   * Collects optional module instances; any module not supplied gets a default in build, so
   * create() and builder().build() wire the same graph.
   */
  public static final class Builder {
    private DCPLogModule dCPLogModule;

    private ApplicationModule applicationModule;

    private DeviceInfoModule deviceInfoModule;

    private AndroidDefaultsModule androidDefaultsModule;

    private RemoteConfigHelperModule remoteConfigHelperModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private PowerSupportModule powerSupportModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private NamedQualifiersModule namedQualifiersModule;

    /**
     * Private so instances come only from DaggerDeviceMessagingComponent.builder().
     */
    private Builder() {
    }

    /**
     * Fills each null module with a default, then constructs the component. Calling build twice
     * gives two components that share the same module objects but have separate memoized
     * providers, so their singletons differ.
     */
    public DeviceMessagingComponent build() {
      if (dCPLogModule == null) {
        this.dCPLogModule = new DCPLogModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      if (mapR5SupportedModule == null) {
        this.mapR5SupportedModule = new MapR5SupportedModule();
      }
      if (androidDefaultsModule == null) {
        this.androidDefaultsModule = new AndroidDefaultsModule();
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
      if (namedQualifiersModule == null) {
        this.namedQualifiersModule = new NamedQualifiersModule();
      }
      return new DaggerDeviceMessagingComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns this for chaining; a
     * later call replaces an earlier module.
     */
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

    public Builder deviceMessagingAndroidModule(
        DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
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
