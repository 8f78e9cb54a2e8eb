package com.amazon.device.messaging.daggerComponent;

import amazon.os.AmazonUserManager;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityManagerWrapper_Factory;
import com.amazon.dcp.framework.ConnectivityManagerWrapper_MembersInjector;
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
import com.amazon.device.messaging.MessageConverter_Factory;
import com.amazon.device.messaging.MessageDispatchEnqueuer;
import com.amazon.device.messaging.MessageDispatchEnqueuer_Factory;
import com.amazon.device.messaging.MessageDispatchEnqueuer_MembersInjector;
import com.amazon.device.messaging.PowerSupportWrapper;
import com.amazon.device.messaging.PriorityMessagingHelper;
import com.amazon.device.messaging.PriorityMessagingHelper_Factory;
import com.amazon.device.messaging.RegistrationRPCFactory;
import com.amazon.device.messaging.RegistrationRPCFactory_Factory;
import com.amazon.device.messaging.TodoService;
import com.amazon.device.messaging.TodoService_CheckTodoV1Handler_MembersInjector;
import com.amazon.device.messaging.TodoService_Factory;
import com.amazon.device.messaging.TodoService_Impl_MembersInjector;
import com.amazon.device.messaging.TodoService_MembersInjector;
import com.amazon.device.messaging.TodoV1ItemResponseParserFactory;
import com.amazon.device.messaging.TodoV1ItemResponseParserFactory_Factory;
import com.amazon.device.messaging.TodoV1ItemsFetcherFactory;
import com.amazon.device.messaging.TodoV2ItemsFetcherFactory;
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
 * Instances come only from builder() or create(), because the constructor is private. Every
 * component therefore passes through Builder.build, which leaves no module field null before
 * initialize reads it.
 */
public final class DaggerTodoComponent implements TodoComponent {
  /**
   * Scoped, so there is one DCPLog.Config per component. It is shared by the printer provider, by
   * every DCPLog made here and by the wakeful intent sender provider.
   */
  private Provider<DCPLog.Config> providesConfigProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  private Provider<Context> providesApplicationContextProvider;

  /**
   * Scoped printer built from the shared config, so every DCPLog in this component writes through
   * the same printer.
   */
  private Provider<DCPLog.Printer> printerProvider;

  /**
   * Unscoped: each get builds a new DCPLog from the shared config and printer plus a DeviceInfo
   * from provideDeviceInfoProvider.
   */
  private Provider<DCPLog> dCPLogProvider;

  private Provider<TodoService> todoServiceProvider;

  private Provider<XMLParser> providesXMLParserProvider;

  private Provider<TodoV1ItemResponseParserFactory> todoV1ItemResponseParserFactoryProvider;

  private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

  private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;

  private Provider<PowerManagerWrapper> providesPowerManagerWrapperProvider;

  private Provider<WakefulIntentSender> providesWakefulIntentSenderProvider;

  private Provider<MultipleAccountManager> providesMultipleAccountManagerProvider;

  private Provider<ContentResolver> providesContentResolverProvider;

  /**
   * During initialize this field holds a DelegateFactory placeholder. It is then replaced by the
   * scoped PlatformHelper provider, and that provider is what injectAndroidUserHelper reads later.
   */
  private Provider<PlatformHelper> platformHelperProvider;

  private Provider<PackageManager> providesPackageManagerProvider;

  private Provider<AppNotificationDispatcherFactory> appNotificationDispatcherFactoryProvider;

  private Provider<TransportHelper> transportHelperProvider;

  private Provider<ADMDispatcherFactory> aDMDispatcherFactoryProvider;

  private Provider<ADMIntentSenderFactory> aDMIntentSenderFactoryProvider;

  private Provider<V1Dispatcher.Factory> factoryProvider;

  private Provider<ADMRegistrant.Factory> factoryProvider2;

  private Provider<SenderTransmogrifier.Factory> factoryProvider3;

  private Provider<ADMClientCapabilities.Factory> factoryProvider4;

  private Provider<LegacyV2Dispatcher.Factory> factoryProvider5;

  private Provider<BinderDispatcher.Factory> factoryProvider6;

  private Provider<FireOSPowerSupportWrapper> fireOSPowerSupportWrapperProvider;

  private Provider<GCMIntentSenderFactory> gCMIntentSenderFactoryProvider;

  private Provider<IdentityWrapper> identityWrapperProvider;

  private Provider<LegacyADMDispatcherFactory> legacyADMDispatcherFactoryProvider;

  private Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;

  private Provider<String> providePathProvider;

  private Provider<MAPAccountManager> providesMAPAccountManagerProvider;

  private Provider<ManifestChecker.Builder> providesManifestCheckerBuilderProvider;

  private Provider<PowerSupportWrapper> providesPowerSupportWrapperProvider;

  private Provider<ADMRegistrar> providesRegistrarProvider;

  private Provider<AmazonUserManager> providesUserManagerProvider;

  private Provider<RegistrationRPCFactory> registrationRPCFactoryProvider;

  /**
   * The module fields are kept for the private get* methods, which call module methods directly
   * instead of going through a provider. They stay null until initialize copies them from the
   * builder.
   */
  private AndroidDefaultsModule androidDefaultsModule;

  private ApplicationModule applicationModule;

  private DeviceInfoModule deviceInfoModule;

  /**
   * Scoped GCM helper shared by the registrar, the app notification dispatcher factory and both
   * ADM dispatcher factories.
   */
  private Provider<GcmHelper> gcmHelperProvider;

  private AndroidSystemServiceModule androidSystemServiceModule;

  /**
   * Provider path to AndroidUserHelper, used only by the registrar provider. It receives the
   * platform helper as a provider argument, whereas getAndroidUserHelper sets it by member
   * injection after construction.
   */
  private Provider<AndroidUserHelper> androidUserHelperProvider;

  private MapR5SupportedModule mapR5SupportedModule;

  /**
   * All wiring happens in initialize, which can read every module field because Builder.build has
   * already filled in defaults.
   */
  private DaggerTodoComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder; build() gives a default instance to any module that was never set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with every module defaulted. Each call yields a new component with
   * its own scoped instances, so two components never share a RemoteConfigHelper or a GcmHelper.
   */
  public static TodoComponent create() {
    return new Builder().build();
  }

  /**
   * Builds a new fetcher factory on each call and passes it providers, not resolved instances. The
   * response parser factory provider is unscoped, so each get on it yields a new parser factory.
   */
  private TodoV1ItemsFetcherFactory getTodoV1ItemsFetcherFactory() {
    return new TodoV1ItemsFetcherFactory(providesApplicationContextProvider, todoV1ItemResponseParserFactoryProvider);
  }

  private TodoV2ItemsFetcherFactory getTodoV2ItemsFetcherFactory() {
    return new TodoV2ItemsFetcherFactory(providesApplicationContextProvider, dCPLogProvider, MessageConverter_Factory.create(), todoServiceProvider);
  }

  /**
   * Calls the device info module directly on every call rather than going through
   * provideDeviceInfoProvider. Either module returning null makes checkNotNull throw a
   * NullPointerException with the quoted message.
   */
  private DeviceInfo getDeviceInfo() {
    return (DeviceInfo) Preconditions.checkNotNull(deviceInfoModule.provideDeviceInfo((Application) Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new DCPLog on each call, but the config and printer come from scoped providers. For
   * example, the two DCPLogs made during one injectImpl (one for Impl, one inside the
   * MessageDispatchEnqueuer) share one config and one printer, while each gets its own DeviceInfo
   * lookup.
   */
  private DCPLog getDCPLog() {
    return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
  }

  /**
   * Looks the manager up from the application Context through the system service module. A null
   * Context or a null manager throws NullPointerException rather than reaching the wrapper.
   */
  private ConnectivityManager getConnectivityManager() {
    return (ConnectivityManager) Preconditions.checkNotNull(androidSystemServiceModule.providesConnectivityManager((Context) Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the wrapper with no constructor arguments and then sets its inner ConnectivityManager
   * by member injection. Each call makes a new wrapper and does a new manager lookup.
   */
  private ConnectivityManagerWrapper getConnectivityManagerWrapper() {
    return injectConnectivityManagerWrapper(ConnectivityManagerWrapper_Factory.newConnectivityManagerWrapper());
  }

  /**
   * Unscoped direct lookup: each call asks the MAP module again with the application Context,
   * unlike providesMultipleAccountManagerProvider, which is scoped.
   */
  private MAPAccountManager getMAPAccountManager() {
    return (MAPAccountManager) Preconditions.checkNotNull(mapR5SupportedModule.providesMAPAccountManager((Context) Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the PackageManager from the Application object, not from the Context, matching how
   * providesPackageManagerProvider is wired.
   */
  private PackageManager getPackageManager() {
    return (PackageManager) Preconditions.checkNotNull(androidDefaultsModule.providesPackageManager((Application) Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Constructs the helper with the Context, the PackageManager, a new AndroidInternalHelper and
   * the shared MultipleAccountManager, then injects the platform helper. That get builds the
   * scoped PlatformHelper on first use and reuses it on later calls.
   */
  private AndroidUserHelper getAndroidUserHelper() {
    return injectAndroidUserHelper(AndroidUserHelper_Factory.newAndroidUserHelper((Context) Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method"), getPackageManager(), new AndroidInternalHelper(), providesMultipleAccountManagerProvider.get()));
  }

  /**
   * Each call builds a fresh DCPLog, MAPAccountManager, AndroidUserHelper, AndroidInternalHelper
   * and UserHandleExtensions for the new enqueuer. Only the TransportHelper injected afterwards is
   * shared, because its provider is scoped.
   */
  private MessageDispatchEnqueuer getMessageDispatchEnqueuer() {
    return injectMessageDispatchEnqueuer(MessageDispatchEnqueuer_Factory.newMessageDispatchEnqueuer((Context) Preconditions.checkNotNull(applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method"), getDCPLog(), getMAPAccountManager(), getAndroidUserHelper(), new AndroidInternalHelper(), new UserHandleExtensions()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.provideRemoteConfigurationProvider = RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(builder.remoteConfigurationModule, providesApplicationProvider);
    // DoubleCheck builds the helper on the first get and returns that same object on every later
    // get.
    this.providesRemoteConfigHelperProvider = DoubleCheck.provider(RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));
    this.providesApplicationContextProvider = ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
    this.providesXMLParserProvider = DeviceMessagingAndroidModule_ProvidesXMLParserFactory.create(builder.deviceMessagingAndroidModule);
    // Both the config and the printer are scoped, so logging setup runs at most once per
    // component, whatever number of DCPLogs are built.
    this.providesConfigProvider = DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
    this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
    this.provideDeviceInfoProvider = DeviceInfoModule_ProvideDeviceInfoFactory.create(builder.deviceInfoModule, providesApplicationProvider);
    this.dCPLogProvider = DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
    this.todoV1ItemResponseParserFactoryProvider = TodoV1ItemResponseParserFactory_Factory.create(providesApplicationContextProvider, providesXMLParserProvider, dCPLogProvider);
    this.todoServiceProvider = TodoService_Factory.create(providesRemoteConfigHelperProvider);
    // Scoped metrics reporter shared by the wakeful sender, the priority helper, both ADM
    // dispatcher factories and every injected Impl.
    this.providesMinervaMetricsReporterProvider = DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(builder.deviceMessagingAndroidModule, providesApplicationContextProvider, dCPLogProvider));
    // The module fields are copied only at this point, for the direct get* methods; the providers
    // above read the modules from the builder directly.
    this.applicationModule = builder.applicationModule;
    this.deviceInfoModule = builder.deviceInfoModule;
    this.androidSystemServiceModule = builder.androidSystemServiceModule;
    this.mapR5SupportedModule = builder.mapR5SupportedModule;
    this.androidDefaultsModule = builder.androidDefaultsModule;
    // Scoped: every AndroidUserHelper, whether built by the provider or by getAndroidUserHelper,
    // receives the same MultipleAccountManager.
    this.providesMultipleAccountManagerProvider = DoubleCheck.provider(MapR5SupportedModule_ProvidesMultipleAccountManagerFactory.create(builder.mapR5SupportedModule, providesApplicationContextProvider));
    this.providesUserManagerProvider = AndroidSystemServiceModule_ProvidesUserManagerFactory.create(builder.androidSystemServiceModule, providesApplicationContextProvider);
    this.factoryProvider = V1Dispatcher_Factory_Factory.create(providesApplicationContextProvider, dCPLogProvider);
    this.providesMAPAccountManagerProvider = MapR5SupportedModule_ProvidesMAPAccountManagerFactory.create(builder.mapR5SupportedModule, providesApplicationContextProvider);
    this.providesPackageManagerProvider = AndroidDefaultsModule_ProvidesPackageManagerFactory.create(builder.androidDefaultsModule, providesApplicationProvider);
    // PlatformHelper and AndroidUserHelper depend on each other; a delegate breaks the cycle until PlatformHelper is built below.
    this.platformHelperProvider = new DelegateFactory<>();
    // This captures the delegate, not the final provider. A get on androidUserHelperProvider
    // before setDelegatedProvider runs below would fail, because the delegate has no target yet.
    this.androidUserHelperProvider = AndroidUserHelper_Factory.create(providesApplicationContextProvider, providesPackageManagerProvider, AndroidInternalHelper_Factory.create(), providesMultipleAccountManagerProvider, this.platformHelperProvider);
    this.factoryProvider2 = ADMRegistrant_Factory_Factory.create(providesMAPAccountManagerProvider, providesPackageManagerProvider);
    this.providePathProvider = DeviceMessagingAndroidModule_ProvidePathFactory.create(builder.deviceMessagingAndroidModule);
    this.factoryProvider3 = SenderTransmogrifier_Factory_Factory.create(providesPackageManagerProvider, providePathProvider);
    this.providesPowerManagerWrapperProvider = DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory.create(builder.deviceMessagingAndroidModule);
    // The wakeful sender depends on the shared config, the remote config helper and the metrics
    // reporter, so those three are created first. It is unscoped, and both the GCM and ADM intent
    // sender factories hold this provider.
    this.providesWakefulIntentSenderProvider = DeviceMessagingAndroidModule_ProvidesWakefulIntentSenderFactory.create(builder.deviceMessagingAndroidModule, dCPLogProvider, providesApplicationContextProvider, providesPowerManagerWrapperProvider, SystemWrapper_Factory.create(), providesConfigProvider, providesRemoteConfigHelperProvider, providesMinervaMetricsReporterProvider);
    this.gCMIntentSenderFactoryProvider = GCMIntentSenderFactory_Factory.create(providesPackageManagerProvider, providesWakefulIntentSenderProvider);
    // Scoped, so the transmogrifier factory and the GCM intent sender factory behind it are
    // resolved at most once per component.
    this.gcmHelperProvider = DoubleCheck.provider(GcmHelper_Factory.create(factoryProvider3, gCMIntentSenderFactoryProvider));
    this.identityWrapperProvider = IdentityWrapper_Factory.create(providesApplicationContextProvider, providesRemoteConfigHelperProvider);
    this.providesContentResolverProvider = AndroidDefaultsModule_ProvidesContentResolverFactory.create(builder.androidDefaultsModule, providesApplicationContextProvider);
    this.registrationRPCFactoryProvider = RegistrationRPCFactory_Factory.create(dCPLogProvider);
    this.providesManifestCheckerBuilderProvider = DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory.create(builder.deviceMessagingAndroidModule);
    // The registrar reaches the platform-helper delegate through androidUserHelperProvider, so it
    // must not be resolved until the delegate has been set.
    this.providesRegistrarProvider = DeviceMessagingAndroidModule_ProvidesRegistrarFactory.create(builder.deviceMessagingAndroidModule, dCPLogProvider, providesMAPAccountManagerProvider, androidUserHelperProvider, factoryProvider2, gcmHelperProvider, identityWrapperProvider, providesContentResolverProvider, registrationRPCFactoryProvider, providesApplicationContextProvider, providesManifestCheckerBuilderProvider, JsonCallExecutor_Factory_Factory.create(), UserHandleExtensions_Factory.create());
    this.factoryProvider4 = ADMClientCapabilities_Factory_Factory.create(providesPackageManagerProvider);
    this.aDMIntentSenderFactoryProvider = ADMIntentSenderFactory_Factory.create(providesWakefulIntentSenderProvider);
    this.appNotificationDispatcherFactoryProvider = AppNotificationDispatcherFactory_Factory.create(aDMIntentSenderFactoryProvider, dCPLogProvider, gcmHelperProvider);
    this.fireOSPowerSupportWrapperProvider = FireOSPowerSupportWrapper_Factory.create(providesApplicationContextProvider);
    // The FireOS wrapper provider passes through the power support module and is then scoped. The
    // priority helper reuses the single wrapper this produces.
    this.providesPowerSupportWrapperProvider = DoubleCheck.provider(PowerSupportModule_ProvidesPowerSupportWrapperFactory.create(builder.powerSupportModule, fireOSPowerSupportWrapperProvider));
    this.priorityMessagingHelperProvider = PriorityMessagingHelper_Factory.create(providesRemoteConfigHelperProvider, providesPowerSupportWrapperProvider, providesMinervaMetricsReporterProvider);
    // Both ADM dispatcher factories take nearly the same inputs. The ADM one takes the registrant
    // factory where the legacy one takes the identity wrapper.
    this.aDMDispatcherFactoryProvider = ADMDispatcherFactory_Factory.create(dCPLogProvider, providesRegistrarProvider, factoryProvider2, providesPackageManagerProvider, factoryProvider4, gcmHelperProvider, appNotificationDispatcherFactoryProvider, priorityMessagingHelperProvider, providesMinervaMetricsReporterProvider, providesApplicationContextProvider);
    this.legacyADMDispatcherFactoryProvider = LegacyADMDispatcherFactory_Factory.create(dCPLogProvider, providesRegistrarProvider, identityWrapperProvider, providesPackageManagerProvider, factoryProvider4, gcmHelperProvider, appNotificationDispatcherFactoryProvider, priorityMessagingHelperProvider, providesMinervaMetricsReporterProvider, providesApplicationContextProvider);
    this.factoryProvider5 = LegacyV2Dispatcher_Factory_Factory.create(dCPLogProvider);
    this.factoryProvider6 = BinderDispatcher_Factory_Factory.create(dCPLogProvider);
    // Keeps a handle on the placeholder before the field is overwritten on the next line, since
    // after that the field no longer refers to the delegate.
    DelegateFactory<PlatformHelper> platformHelperDelegate = (DelegateFactory<PlatformHelper>) this.platformHelperProvider;
    // The real provider is scoped, so AndroidUserHelper and every dispatcher factory path see one
    // PlatformHelper per component.
    this.platformHelperProvider = DoubleCheck.provider(PlatformHelper_Factory.create(providesUserManagerProvider, factoryProvider, V2Dispatcher_Factory_Factory.create(), aDMDispatcherFactoryProvider, legacyADMDispatcherFactoryProvider, factoryProvider5, factoryProvider6));
    // Closes the cycle: from here on, a get on the delegate forwards to the scoped provider.
    // DelegateFactory accepts this call only once, and a second call throws IllegalStateException.
    platformHelperDelegate.setDelegatedProvider(this.platformHelperProvider);
    // Scoped TransportHelper, built on the first MessageDispatchEnqueuer and shared by every later
    // one.
    this.transportHelperProvider = DoubleCheck.provider(TransportHelper_Factory.create());
  }

  @Override
  public void inject(TodoService todoService) {
    // The instance is created elsewhere; this only fills its fields after construction.
    injectTodoService(todoService);
  }

  @Override
  public void inject(TodoService.Impl impl) {
    injectImpl(impl);
  }

  @Override
  public void inject(TodoService.CheckTodoV1Handler checkTodoV1Handler) {
    injectCheckTodoV1Handler(checkTodoV1Handler);
  }

  @CanIgnoreReturnValue
  private TodoService injectTodoService(TodoService instance) {
    // Sets only the remote config helper, which is the same scoped object that every Impl
    // receives.
    TodoService_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ConnectivityManagerWrapper injectConnectivityManagerWrapper(ConnectivityManagerWrapper instance) {
    ConnectivityManagerWrapper_MembersInjector.injectMInner(instance, getConnectivityManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private AndroidUserHelper injectAndroidUserHelper(AndroidUserHelper instance) {
    // Reads platformHelperProvider after initialize has replaced the delegate, so this gets the
    // scoped PlatformHelper directly.
    AndroidUserHelper_MembersInjector.injectMPlatformHelper(instance, platformHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageDispatchEnqueuer injectMessageDispatchEnqueuer(MessageDispatchEnqueuer instance) {
    MessageDispatchEnqueuer_MembersInjector.injectMTransportHelper(instance, transportHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TodoService.Impl injectImpl(TodoService.Impl instance) {
    // Fills eight fields in this order. Apart from the scoped metrics reporter and remote config
    // helper, each value is built afresh for this call, so two Impl objects get separate fetcher
    // factories, logs, connectivity wrappers and enqueuers but share the reporter and helper.
    TodoService_Impl_MembersInjector.injectMTodoV1ItemsFetcherFactory(instance, getTodoV1ItemsFetcherFactory());
    TodoService_Impl_MembersInjector.injectMTodoV2ItemsFetcherFactory(instance, getTodoV2ItemsFetcherFactory());
    TodoService_Impl_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
    TodoService_Impl_MembersInjector.injectMLog(instance, getDCPLog());
    TodoService_Impl_MembersInjector.injectMConnectivityManager(instance, getConnectivityManagerWrapper());
    TodoService_Impl_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
    // This step creates the AndroidUserHelper and, on first use, the PlatformHelper and
    // TransportHelper, so it is the most expensive of the eight.
    TodoService_Impl_MembersInjector.injectMMessageDispatchEnqueuer(instance, getMessageDispatchEnqueuer());
    TodoService_Impl_MembersInjector.injectMFactory(instance, new ComponentDebugState.Factory());
    return instance;
  }

  @CanIgnoreReturnValue
  private TodoService.CheckTodoV1Handler injectCheckTodoV1Handler(TodoService.CheckTodoV1Handler instance) {
    // The handler receives only a new DCPLog, built from the shared config and printer.
    TodoService_CheckTodoV1Handler_MembersInjector.injectMLog(instance, getDCPLog());
    return instance;
  }

  /**
   * Collects module instances before the component exists. Each setter rejects null with a
   * NullPointerException and returns this for chaining.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AndroidDefaultsModule androidDefaultsModule;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private MapR5SupportedModule mapR5SupportedModule;

    private DeviceInfoModule deviceInfoModule;

    private RemoteConfigHelperModule remoteConfigHelperModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private DCPLogModule dCPLogModule;

    private PowerSupportModule powerSupportModule;

    private Builder() {
    }

    /**
     * Only modules still null get a default, so a module passed to a setter always wins. For
     * example, a caller that set applicationModule and dCPLogModule keeps those two and receives
     * eight default modules. Each build makes a separate component.
     */
    public TodoComponent build() {
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (remoteConfigurationModule == null) {
        this.remoteConfigurationModule = new RemoteConfigurationModule();
      }
      if (remoteConfigHelperModule == null) {
        this.remoteConfigHelperModule = new RemoteConfigHelperModule();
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
      if (androidSystemServiceModule == null) {
        this.androidSystemServiceModule = new AndroidSystemServiceModule();
      }
      if (mapR5SupportedModule == null) {
        this.mapR5SupportedModule = new MapR5SupportedModule();
      }
      if (androidDefaultsModule == null) {
        this.androidDefaultsModule = new AndroidDefaultsModule();
      }
      if (powerSupportModule == null) {
        this.powerSupportModule = new PowerSupportModule();
      }
      return new DaggerTodoComponent(this);
    }

    public Builder androidDefaultsModule(AndroidDefaultsModule androidDefaultsModule) {
      Preconditions.checkNotNull(androidDefaultsModule);
      this.androidDefaultsModule = (AndroidDefaultsModule) androidDefaultsModule;
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      this.applicationModule = (ApplicationModule) applicationModule;
      return this;
    }

    public Builder androidSystemServiceModule(AndroidSystemServiceModule androidSystemServiceModule) {
      Preconditions.checkNotNull(androidSystemServiceModule);
      this.androidSystemServiceModule = (AndroidSystemServiceModule) androidSystemServiceModule;
      return this;
    }

    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      Preconditions.checkNotNull(deviceInfoModule);
      this.deviceInfoModule = (DeviceInfoModule) deviceInfoModule;
      return this;
    }

    public Builder mapR5SupportedModule(MapR5SupportedModule mapR5SupportedModule) {
      Preconditions.checkNotNull(mapR5SupportedModule);
      this.mapR5SupportedModule = (MapR5SupportedModule) mapR5SupportedModule;
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder namedQualifiersModule(NamedQualifiersModule namedQualifiersModule) {
      // Null is still rejected here even though the argument is then dropped.
      Preconditions.checkNotNull(namedQualifiersModule);
      return this;
    }

    public Builder remoteConfigHelperModule(RemoteConfigHelperModule remoteConfigHelperModule) {
      Preconditions.checkNotNull(remoteConfigHelperModule);
      this.remoteConfigHelperModule = (RemoteConfigHelperModule) remoteConfigHelperModule;
      return this;
    }

    public Builder remoteConfigurationModule(RemoteConfigurationModule remoteConfigurationModule) {
      Preconditions.checkNotNull(remoteConfigurationModule);
      this.remoteConfigurationModule = (RemoteConfigurationModule) remoteConfigurationModule;
      return this;
    }

    public Builder deviceMessagingAndroidModule(DeviceMessagingAndroidModule deviceMessagingAndroidModule) {
      Preconditions.checkNotNull(deviceMessagingAndroidModule);
      this.deviceMessagingAndroidModule = (DeviceMessagingAndroidModule) deviceMessagingAndroidModule;
      return this;
    }

    public Builder dCPLogModule(DCPLogModule dCPLogModule) {
      Preconditions.checkNotNull(dCPLogModule);
      this.dCPLogModule = (DCPLogModule) dCPLogModule;
      return this;
    }

    public Builder powerSupportModule(PowerSupportModule powerSupportModule) {
      Preconditions.checkNotNull(powerSupportModule);
      this.powerSupportModule = (PowerSupportModule) powerSupportModule;
      return this;
    }
  }
}
