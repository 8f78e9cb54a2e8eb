/*
 * Builds the objects a PrivateADMSubscriptionService needs and writes them into it: an ADM
 * intent-sender factory, a DCPLog and an ADMSubscriber. A Builder collects optional modules, fills
 * any gap with a default instance, and passes itself to the private constructor, whose initialize
 * step wires a network of javax.inject Providers from those modules. When inject is called,
 * private getter methods build the service's dependencies, mostly by calling module methods
 * directly with freshly built arguments. The few Providers those getters read with get() (log
 * config, printer, multiple account manager, GcmHelper, remote config helper, PlatformHelper) are
 * wrapped in DoubleCheck, so each of those objects is created once per component and shared by
 * every later injection.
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
import com.amazon.device.messaging.ADMSubscriber;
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
import com.amazon.device.messaging.PrivateADMSubscriptionService;
import com.amazon.device.messaging.PrivateADMSubscriptionService_MembersInjector;
import com.amazon.device.messaging.RegistrationRPCFactory;
import com.amazon.device.messaging.RegistrationRPCFactory_Factory;
import com.amazon.device.messaging.SubscriptionRPCFactory;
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
 * Instances come only through Builder.build() or create(), because the constructor is private, so
 * initialize has finished before inject can be reached.
 */
public final class DaggerPrivateADMSubscriptionComponent implements PrivateADMSubscriptionComponent {
   /**
    * Cached through DoubleCheck, so one DCPLog.Config serves the printer, every DCPLog built here
    * and the wakeful intent sender.
    */
   private Provider<DCPLog.Config> providesConfigProvider;
   private Provider<DCPLog.Printer> printerProvider;
   private Provider<Application> providesApplicationProvider;
   private Provider<DeviceInfo> provideDeviceInfoProvider;
   /**
    * Not cached: each get() on this provider builds a new DCPLog. The RPC factories and dispatcher
    * factories receive the provider itself rather than a log instance.
    */
   private Provider<DCPLog> dCPLogProvider;
   /**
    * Module references are kept alongside the providers because the private getters call module
    * methods directly instead of going through a provider.
    */
   private ApplicationModule applicationModule;
   private DeviceInfoModule deviceInfoModule;
   private MapR5SupportedModule mapR5SupportedModule;
   private Provider<MultipleAccountManager> providesMultipleAccountManagerProvider;
   private Provider<AmazonUserManager> providesUserManagerProvider;
   private Provider<V1Dispatcher.Factory> v1DispatcherFactoryProvider;
   private Provider<Context> providesApplicationContextProvider;
   private Provider<PowerManagerWrapper> providesPowerManagerWrapperProvider;
   private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;
   private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;
   private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;
   private Provider<WakefulIntentSender> providesWakefulIntentSenderProvider;
   private AndroidDefaultsModule androidDefaultsModule;
   private Provider<MAPAccountManager> providesMAPAccountManagerProvider;
   private Provider<PackageManager> providesPackageManagerProvider;
   private Provider<AndroidUserHelper> androidUserHelperProvider;
   private Provider<String> providePathProvider;
   private Provider<SenderTransmogrifier.Factory> senderTransmogrifierFactoryProvider;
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
   private Provider<ADMRegistrant.Factory> aDMRegistrantFactoryProvider;
   private Provider<ADMDispatcherFactory> aDMDispatcherFactoryProvider;
   private Provider<LegacyADMDispatcherFactory> legacyADMDispatcherFactoryProvider;
   private Provider<LegacyV2Dispatcher.Factory> legacyV2DispatcherFactoryProvider;
   private Provider<BinderDispatcher.Factory> binderDispatcherFactoryProvider;
   /**
    * First holds a DelegateFactory placeholder and is later reassigned to the real cached
    * provider, so which object this field holds depends on how far initialize has run.
    */
   private Provider<PlatformHelper> platformHelperProvider;
   /**
    * Assigned as the last step of initialize. The getters that read it run only after the
    * constructor returns, so it is set by then.
    */
   private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

   /**
    * All component state is set in this single initialize call; there is no other setup path.
    */
   private DaggerPrivateADMSubscriptionComponent(DaggerPrivateADMSubscriptionComponent.Builder builder) {
      this.initialize(builder);
   }

   public static DaggerPrivateADMSubscriptionComponent.Builder builder() {
      return new DaggerPrivateADMSubscriptionComponent.Builder();
   }

   /**
    * Same as builder().build() with no modules supplied, so every one of the ten modules falls
    * back to its default no-argument instance.
    */
   public static PrivateADMSubscriptionComponent create() {
      return (new DaggerPrivateADMSubscriptionComponent.Builder()).build();
   }

   /**
    * Statement order matters here: each factory captures the Provider references it is given at
    * creation time. A provider used before its own field is assigned would be captured as null, so
    * every provider is built after the providers it depends on.
    */
   private void initialize(final DaggerPrivateADMSubscriptionComponent.Builder builder) {
      // DoubleCheck makes the first get() create the Config and every later get() return that same
      // object.
      this.providesConfigProvider = DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
      // The printer depends on the cached config just assigned, so it must come after it.
      this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(this.providesConfigProvider));
      // Not wrapped: each get() asks the application module again. DeviceInfo and DCPLog providers
      // below are built on top of this one.
      this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
      this.provideDeviceInfoProvider = DeviceInfoModule_ProvideDeviceInfoFactory.create(builder.deviceInfoModule, this.providesApplicationProvider);
      this.dCPLogProvider = DCPLog_Factory.create(this.providesConfigProvider, this.printerProvider, this.provideDeviceInfoProvider);
      this.providesApplicationContextProvider = ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule);
      this.providesPowerManagerWrapperProvider = DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory.create(builder.deviceMessagingAndroidModule);
      this.provideRemoteConfigurationProvider = RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(builder.remoteConfigurationModule, this.providesApplicationProvider);
      // The remote config helper is cached, so the wakeful intent sender, the identity wrapper,
      // the priority messaging helper and the getters all share one instance.
      this.providesRemoteConfigHelperProvider = DoubleCheck.provider(RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(builder.remoteConfigHelperModule, this.provideRemoteConfigurationProvider));
      this.providesMinervaMetricsReporterProvider = DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(builder.deviceMessagingAndroidModule, this.providesApplicationContextProvider, this.dCPLogProvider));
      // The wakeful intent sender provider is not cached. It combines the log, the context, the
      // power manager wrapper, a SystemWrapper factory, the log config, the remote config helper
      // and the metrics reporter, so it must follow all of them.
      this.providesWakefulIntentSenderProvider = DeviceMessagingAndroidModule_ProvidesWakefulIntentSenderFactory.create(builder.deviceMessagingAndroidModule, this.dCPLogProvider, this.providesApplicationContextProvider, this.providesPowerManagerWrapperProvider, SystemWrapper_Factory.create(), this.providesConfigProvider, this.providesRemoteConfigHelperProvider, this.providesMinervaMetricsReporterProvider);
      // These four module copies exist only for the direct-call getters; the provider graph reads
      // the modules straight from the builder.
      this.applicationModule = builder.applicationModule;
      this.deviceInfoModule = builder.deviceInfoModule;
      this.mapR5SupportedModule = builder.mapR5SupportedModule;
      this.androidDefaultsModule = builder.androidDefaultsModule;
      // Cached, so the AndroidUserHelper built by getAndroidUserHelper and the one built through
      // this provider graph share one MultipleAccountManager.
      this.providesMultipleAccountManagerProvider = DoubleCheck.provider(MapR5SupportedModule_ProvidesMultipleAccountManagerFactory.create(builder.mapR5SupportedModule, this.providesApplicationContextProvider));
      this.providesUserManagerProvider = AndroidSystemServiceModule_ProvidesUserManagerFactory.create(builder.androidSystemServiceModule, this.providesApplicationContextProvider);
      this.v1DispatcherFactoryProvider = V1Dispatcher_Factory_Factory.create(this.providesApplicationContextProvider, this.dCPLogProvider);
      this.providesMAPAccountManagerProvider = MapR5SupportedModule_ProvidesMAPAccountManagerFactory.create(builder.mapR5SupportedModule, this.providesApplicationContextProvider);
      this.providesPackageManagerProvider = AndroidDefaultsModule_ProvidesPackageManagerFactory.create(builder.androidDefaultsModule, this.providesApplicationProvider);
      // PlatformHelper depends indirectly on AndroidUserHelper and vice versa; a delegate breaks the cycle
      this.platformHelperProvider = new DelegateFactory<>();
      // The AndroidUserHelper factory receives the placeholder, which has no target yet. Nothing
      // may call get() on it until setDelegatedProvider runs further down.
      this.androidUserHelperProvider = AndroidUserHelper_Factory.create(this.providesApplicationContextProvider, this.providesPackageManagerProvider, AndroidInternalHelper_Factory.create(), this.providesMultipleAccountManagerProvider, this.platformHelperProvider);
      this.aDMRegistrantFactoryProvider = ADMRegistrant_Factory_Factory.create(this.providesMAPAccountManagerProvider, this.providesPackageManagerProvider);
      this.providePathProvider = DeviceMessagingAndroidModule_ProvidePathFactory.create(builder.deviceMessagingAndroidModule);
      // SenderTransmogrifier factories take the package manager and the path string from the
      // messaging module; the GcmHelper combines them with the GCM intent sender factory.
      this.senderTransmogrifierFactoryProvider = SenderTransmogrifier_Factory_Factory.create(this.providesPackageManagerProvider, this.providePathProvider);
      this.gCMIntentSenderFactoryProvider = GCMIntentSenderFactory_Factory.create(this.providesPackageManagerProvider, this.providesWakefulIntentSenderProvider);
      // The GcmHelper is cached, so the registrar, both ADM dispatcher factories and the
      // notification dispatcher factory share one instance.
      this.gcmHelperProvider = DoubleCheck.provider(GcmHelper_Factory.create(this.senderTransmogrifierFactoryProvider, this.gCMIntentSenderFactoryProvider));
      this.identityWrapperProvider = IdentityWrapper_Factory.create(this.providesApplicationContextProvider, this.providesRemoteConfigHelperProvider);
      this.providesContentResolverProvider = AndroidDefaultsModule_ProvidesContentResolverFactory.create(builder.androidDefaultsModule, this.providesApplicationContextProvider);
      this.registrationRPCFactoryProvider = RegistrationRPCFactory_Factory.create(this.dCPLogProvider);
      this.providesManifestCheckerBuilderProvider = DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory.create(builder.deviceMessagingAndroidModule);
      // The registrar provider takes twelve inputs, including a fresh JSON call executor factory
      // and a UserHandleExtensions factory. The dispatcher factories below depend on it, so it
      // must be assigned before them.
      this.providesRegistrarProvider = DeviceMessagingAndroidModule_ProvidesRegistrarFactory.create(builder.deviceMessagingAndroidModule, this.dCPLogProvider, this.providesMAPAccountManagerProvider, this.androidUserHelperProvider, this.aDMRegistrantFactoryProvider, this.gcmHelperProvider, this.identityWrapperProvider, this.providesContentResolverProvider, this.registrationRPCFactoryProvider, this.providesApplicationContextProvider, this.providesManifestCheckerBuilderProvider, JsonCallExecutor_Factory_Factory.create(), UserHandleExtensions_Factory.create());
      this.aDMClientCapabilitiesFactoryProvider = ADMClientCapabilities_Factory_Factory.create(this.providesPackageManagerProvider);
      this.aDMIntentSenderFactoryProvider = ADMIntentSenderFactory_Factory.create(this.providesWakefulIntentSenderProvider);
      this.appNotificationDispatcherFactoryProvider = AppNotificationDispatcherFactory_Factory.create(this.aDMIntentSenderFactoryProvider, this.dCPLogProvider, this.gcmHelperProvider);
      this.fireOSPowerSupportWrapperProvider = FireOSPowerSupportWrapper_Factory.create(this.providesApplicationContextProvider);
      // The power support wrapper is cached, and it is built from the FireOS power support wrapper
      // provider assigned just above.
      this.providesPowerSupportWrapperProvider = DoubleCheck.provider(PowerSupportModule_ProvidesPowerSupportWrapperFactory.create(builder.powerSupportModule, this.fireOSPowerSupportWrapperProvider));
      this.priorityMessagingHelperProvider = PriorityMessagingHelper_Factory.create(this.providesRemoteConfigHelperProvider, this.providesPowerSupportWrapperProvider, this.providesMinervaMetricsReporterProvider);
      // The ADM and legacy ADM dispatcher factories take nearly the same ten inputs. They differ
      // only in their third input: the first takes the ADMRegistrant factory, the legacy one the
      // identity wrapper.
      this.aDMDispatcherFactoryProvider = ADMDispatcherFactory_Factory.create(this.dCPLogProvider, this.providesRegistrarProvider, this.aDMRegistrantFactoryProvider, this.providesPackageManagerProvider, this.aDMClientCapabilitiesFactoryProvider, this.gcmHelperProvider, this.appNotificationDispatcherFactoryProvider, this.priorityMessagingHelperProvider, this.providesMinervaMetricsReporterProvider, this.providesApplicationContextProvider);
      this.legacyADMDispatcherFactoryProvider = LegacyADMDispatcherFactory_Factory.create(this.dCPLogProvider, this.providesRegistrarProvider, this.identityWrapperProvider, this.providesPackageManagerProvider, this.aDMClientCapabilitiesFactoryProvider, this.gcmHelperProvider, this.appNotificationDispatcherFactoryProvider, this.priorityMessagingHelperProvider, this.providesMinervaMetricsReporterProvider, this.providesApplicationContextProvider);
      this.legacyV2DispatcherFactoryProvider = LegacyV2Dispatcher_Factory_Factory.create(this.dCPLogProvider);
      this.binderDispatcherFactoryProvider = BinderDispatcher_Factory_Factory.create(this.dCPLogProvider);
      // A handle on the placeholder is taken before the field is overwritten. The
      // AndroidUserHelper factory still holds the placeholder, so the placeholder must learn its
      // target through this handle.
      DelegateFactory<PlatformHelper> platformHelperDelegate = (DelegateFactory<PlatformHelper>)this.platformHelperProvider;
      // PlatformHelper draws on the user manager and seven dispatcher factories: V1, V2 (created
      // inline), ADM, legacy ADM, legacy V2, binder. DoubleCheck means it is built once, on the
      // first get().
      this.platformHelperProvider = DoubleCheck.provider(PlatformHelper_Factory.create(this.providesUserManagerProvider, this.v1DispatcherFactoryProvider, V2Dispatcher_Factory_Factory.create(), this.aDMDispatcherFactoryProvider, this.legacyADMDispatcherFactoryProvider, this.legacyV2DispatcherFactoryProvider, this.binderDispatcherFactoryProvider));
      // From here on, the placeholder forwards to the cached provider, so the field and the
      // placeholder both yield the same PlatformHelper.
      platformHelperDelegate.setDelegatedProvider(this.platformHelperProvider);
      this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;
   }

   /**
    * The only public operation; it fills the service's three injected members by delegating to the
    * private member injector below.
    */
   @Override
   public void inject(PrivateADMSubscriptionService service) {
      this.injectPrivateADMSubscriptionService(service);
   }

   /**
    * The factory receives the provider itself, not a sender instance, so it can create a new
    * WakefulIntentSender each time it asks.
    */
   private ADMIntentSenderFactory getADMIntentSenderFactory() {
      return new ADMIntentSenderFactory(this.providesWakefulIntentSenderProvider);
   }

   /**
    * Calls the modules directly, so each call builds a new DeviceInfo. Preconditions.checkNotNull
    * turns a null result from either module into a NullPointerException carrying the given
    * message.
    */
   private DeviceInfo getDeviceInfo() {
      DeviceInfoModule module = this.deviceInfoModule;
      Application application = (Application)Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(this.applicationModule), "Cannot return null from a non-@Nullable @Provides method");
      return (DeviceInfo)Preconditions.checkNotNull(module.provideDeviceInfo(application), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Config and printer come from the cached providers, but DeviceInfo and the DCPLog itself are
    * new on each call. One injection calls this three times: once for the service, once in
    * getADMSubscriber and once inside getADMRegistrar.
    */
   private DCPLog getDCPLog() {
      return new DCPLog(this.providesConfigProvider.get(), this.printerProvider.get(), this.getDeviceInfo());
   }

   /**
    * Takes the uncached log provider, so the RPC factory can obtain its own DCPLog rather than
    * sharing one built here.
    */
   private SubscriptionRPCFactory getSubscriptionRPCFactory() {
      return new SubscriptionRPCFactory(this.dCPLogProvider);
   }

   /**
    * Builds a new MAPAccountManager from the application context on each call. One injection makes
    * three: for the subscriber, for the registrar and for the ADMRegistrant factory.
    */
   private MAPAccountManager getMAPAccountManager() {
      MapR5SupportedModule module = this.mapR5SupportedModule;
      Context context = (Context)Preconditions.checkNotNull(this.applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
      return (MAPAccountManager)Preconditions.checkNotNull(module.providesMAPAccountManager(context), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * A new PackageManager lookup through the defaults module on each call; getAndroidUserHelper
    * and getFactory each call it.
    */
   private PackageManager getPackageManager() {
      AndroidDefaultsModule module = this.androidDefaultsModule;
      Application application = (Application)Preconditions.checkNotNull(ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(this.applicationModule), "Cannot return null from a non-@Nullable @Provides method");
      return (PackageManager)Preconditions.checkNotNull(module.providesPackageManager(application), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Builds the helper through its constructor with four arguments, then member-injects the
    * PlatformHelper. The AndroidInternalHelper is created inline, and only the
    * MultipleAccountManager comes from a cached provider.
    */
   private AndroidUserHelper getAndroidUserHelper() {
      Context context = (Context)Preconditions.checkNotNull(this.applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
      PackageManager packageManager = this.getPackageManager();
      AndroidInternalHelper internalHelper = new AndroidInternalHelper();
      MultipleAccountManager multipleAccountManager = this.providesMultipleAccountManagerProvider.get();
      // Construction and member injection are separate because PlatformHelper is not a constructor
      // argument here, matching how the provider graph breaks the cycle.
      return this.injectAndroidUserHelper(AndroidUserHelper_Factory.newAndroidUserHelper(context, packageManager, internalHelper, multipleAccountManager));
   }

   private ContentResolver getContentResolver() {
      AndroidDefaultsModule module = this.androidDefaultsModule;
      Context context = (Context)Preconditions.checkNotNull(this.applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
      return (ContentResolver)Preconditions.checkNotNull(module.providesContentResolver(context), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Like the subscription RPC factory, this receives the uncached log provider rather than a log
    * instance.
    */
   private RegistrationRPCFactory getRegistrationRPCFactory() {
      return new RegistrationRPCFactory(this.dCPLogProvider);
   }

   /**
    * Gathers the twelve arguments providesRegistrar expects, in the same order as the registrar
    * provider in initialize. Only the GcmHelper and the remote config helper (inside
    * getIdentityWrapper) are shared; every other argument is built anew on each call.
    */
   private ADMRegistrar getADMRegistrar() {
      DeviceMessagingAndroidModule module = this.deviceMessagingAndroidModule;
      DCPLog dcpLog = this.getDCPLog();
      MAPAccountManager mapAccountManager = this.getMAPAccountManager();
      AndroidUserHelper androidUserHelper = this.getAndroidUserHelper();
      ADMRegistrant.Factory registrantFactory = this.getFactory();
      GcmHelper gcmHelper = this.gcmHelperProvider.get();
      IdentityWrapper identityWrapper = this.getIdentityWrapper();
      ContentResolver contentResolver = this.getContentResolver();
      RegistrationRPCFactory registrationRPCFactory = this.getRegistrationRPCFactory();
      Context context = (Context)Preconditions.checkNotNull(this.applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
      // Reads the module field directly rather than the local copy above; both refer to the same
      // module object.
      ManifestChecker.Builder manifestCheckerBuilder = (ManifestChecker.Builder)Preconditions.checkNotNull(this.deviceMessagingAndroidModule.providesManifestCheckerBuilder(), "Cannot return null from a non-@Nullable @Provides method");
      JsonCallExecutor.Factory executorFactory = new JsonCallExecutor.Factory();
      UserHandleExtensions userHandleExtensions = new UserHandleExtensions();
      // A null registrar from the module is rejected with a NullPointerException, so the
      // subscriber below never receives a null registrar from this method.
      return (ADMRegistrar)Preconditions.checkNotNull(module.providesRegistrar(dcpLog, mapAccountManager, androidUserHelper, registrantFactory, gcmHelper, identityWrapper, contentResolver, registrationRPCFactory, context, manifestCheckerBuilder, executorFactory, userHandleExtensions), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Gets its own MAPAccountManager and PackageManager, separate from the ones getADMRegistrar
    * builds for itself.
    */
   private ADMRegistrant.Factory getFactory() {
      return ADMRegistrant_Factory_Factory.newFactory(this.getMAPAccountManager(), this.getPackageManager());
   }

   /**
    * The context comes straight from the module; the remote config helper is the shared cached
    * instance.
    */
   private IdentityWrapper getIdentityWrapper() {
      Context context = (Context)Preconditions.checkNotNull(this.applicationModule.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
      return IdentityWrapper_Factory.newIdentityWrapper(context, this.providesRemoteConfigHelperProvider.get());
   }

   /**
    * The first call here triggers building the PlatformHelper and, with it, the dispatcher
    * factories wired in initialize. Later calls reuse that PlatformHelper.
    */
   @CanIgnoreReturnValue
   private AndroidUserHelper injectAndroidUserHelper(AndroidUserHelper instance) {
      PlatformHelper platformHelper = this.platformHelperProvider.get();
      AndroidUserHelper_MembersInjector.injectMPlatformHelper(instance, platformHelper);
      return instance;
   }

   /**
    * The registrar is built last, and each call to this method builds a whole new registrar chain,
    * including an AndroidUserHelper, identity wrapper and content resolver.
    */
   private ADMSubscriber getADMSubscriber() {
      DeviceMessagingAndroidModule module = this.deviceMessagingAndroidModule;
      DCPLog dcpLog = this.getDCPLog();
      MAPAccountManager mapAccountManager = this.getMAPAccountManager();
      SubscriptionRPCFactory subscriptionRPCFactory = this.getSubscriptionRPCFactory();
      JsonCallExecutor.Factory executorFactory = new JsonCallExecutor.Factory();
      ADMRegistrar registrar = this.getADMRegistrar();
      // The subscriber receives its own DCPLog, MAPAccountManager and JSON call executor factory,
      // separate from those the registrar was given.
      return (ADMSubscriber)Preconditions.checkNotNull(module.providesSubscriber(dcpLog, mapAccountManager, subscriptionRPCFactory, executorFactory, registrar), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Sets the three members one at a time through the member injector: the intent-sender factory,
    * then the log, then the subscriber. The instance is returned so the call can be chained,
    * though inject discards it.
    */
   @CanIgnoreReturnValue
   private PrivateADMSubscriptionService injectPrivateADMSubscriptionService(PrivateADMSubscriptionService instance) {
      ADMIntentSenderFactory intentSenderFactory = this.getADMIntentSenderFactory();
      PrivateADMSubscriptionService_MembersInjector.injectMIntentSenderFactory(instance, intentSenderFactory);
      DCPLog dcpLog = this.getDCPLog();
      PrivateADMSubscriptionService_MembersInjector.injectMLog(instance, dcpLog);
      ADMSubscriber subscriber = this.getADMSubscriber();
      PrivateADMSubscriptionService_MembersInjector.injectMSubscriber(instance, subscriber);
      return instance;
   }

   /**
    * Every module is optional. A null argument to any setter is rejected at once with a
    * NullPointerException, rather than being left for build to replace with a default.
    */
   public static final class Builder {
      private AndroidDefaultsModule androidDefaultsModule;
      private ApplicationModule applicationModule;
      private AndroidSystemServiceModule androidSystemServiceModule;
      private DeviceInfoModule deviceInfoModule;
      private MapR5SupportedModule mapR5SupportedModule;
      private RemoteConfigurationModule remoteConfigurationModule;
      private DeviceMessagingAndroidModule deviceMessagingAndroidModule;
      private DCPLogModule dCPLogModule;
      private PowerSupportModule powerSupportModule;
      private RemoteConfigHelperModule remoteConfigHelperModule;

      private Builder() {
      }

      /**
       * Checks its argument for null and then discards it; nothing is stored, and the module takes
       * no part in the graph.
       */
      @Deprecated
      public DaggerPrivateADMSubscriptionComponent.Builder namedQualifiersModule(NamedQualifiersModule module) {
         Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder androidDefaultsModule(AndroidDefaultsModule module) {
         this.androidDefaultsModule = (AndroidDefaultsModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder applicationModule(ApplicationModule module) {
         this.applicationModule = (ApplicationModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder androidSystemServiceModule(AndroidSystemServiceModule module) {
         this.androidSystemServiceModule = (AndroidSystemServiceModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder deviceInfoModule(DeviceInfoModule module) {
         this.deviceInfoModule = (DeviceInfoModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder mapR5SupportedModule(MapR5SupportedModule module) {
         this.mapR5SupportedModule = (MapR5SupportedModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder remoteConfigurationModule(RemoteConfigurationModule module) {
         this.remoteConfigurationModule = (RemoteConfigurationModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder deviceMessagingAndroidModule(DeviceMessagingAndroidModule module) {
         this.deviceMessagingAndroidModule = (DeviceMessagingAndroidModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder dCPLogModule(DCPLogModule module) {
         this.dCPLogModule = (DCPLogModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder remoteConfigHelperModule(RemoteConfigHelperModule module) {
         this.remoteConfigHelperModule = (RemoteConfigHelperModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerPrivateADMSubscriptionComponent.Builder powerSupportModule(PowerSupportModule module) {
         this.powerSupportModule = (PowerSupportModule)Preconditions.checkNotNull(module);
         return this;
      }

      /**
       * Any module not supplied is replaced with a new default instance; supplied ones are kept.
       * For example, builder().applicationModule(m).build() keeps m and creates the other nine
       * modules fresh.
       */
      public PrivateADMSubscriptionComponent build() {
         if(this.dCPLogModule == null) {
            this.dCPLogModule = new DCPLogModule();
         }

         if(this.applicationModule == null) {
            this.applicationModule = new ApplicationModule();
         }

         if(this.deviceInfoModule == null) {
            this.deviceInfoModule = new DeviceInfoModule();
         }

         if(this.deviceMessagingAndroidModule == null) {
            this.deviceMessagingAndroidModule = new DeviceMessagingAndroidModule();
         }

         if(this.remoteConfigurationModule == null) {
            this.remoteConfigurationModule = new RemoteConfigurationModule();
         }

         if(this.remoteConfigHelperModule == null) {
            this.remoteConfigHelperModule = new RemoteConfigHelperModule();
         }

         if(this.mapR5SupportedModule == null) {
            this.mapR5SupportedModule = new MapR5SupportedModule();
         }

         if(this.androidDefaultsModule == null) {
            this.androidDefaultsModule = new AndroidDefaultsModule();
         }

         if(this.androidSystemServiceModule == null) {
            this.androidSystemServiceModule = new AndroidSystemServiceModule();
         }

         if(this.powerSupportModule == null) {
            this.powerSupportModule = new PowerSupportModule();
         }

         // The component reads the builder's module fields only during construction, so later
         // changes to this builder do not affect a component already built.
         return new DaggerPrivateADMSubscriptionComponent(this);
      }
   }
}
