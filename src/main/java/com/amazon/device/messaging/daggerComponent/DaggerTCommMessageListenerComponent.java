/*
 * Wires the objects that a TCommMessageListenerService needs, using Dagger. A Builder collects
 * module instances and fills in defaults for any that are missing. The constructor runs initialize
 * to build a web of Provider objects, and inject then fills the service's fields. Providers
 * wrapped in DoubleCheck keep one instance per component, so the log config, printer,
 * MultipleAccountManager, remote-config helper, metrics reporter, GCM helper, power-support
 * wrapper, platform helper and transport helper are shared by everything this component builds.
 * Other objects, such as the CommunicationManager, DCPLog and MessageDispatchEnqueuer handed to
 * the service, are built fresh by private get methods on each inject call. The platform helper and
 * the Android user helper depend on each other, so initialize joins them through a DelegateFactory
 * that it fills in at its end.
 */
package com.amazon.device.messaging.daggerComponent;

import amazon.communication.CommunicationManager;
import amazon.communication.serialize.ObjectMapper;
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
import com.amazon.device.messaging.FireOSPowerSupportWrapper;
import com.amazon.device.messaging.FireOSPowerSupportWrapper_Factory;
import com.amazon.device.messaging.IdentityWrapper;
import com.amazon.device.messaging.IdentityWrapper_Factory;
import com.amazon.device.messaging.LegacyADMDispatcherFactory;
import com.amazon.device.messaging.LegacyADMDispatcherFactory_Factory;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.LegacyV2Dispatcher_Factory_Factory;
import com.amazon.device.messaging.ManifestChecker;
import com.amazon.device.messaging.MessageConverter;
import com.amazon.device.messaging.MessageDispatchEnqueuer;
import com.amazon.device.messaging.MessageDispatchEnqueuer_Factory;
import com.amazon.device.messaging.MessageDispatchEnqueuer_MembersInjector;
import com.amazon.device.messaging.PowerSupportWrapper;
import com.amazon.device.messaging.PriorityMessagingHelper;
import com.amazon.device.messaging.PriorityMessagingHelper_Factory;
import com.amazon.device.messaging.RegistrationRPCFactory;
import com.amazon.device.messaging.RegistrationRPCFactory_Factory;
import com.amazon.device.messaging.V1Dispatcher;
import com.amazon.device.messaging.V1Dispatcher_Factory_Factory;
import com.amazon.device.messaging.V2Dispatcher_Factory_Factory;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.device.messaging.push.TCommMessageListenerService;
import com.amazon.device.messaging.push.TCommMessageListenerService_MembersInjector;
import com.amazon.device.messaging.util.AndroidInternalHelper;
import com.amazon.device.messaging.util.AndroidInternalHelper_Factory;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.GcmHelper_Factory;
import com.amazon.device.messaging.util.PlatformHelper;
import com.amazon.device.messaging.util.PlatformHelper_Factory;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.RemoteConfigHelper_Factory;
import com.amazon.device.messaging.util.TransportHelper;
import com.amazon.device.messaging.util.TransportHelper_Factory;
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
 * The only public instance operation is inject. All provider and module fields are assigned inside
 * initialize and are not changed after the constructor returns.
 */
@SuppressWarnings("unchecked")
public final class DaggerTCommMessageListenerComponent implements TCommMessageListenerComponent {
  /**
   * Provider fields are set only in initialize. Each captures the providers it was created from,
   * so the order of assignment there matters.
   */
  private Provider<Context> providesApplicationContextProvider;

  private Provider<MultipleAccountManager> providesMultipleAccountManagerProvider;

  private Provider<AmazonUserManager> providesUserManagerProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  /**
   * Cached log configuration. The printer, each DCPLog and the wakeful intent sender provider all
   * read the same instance.
   */
  private Provider<DCPLog.Config> providesConfigProvider;

  private Provider<DCPLog.Printer> printerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get constructs a new DCPLog, which shares the cached
   * config and printer.
   */
  private Provider<DCPLog> dCPLogProvider;

  /**
   * The numbered factoryProvider fields differ only in the factory type they yield. This one
   * supplies V1Dispatcher.Factory to the platform helper.
   */
  private Provider<V1Dispatcher.Factory> factoryProvider;

  private Provider<MAPAccountManager> providesMAPAccountManagerProvider;

  private Provider<PackageManager> providesPackageManagerProvider;

  /**
   * Holds a DelegateFactory placeholder at first and is overwritten in initialize by the real
   * cached provider. androidUserHelperProvider keeps the placeholder, which then forwards to the
   * real one.
   */
  private Provider<PlatformHelper> platformHelperProvider;

  private Provider<AndroidUserHelper> androidUserHelperProvider;

  private Provider<ADMRegistrant.Factory> factoryProvider2;

  /**
   * Path string from DeviceMessagingAndroidModule, passed only to the SenderTransmogrifier.Factory
   * provider.
   */
  private Provider<String> providePathProvider;

  private Provider<SenderTransmogrifier.Factory> factoryProvider3;

  private Provider<PowerManagerWrapper> providesPowerManagerWrapperProvider;

  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  private Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * One metrics reporter per component, shared by the wakeful intent sender, the priority
   * messaging helper, both ADM dispatcher factories and the injected service.
   */
  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

  private Provider<WakefulIntentSender> providesWakefulIntentSenderProvider;

  private Provider<GCMIntentSenderFactory> gCMIntentSenderFactoryProvider;

  private Provider<GcmHelper> gcmHelperProvider;

  private Provider<IdentityWrapper> identityWrapperProvider;

  private Provider<ContentResolver> providesContentResolverProvider;

  private Provider<RegistrationRPCFactory> registrationRPCFactoryProvider;

  private Provider<ManifestChecker.Builder> providesManifestCheckerBuilderProvider;

  private Provider<ADMRegistrar> providesRegistrarProvider;

  private Provider<ADMClientCapabilities.Factory> factoryProvider4;

  private Provider<ADMIntentSenderFactory> aDMIntentSenderFactoryProvider;

  private Provider<AppNotificationDispatcherFactory> appNotificationDispatcherFactoryProvider;

  private Provider<FireOSPowerSupportWrapper> fireOSPowerSupportWrapperProvider;

  private Provider<PowerSupportWrapper> providesPowerSupportWrapperProvider;

  private Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;

  private Provider<ADMDispatcherFactory> aDMDispatcherFactoryProvider;

  private Provider<LegacyADMDispatcherFactory> legacyADMDispatcherFactoryProvider;

  private Provider<LegacyV2Dispatcher.Factory> factoryProvider5;

  private Provider<BinderDispatcher.Factory> factoryProvider6;

  private Provider<TransportHelper> transportHelperProvider;

  /**
   * Handed to the service as a provider rather than a value, so the service itself decides when an
   * ObjectMapper is obtained.
   */
  private Provider<ObjectMapper> providesObjectMapperProvider;

  /**
   * Module instances kept for the private get methods, which call module methods directly instead
   * of going through providers. Modules used only through providers, such as DCPLogModule, are
   * read from the builder and not stored.
   */
  private ApplicationModule applicationModule;

  private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

  private DeviceInfoModule deviceInfoModule;

  private MapR5SupportedModule mapR5SupportedModule;

  private AndroidDefaultsModule androidDefaultsModule;

  /**
   * Reachable only from Builder.build, which ensures every module reference is non-null before
   * initialize reads it.
   */
  private DaggerTCommMessageListenerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with no modules set. Defaults are chosen only when build runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with every module left to its no-argument default.
   */
  public static TCommMessageListenerComponent create() {
    return new Builder().build();
  }

  /**
   * Built anew on each inject call. The null checks turn a null from either module method into an
   * immediate NullPointerException with a clear message, rather than a failure later inside the
   * service.
   */
  private CommunicationManager getCommunicationManager() {
    Application application = ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule);
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    CommunicationManager returnValue = deviceMessagingAndroidModule.providesCommunicationManager(application);
    Preconditions.checkNotNull(returnValue, "Cannot return null from a non-@Nullable @Provides method");
    return returnValue;
  }

  /**
   * Unlike dCPLogProvider, this path fetches DeviceInfo through getDeviceInfo and calls the
   * constructor directly. Every call yields a new DCPLog that shares only the cached config and
   * printer.
   */
  private DCPLog getDCPLog() {
    DCPLog returnValue = new DCPLog(((DCPLog.Config) providesConfigProvider.get()), ((DCPLog.Printer) printerProvider.get()), getDeviceInfo());
    return returnValue;
  }

  /**
   * Asks the module again on every call instead of caching. As a result, each getDCPLog call also
   * triggers one provideDeviceInfo call.
   */
  private DeviceInfo getDeviceInfo() {
    Application application = ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule);
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    DeviceInfo returnValue = deviceInfoModule.provideDeviceInfo(application);
    Preconditions.checkNotNull(returnValue, "Cannot return null from a non-@Nullable @Provides method");
    return returnValue;
  }

  /**
   * Goes to the module on each call. MAPAccountManager is not cached here, unlike
   * MultipleAccountManager, which comes from a DoubleCheck provider.
   */
  private MAPAccountManager getMAPAccountManager() {
    Context context = applicationModule.providesApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    MAPAccountManager returnValue = mapR5SupportedModule.providesMAPAccountManager(context);
    Preconditions.checkNotNull(returnValue, "Cannot return null from a non-@Nullable @Provides method");
    return returnValue;
  }

  private PackageManager getPackageManager() {
    Application application = ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule);
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    PackageManager returnValue = androidDefaultsModule.providesPackageManager(application);
    Preconditions.checkNotNull(returnValue, "Cannot return null from a non-@Nullable @Provides method");
    return returnValue;
  }

  /**
   * Built in two steps. The constructor takes the context, a PackageManager, a new
   * AndroidInternalHelper and the shared MultipleAccountManager, then field injection supplies the
   * platform helper.
   */
  private AndroidUserHelper getAndroidUserHelper() {
    Context context = applicationModule.providesApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    AndroidUserHelper returnValue = AndroidUserHelper_Factory.newAndroidUserHelper(context, getPackageManager(), new AndroidInternalHelper(), providesMultipleAccountManagerProvider.get());
    // Runs only after initialize has finished, so the platform helper it sets is the single cached
    // instance.
    return injectAndroidUserHelper(returnValue);
  }

  /**
   * Each call produces a new enqueuer whose DCPLog, MAPAccountManager, AndroidUserHelper,
   * AndroidInternalHelper and UserHandleExtensions are also new. Only the TransportHelper set
   * afterwards is shared across calls.
   */
  private MessageDispatchEnqueuer getMessageDispatchEnqueuer() {
    Context context = applicationModule.providesApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    MessageDispatchEnqueuer returnValue = MessageDispatchEnqueuer_Factory.newMessageDispatchEnqueuer(context, getDCPLog(), getMAPAccountManager(), getAndroidUserHelper(), new AndroidInternalHelper(), new UserHandleExtensions());
    return injectMessageDispatchEnqueuer(returnValue);
  }

  /**
   * Assignments follow dependency order. Each create call captures the provider references passed
   * to it, so a field passed before it is assigned would be captured as null. No get is called
   * anywhere in this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Modules that the get methods use directly are copied to fields first. The other modules are
    // read straight from the builder.
    this.applicationModule = builder.applicationModule;
    this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;
    // Config and printer are cached first because the printer, DCPLog and the wakeful intent
    // sender all depend on them.
    this.providesConfigProvider = DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    this.deviceInfoModule = builder.deviceInfoModule;
    this.mapR5SupportedModule = builder.mapR5SupportedModule;
    this.androidDefaultsModule = builder.androidDefaultsModule;
    // Not cached: each get asks applicationModule for the context again.
    this.providesApplicationContextProvider = ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    this.providesMultipleAccountManagerProvider = DoubleCheck.provider(MapR5SupportedModule_ProvidesMultipleAccountManagerFactory.create(builder.mapR5SupportedModule, providesApplicationContextProvider));
    // This is the only use of builder.androidSystemServiceModule, which is why that module has no
    // field of its own.
    this.providesUserManagerProvider = AndroidSystemServiceModule_ProvidesUserManagerFactory.create(builder.androidSystemServiceModule, providesApplicationContextProvider);
    this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideDeviceInfoProvider = DeviceInfoModule_ProvideDeviceInfoFactory.create(builder.deviceInfoModule, providesApplicationProvider);
    this.dCPLogProvider = DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
    this.factoryProvider = V1Dispatcher_Factory_Factory.create(providesApplicationContextProvider, dCPLogProvider);
    this.providesMAPAccountManagerProvider = MapR5SupportedModule_ProvidesMAPAccountManagerFactory.create(builder.mapR5SupportedModule, providesApplicationContextProvider);
    this.providesPackageManagerProvider = AndroidDefaultsModule_ProvidesPackageManagerFactory.create(builder.androidDefaultsModule, providesApplicationProvider);
    // Placeholder that breaks a cycle. The platform helper needs the ADM dispatcher factories,
    // which need the registrar, which needs androidUserHelperProvider, which in turn needs the
    // platform helper. The placeholder lets that chain be built now and is connected to the real
    // provider near the end of this method.
    this.platformHelperProvider = new DelegateFactory<>();
    this.androidUserHelperProvider = AndroidUserHelper_Factory.create(providesApplicationContextProvider, providesPackageManagerProvider, AndroidInternalHelper_Factory.create(), providesMultipleAccountManagerProvider, platformHelperProvider);
    this.factoryProvider2 = ADMRegistrant_Factory_Factory.create(providesMAPAccountManagerProvider, providesPackageManagerProvider);
    this.providePathProvider = DeviceMessagingAndroidModule_ProvidePathFactory.create(builder.deviceMessagingAndroidModule);
    this.factoryProvider3 = SenderTransmogrifier_Factory_Factory.create(providesPackageManagerProvider, providePathProvider);
    this.providesPowerManagerWrapperProvider = DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory.create(builder.deviceMessagingAndroidModule);
    this.provideRemoteConfigurationProvider = RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(builder.remoteConfigurationModule, providesApplicationProvider);
    this.remoteConfigHelperProvider = DoubleCheck.provider(RemoteConfigHelper_Factory.create(provideRemoteConfigurationProvider));
    this.providesMinervaMetricsReporterProvider = DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(builder.deviceMessagingAndroidModule, providesApplicationContextProvider, dCPLogProvider));
    // Takes dCPLogProvider and the cached config separately, together with the shared
    // remote-config helper and metrics reporter. SystemWrapper_Factory.create() supplies its
    // system wrapper without any module.
    this.providesWakefulIntentSenderProvider = DeviceMessagingAndroidModule_ProvidesWakefulIntentSenderFactory.create(builder.deviceMessagingAndroidModule, dCPLogProvider, providesApplicationContextProvider, providesPowerManagerWrapperProvider, SystemWrapper_Factory.create(), providesConfigProvider, remoteConfigHelperProvider, providesMinervaMetricsReporterProvider);
    this.gCMIntentSenderFactoryProvider = GCMIntentSenderFactory_Factory.create(providesPackageManagerProvider, providesWakefulIntentSenderProvider);
    // Cached, so the registrar, the notification dispatcher factory and both ADM dispatcher
    // factories share one GcmHelper.
    this.gcmHelperProvider = DoubleCheck.provider(GcmHelper_Factory.create(factoryProvider3, gCMIntentSenderFactoryProvider));
    this.identityWrapperProvider = IdentityWrapper_Factory.create(providesApplicationContextProvider, remoteConfigHelperProvider);
    this.providesContentResolverProvider = AndroidDefaultsModule_ProvidesContentResolverFactory.create(builder.androidDefaultsModule, providesApplicationContextProvider);
    this.registrationRPCFactoryProvider = RegistrationRPCFactory_Factory.create(dCPLogProvider);
    this.providesManifestCheckerBuilderProvider = DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory.create(builder.deviceMessagingAndroidModule);
    // Draws on most of the graph built so far, including androidUserHelperProvider and, through
    // it, the still-empty platform helper placeholder. This is only safe because initialize never
    // resolves it before the placeholder is connected.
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
    // Supplies ADMClientCapabilities.Factory, built from the PackageManager alone.
    this.factoryProvider4 = ADMClientCapabilities_Factory_Factory.create(providesPackageManagerProvider);
    this.aDMIntentSenderFactoryProvider = ADMIntentSenderFactory_Factory.create(providesWakefulIntentSenderProvider);
    this.appNotificationDispatcherFactoryProvider = AppNotificationDispatcherFactory_Factory.create(aDMIntentSenderFactoryProvider, dCPLogProvider, gcmHelperProvider);
    this.fireOSPowerSupportWrapperProvider = FireOSPowerSupportWrapper_Factory.create(providesApplicationContextProvider);
    // Cached per component. The module receives fireOSPowerSupportWrapperProvider as a provider
    // and decides whether to use it.
    this.providesPowerSupportWrapperProvider = DoubleCheck.provider(PowerSupportModule_ProvidesPowerSupportWrapperFactory.create(builder.powerSupportModule, fireOSPowerSupportWrapperProvider));
    this.priorityMessagingHelperProvider = PriorityMessagingHelper_Factory.create(remoteConfigHelperProvider, providesPowerSupportWrapperProvider, providesMinervaMetricsReporterProvider);
    // The two ADM dispatcher factories take nearly the same inputs. This one takes
    // factoryProvider2 (ADMRegistrant.Factory), while the legacy one takes identityWrapperProvider
    // in that position.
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
    // Keeps a local handle on the placeholder, because the field is about to be overwritten with
    // the real provider.
    DelegateFactory<PlatformHelper> platformHelperProvider = (DelegateFactory<PlatformHelper>) this.platformHelperProvider;
    // Real platform helper provider, cached so that one PlatformHelper is shared.
    // V2Dispatcher_Factory_Factory.create() needs no inputs.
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
    // Points the placeholder captured by androidUserHelperProvider at the real provider, closing
    // the cycle so that both routes reach the same cached PlatformHelper. A DelegateFactory
    // accepts its delegate only once.
    platformHelperProvider.setDelegatedProvider(this.platformHelperProvider);
    // Has no inputs and is cached, so every MessageDispatchEnqueuer from this component gets the
    // same TransportHelper.
    this.transportHelperProvider = DoubleCheck.provider(TransportHelper_Factory.create());
    // Not cached: each get on this provider calls the module's providesObjectMapper again.
    this.providesObjectMapperProvider = DeviceMessagingAndroidModule_ProvidesObjectMapperFactory.create(builder.deviceMessagingAndroidModule);
  }

  /**
   * Each call builds a new CommunicationManager, DCPLog, MessageConverter and
   * MessageDispatchEnqueuer for the given service. Cached objects such as the metrics reporter are
   * reused across calls.
   */
  @Override
  public void inject(TCommMessageListenerService tCommMessageListenerService) {
    injectTCommMessageListenerService(tCommMessageListenerService);
  }

  /**
   * Reads the field, which by now holds the real cached provider rather than the placeholder.
   */
  @CanIgnoreReturnValue
  private AndroidUserHelper injectAndroidUserHelper(AndroidUserHelper instance) {
    AndroidUserHelper_MembersInjector.injectMPlatformHelper(instance, platformHelperProvider.get());
    return instance;
  }

  /**
   * The enqueuer's constructor does not take the transport helper, so it arrives only through this
   * field injection.
   */
  @CanIgnoreReturnValue
  private MessageDispatchEnqueuer injectMessageDispatchEnqueuer(MessageDispatchEnqueuer instance) {
    MessageDispatchEnqueuer_MembersInjector.injectMTransportHelper(instance, transportHelperProvider.get());
    return instance;
  }

  /**
   * Sets six fields on the service. The enqueuer step is the heaviest, because it creates its own
   * DCPLog, account manager and user helper on top of the DCPLog injected just before it.
   */
  @CanIgnoreReturnValue
  private TCommMessageListenerService injectTCommMessageListenerService(TCommMessageListenerService instance) {
    TCommMessageListenerService_MembersInjector.injectMManager(instance, getCommunicationManager());
    TCommMessageListenerService_MembersInjector.injectMLog(instance, getDCPLog());
    TCommMessageListenerService_MembersInjector.injectMMessageConverter(instance, new MessageConverter());
    TCommMessageListenerService_MembersInjector.injectMMessageDispatchEnqueuer(instance, getMessageDispatchEnqueuer());
    TCommMessageListenerService_MembersInjector.injectMMapperHolder(instance, providesObjectMapperProvider);
    TCommMessageListenerService_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * Collects optional module instances. Any module left unset is replaced by a default in build,
   * so callers supply only the modules they want to override.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private DCPLogModule dCPLogModule;

    private DeviceInfoModule deviceInfoModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private AndroidDefaultsModule androidDefaultsModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private PowerSupportModule powerSupportModule;

    /**
     * Private: a Builder is obtained from DaggerTCommMessageListenerComponent.builder().
     */
    private Builder() {}

    /**
     * Fills in missing modules, then creates the component. build may be called more than once.
     * Each resulting component gets its own cached singletons but shares the module objects held
     * by this builder, including defaults stored by an earlier build.
     */
    public TCommMessageListenerComponent build() {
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
      if (mapR5SupportedModule == null) {
        this.mapR5SupportedModule = new MapR5SupportedModule();
      }
      if (androidDefaultsModule == null) {
        this.androidDefaultsModule = new AndroidDefaultsModule();
      }
      if (androidSystemServiceModule == null) {
        this.androidSystemServiceModule = new AndroidSystemServiceModule();
      }
      if (remoteConfigurationModule == null) {
        this.remoteConfigurationModule = new RemoteConfigurationModule();
      }
      if (powerSupportModule == null) {
        this.powerSupportModule = new PowerSupportModule();
      }
      return new DaggerTCommMessageListenerComponent(this);
    }

    /**
     * Each setter rejects null through checkNotNull, throwing NullPointerException, and returns
     * this for chaining. A later call replaces an earlier module.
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

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      // Null is still rejected here, even though the module instance is otherwise ignored.
      Preconditions.checkNotNull(namedQualifiersModule);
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
