/*
 * Builds the object graph for the device messaging dispatcher service with Dagger, and fills the
 * fields of dispatchers, services and helpers that are constructed elsewhere. A Builder gathers
 * module instances and uses a default instance for any module not supplied. The component's
 * initialize step then wires those modules into a web of providers once, in dependency order.
 * Providers wrapped by DoubleCheck hand out one shared instance for the component's lifetime,
 * while plain factories and the private get methods build a fresh object on each call. Each public
 * inject method delegates to a private injector that sets the target's fields through its members
 * injector, so callers pass in an existing object after the component is built.
 */
package com.amazon.device.messaging.daggerComponent;

import amazon.communication.CommunicationManager;
import amazon.communication.serialize.ObjectMapper;
import amazon.content.pm.AmazonPackageManager;
import amazon.os.AmazonUserManager;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPLog_Factory;
import com.amazon.dcp.framework.DCPLog_Printer_Factory;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.LocalDeviceRegistryWrapper;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.RemoteConfigurationModule;
import com.amazon.dcp.framework.RemoteConfigurationModule_ProvideRemoteConfigurationFactory;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.SystemWrapper_Factory;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.framework.UserHandleExtensions_Factory;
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
import com.amazon.dcp.framework.iuc.MapR5ConnectionFactory;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.dcp.framework.util.ConfigHelper_Factory;
import com.amazon.dcp.framework.util.ConfigHelper_MembersInjector;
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
import com.amazon.device.messaging.AndroidIntentDescriptionFactory;
import com.amazon.device.messaging.AndroidUserHelper;
import com.amazon.device.messaging.AndroidUserHelper_Factory;
import com.amazon.device.messaging.AppNotificationDispatcherFactory;
import com.amazon.device.messaging.AppNotificationDispatcherFactory_Factory;
import com.amazon.device.messaging.BinderDispatcher;
import com.amazon.device.messaging.BinderDispatcher_BinderDispatchJobService_MembersInjector;
import com.amazon.device.messaging.BinderDispatcher_Factory_Factory;
import com.amazon.device.messaging.BinderDispatcher_MembersInjector;
import com.amazon.device.messaging.CloudMessagingService;
import com.amazon.device.messaging.CloudMessagingServiceStatus;
import com.amazon.device.messaging.CloudMessagingService_MembersInjector;
import com.amazon.device.messaging.FireOSPowerSupportWrapper;
import com.amazon.device.messaging.FireOSPowerSupportWrapper_Factory;
import com.amazon.device.messaging.IdentityWrapper;
import com.amazon.device.messaging.IdentityWrapper_Factory;
import com.amazon.device.messaging.LegacyADMDispatcherFactory;
import com.amazon.device.messaging.LegacyADMDispatcherFactory_Factory;
import com.amazon.device.messaging.LegacyDispatcher_MembersInjector;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.LegacyV2Dispatcher_Factory_Factory;
import com.amazon.device.messaging.LegacyV2Dispatcher_MembersInjector;
import com.amazon.device.messaging.ManifestChecker;
import com.amazon.device.messaging.MessageDispatcher;
import com.amazon.device.messaging.MessageDispatcherService;
import com.amazon.device.messaging.MessageDispatcherService_Impl_MembersInjector;
import com.amazon.device.messaging.MessageDispatcherService_MessageDispatcherProvider_MembersInjector;
import com.amazon.device.messaging.MessageDispatcher_MembersInjector;
import com.amazon.device.messaging.PowerSupportWrapper;
import com.amazon.device.messaging.PriorityMessageThrottlingProvider;
import com.amazon.device.messaging.PriorityMessagingHelper;
import com.amazon.device.messaging.PriorityMessagingHelper_Factory;
import com.amazon.device.messaging.PriorityMessagingHelper_MembersInjector;
import com.amazon.device.messaging.RegistrationRPCFactory;
import com.amazon.device.messaging.RegistrationRPCFactory_Factory;
import com.amazon.device.messaging.TodoItemIntentSender;
import com.amazon.device.messaging.TodoV2ItemRemoveResponseHandlerFactory;
import com.amazon.device.messaging.V1Dispatcher;
import com.amazon.device.messaging.V1Dispatcher_Factory_Factory;
import com.amazon.device.messaging.V2Dispatcher;
import com.amazon.device.messaging.V2Dispatcher_Factory_Factory;
import com.amazon.device.messaging.V2Dispatcher_MembersInjector;
import com.amazon.device.messaging.WakefulIntentSender;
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
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;
import com.google.android.c2dm.GCMIntentSenderFactory;
import com.google.android.c2dm.GCMIntentSenderFactory_Factory;
import com.google.android.c2dm.SenderTransmogrifier;
import com.google.android.c2dm.SenderTransmogrifier_Factory_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.locks.Lock;

import javax.inject.Provider;

/**
 * Implements the component interface by keeping every provider and module it needs in fields. All
 * of them are assigned in initialize, called from the constructor. Only platformHelperProvider is
 * assigned twice, and both assignments happen within that same call.
 */
public final class DaggerMessageDispatcherServiceComponent implements MessageDispatcherServiceComponent {
    /**
     * Memoized logging configuration. The printer provider, the DCPLog factory, the wakeful intent
     * sender and getDCPLog all read this same instance.
     */
    private Provider<DCPLog.Config> providesConfigProvider;

    private Provider<DCPLog.Printer> printerProvider;

    /**
     * Kept so the private get methods and injectors can call the module directly for the
     * Application or application Context instead of going through a provider. Each such result is
     * null-checked before use.
     */
    private ApplicationModule applicationModule;

    private DeviceInfoModule deviceInfoModule;

    private Provider<Application> providesApplicationProvider;

    private Provider<RemoteConfigurationManager> provideRemoteConfigurationProvider;

    private Provider<RemoteConfigHelper> providesRemoteConfigHelperProvider;

    private Provider<Context> providesApplicationContextProvider;

    /**
     * Unscoped, so each get asks deviceInfoModule for a new DeviceInfo; it feeds only
     * dCPLogProvider.
     */
    private Provider<DeviceInfo> provideDeviceInfoProvider;

    private Provider<DCPLog> dCPLogProvider;

    private Provider<MinervaMetricsReporter> providesMinervaMetricsReporterProvider;

    /**
     * Used directly for the communication manager, power manager wrapper, object mapper and
     * message handler lock. These are requested from the module again on every injection rather
     * than through a provider.
     */
    private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

    private Provider<CloudMessagingServiceStatus> providesCloudMessagingServiceStatusProvider;

    private AndroidSystemServiceModule androidSystemServiceModule;

    private Provider<AmazonUserManager> providesUserManagerProvider;

    /**
     * Supplies V1Dispatcher.Factory. The numbered factoryProvider fields that follow each hold a
     * provider for a different factory type, given by their declared generic type.
     */
    private Provider<V1Dispatcher.Factory> factoryProvider;

    private Provider<MAPAccountManager> providesMAPAccountManagerProvider;

    private Provider<PackageManager> providesPackageManagerProvider;

    /**
     * Memoized, so AndroidUserHelper and anything else built through it share one
     * MultipleAccountManager.
     */
    private Provider<MultipleAccountManager> providesMultipleAccountManagerProvider;

    /**
     * Starts as a DelegateFactory placeholder and is then replaced by the memoized PlatformHelper
     * provider. The placeholder stays captured inside androidUserHelperProvider and forwards to
     * the replacement.
     */
    private Provider<PlatformHelper> platformHelperProvider;

    private Provider<AndroidUserHelper> androidUserHelperProvider;

    private Provider<ADMRegistrant.Factory> factoryProvider2;

    private Provider<String> providePathProvider;

    private Provider<SenderTransmogrifier.Factory> factoryProvider3;

    private Provider<PowerManagerWrapper> providesPowerManagerWrapperProvider;

    /**
     * Unscoped, so each get builds a new WakefulIntentSender through the module.
     * AndroidIntentDescriptionFactory receives this provider itself, not a sender.
     */
    private Provider<WakefulIntentSender> providesWakefulIntentSenderProvider;

    private Provider<GCMIntentSenderFactory> gCMIntentSenderFactoryProvider;

    private Provider<GcmHelper> gcmHelperProvider;

    private Provider<IdentityWrapper> identityWrapperProvider;

    private Provider<ContentResolver> providesContentResolverProvider;

    private Provider<RegistrationRPCFactory> registrationRPCFactoryProvider;

    private Provider<ManifestChecker.Builder> providesManifestCheckerBuilderProvider;

    /**
     * Unscoped ADMRegistrar provider. The two ADM dispatcher factories receive the provider rather
     * than an instance.
     */
    private Provider<ADMRegistrar> providesRegistrarProvider;

    private Provider<ADMClientCapabilities.Factory> factoryProvider4;

    private Provider<ADMIntentSenderFactory> aDMIntentSenderFactoryProvider;

    private Provider<AppNotificationDispatcherFactory> appNotificationDispatcherFactoryProvider;

    private Provider<FireOSPowerSupportWrapper> fireOSPowerSupportWrapperProvider;

    /**
     * Memoized wrapper around the FireOS power support object, shared by every
     * PriorityMessagingHelper.
     */
    private Provider<PowerSupportWrapper> providesPowerSupportWrapperProvider;

    /**
     * Unscoped provider handed to the two ADM dispatcher factories. getPriorityMessagingHelper
     * does not use it; it builds and field-injects its own instance instead.
     */
    private Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;

    private Provider<ADMDispatcherFactory> aDMDispatcherFactoryProvider;

    private Provider<LegacyADMDispatcherFactory> legacyADMDispatcherFactoryProvider;

    private Provider<LegacyV2Dispatcher.Factory> factoryProvider5;

    private Provider<BinderDispatcher.Factory> factoryProvider6;

    /**
     * Memoized, so V2Dispatcher, BinderDispatcher and the job service all receive the same
     * TransportHelper.
     */
    private Provider<TransportHelper> transportHelperProvider;

    private AndroidDefaultsModule androidDefaultsModule;

    private RemoteConfigurationModule remoteConfigurationModule;

    /**
     * Memoized String from the named qualifiers module. TrustedPackageManager reads it, and it is
     * passed to MapHelpers as its package name.
     */
    private Provider<String> providesStringProvider;

    /**
     * Kept for the direct token-management and account-manager calls in the MapR5 account chain.
     */
    private MapR5SupportedModule mapR5SupportedModule;

    /**
     * Private, so a component can only come from Builder.build. All wiring happens in initialize
     * before the constructor returns.
     */
    private DaggerMessageDispatcherServiceComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns an empty Builder; build default-constructs every module that is not set on it.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Equivalent to builder().build(), giving a component whose modules are all default instances.
     */
    public static MessageDispatcherServiceComponent create() {
        return builder().build();
    }

    /**
     * Builds a new DeviceInfo on each call: it gets the Application from the application module
     * and hands it to deviceInfoModule. A null from either module raises NullPointerException with
     * the shown message instead of passing null on.
     */
    private DeviceInfo getDeviceInfo() {
        Application application = ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule);
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return Preconditions.checkNotNull(deviceInfoModule.provideDeviceInfo(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Assembles a new DCPLog on each call from the memoized config and printer plus a fresh
     * DeviceInfo. Every injected target therefore gets its own DCPLog object, while all of them
     * share one config and one printer.
     */
    private DCPLog getDCPLog() {
        return new DCPLog(providesConfigProvider.get(), printerProvider.get(), getDeviceInfo());
    }

    /**
     * Obtains the Application, then asks deviceMessagingAndroidModule for a CommunicationManager
     * on every call; both steps reject null.
     */
    private CommunicationManager getCommunicationManager() {
        Application application = ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule);
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return Preconditions.checkNotNull(deviceMessagingAndroidModule.providesCommunicationManager(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the Context from the application module and passes it to androidDefaultsModule. Either
     * result being null throws NullPointerException.
     */
    private AmazonPackageManager getAmazonPackageManager() {
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return Preconditions.checkNotNull(androidDefaultsModule.providesAmazonPackageManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Combines the memoized String with an AmazonPackageManager obtained afresh from the module.
     * It is called once per V1 or LegacyV2 dispatcher injection.
     */
    private TrustedPackageManager getTrustedPackageManager() {
        return new TrustedPackageManager(providesStringProvider.get(), getAmazonPackageManager());
    }

    /**
     * Passes the WakefulIntentSender provider rather than a sender, so the factory can obtain a
     * new sender each time it calls get.
     */
    private AndroidIntentDescriptionFactory getAndroidIntentDescriptionFactory() {
        return new AndroidIntentDescriptionFactory(providesWakefulIntentSenderProvider);
    }

    /**
     * Creates a PriorityMessagingHelper with its no-argument constructor and then sets its fields.
     * The result is not shared: each V1 and LegacyV2 dispatcher gets its own helper, built around
     * the same memoized config helper, power wrapper and reporter.
     */
    private PriorityMessagingHelper getPriorityMessagingHelper() {
        return injectPriorityMessagingHelper(PriorityMessagingHelper_Factory.newPriorityMessagingHelper());
    }

    /**
     * Same Context-then-module pattern as the package manager, here producing the local device
     * registry wrapper for LegacyV2Dispatcher.
     */
    private LocalDeviceRegistryWrapper getLocalDeviceRegistryWrapper() {
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return Preconditions.checkNotNull(androidSystemServiceModule.providesLocalDeviceRegistryWrapper(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Asks the remote configuration module for a RemoteConfigurationManager on each call. This
     * path bypasses provideRemoteConfigurationProvider and the memoized RemoteConfigHelper.
     */
    private RemoteConfigurationManager getRemoteConfigurationManager() {
        Application application = ApplicationModule_ProvidesApplicationFactory.proxyProvidesApplication(applicationModule);
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return Preconditions.checkNotNull(
                RemoteConfigurationModule_ProvideRemoteConfigurationFactory.proxyProvideRemoteConfiguration(
                        remoteConfigurationModule, application),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Constructs a ConfigHelper, then sets its configuration manager from
     * getRemoteConfigurationManager.
     */
    private ConfigHelper getConfigHelper() {
        return injectConfigHelper(ConfigHelper_Factory.newConfigHelper());
    }

    /**
     * Context from the application module, then token management from mapR5SupportedModule; a null
     * at either step throws.
     */
    private TokenManagement getTokenManagement() {
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return Preconditions.checkNotNull(mapR5SupportedModule.providesTokenManagement(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Constructs MapHelpers, then fills in its config helper, package name, token management and
     * context.
     */
    private MapHelpers getMapHelpers() {
        return injectMapHelpers(MapHelpers_Factory.newMapHelpers());
    }

    private MAPAccountManager getMAPAccountManager() {
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return Preconditions.checkNotNull(mapR5SupportedModule.providesMAPAccountManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the whole account chain anew on each call. A ConfigHelper wraps a
     * RemoteConfigurationManager, MapHelpers holds that helper, and this MapR5AccountManager holds
     * MapHelpers and a MAPAccountManager. Nothing in the chain is memoized.
     */
    private MapR5AccountManager getMapR5AccountManager() {
        return injectMapR5AccountManager(MapR5AccountManager_Factory.newMapR5AccountManager());
    }

    /**
     * Passes the Context and DCPLog providers themselves, so the handler factory resolves them
     * when it calls get. Since dCPLogProvider is unscoped, each of those gets builds a new DCPLog.
     */
    private TodoV2ItemRemoveResponseHandlerFactory getTodoV2ItemRemoveResponseHandlerFactory() {
        return new TodoV2ItemRemoveResponseHandlerFactory(providesApplicationContextProvider, dCPLogProvider);
    }

    /**
     * Wires providers in dependency order. A factory's create stores the provider references it
     * receives, so a field must be assigned before it is passed in; a field still null at that
     * point would be captured as null. The one cycle runs from PlatformHelper through the ADM
     * dispatcher factories and the registrar to AndroidUserHelper and back to PlatformHelper. It
     * is closed with a DelegateFactory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck memoizes the first value it produces, so the config is created once. The
        // printer below and every DCPLog reuse it.
        this.providesConfigProvider = DoubleCheck.provider(DCPLogModule_ProvidesConfigFactory.create(builder.dCPLogModule));
        this.printerProvider = DoubleCheck.provider(DCPLog_Printer_Factory.create(providesConfigProvider));
        // Copied here for the direct module calls in the get methods and injectors. The providers
        // below read the same instance from the builder.
        this.applicationModule = builder.applicationModule;
        this.deviceInfoModule = builder.deviceInfoModule;
        // Unscoped: each get asks the module again. It feeds remote configuration, device info and
        // the package manager providers.
        this.providesApplicationProvider =
                ApplicationModule_ProvidesApplicationFactory.create(
                        builder.applicationModule);
        // Unscoped, and only passed to the memoized RemoteConfigHelper below. That helper's
        // factory takes one manager from it when the helper is first built.
        this.provideRemoteConfigurationProvider =
                RemoteConfigurationModule_ProvideRemoteConfigurationFactory.create(
                        builder.remoteConfigurationModule, providesApplicationProvider);
        this.providesRemoteConfigHelperProvider =
                DoubleCheck.provider(RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory.create(
                        builder.remoteConfigHelperModule, provideRemoteConfigurationProvider));
        this.providesApplicationContextProvider =
                ApplicationModule_ProvidesApplicationContextFactory.create(
                        builder.applicationModule);
        this.provideDeviceInfoProvider =
                DeviceInfoModule_ProvideDeviceInfoFactory.create(
                        builder.deviceInfoModule, providesApplicationProvider);
        // Unscoped DCPLog factory: every get builds a new DCPLog from the shared config and
        // printer and a new DeviceInfo, as getDCPLog does.
        this.dCPLogProvider =
                DCPLog_Factory.create(providesConfigProvider, printerProvider, provideDeviceInfoProvider);
        // Memoized metrics reporter built from the Context and a DCPLog. Every dispatcher, service
        // and helper that takes a reporter shares this instance.
        this.providesMinervaMetricsReporterProvider =
                DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory.create(
                        builder.deviceMessagingAndroidModule, providesApplicationContextProvider, dCPLogProvider));
        this.deviceMessagingAndroidModule = builder.deviceMessagingAndroidModule;
        // Memoized, so BinderDispatcher and CloudMessagingService receive the very same status
        // object.
        this.providesCloudMessagingServiceStatusProvider =
                DoubleCheck.provider(DeviceMessagingAndroidModule_ProvidesCloudMessagingServiceStatusFactory.create(
                        builder.deviceMessagingAndroidModule));
        this.providesUserManagerProvider =
                AndroidSystemServiceModule_ProvidesUserManagerFactory.create(
                        builder.androidSystemServiceModule, providesApplicationContextProvider);
        this.factoryProvider =
                V1Dispatcher_Factory_Factory.create(providesApplicationContextProvider, dCPLogProvider);
        this.providesMAPAccountManagerProvider =
                MapR5SupportedModule_ProvidesMAPAccountManagerFactory.create(
                        builder.mapR5SupportedModule, providesApplicationContextProvider);
        this.providesPackageManagerProvider =
                AndroidDefaultsModule_ProvidesPackageManagerFactory.create(
                        builder.androidDefaultsModule, providesApplicationProvider);
        // Memoized: the multiple account manager is built from the Context once and then reused.
        this.providesMultipleAccountManagerProvider =
                DoubleCheck.provider(MapR5SupportedModule_ProvidesMultipleAccountManagerFactory.create(
                        builder.mapR5SupportedModule, providesApplicationContextProvider));
        // Placeholder that breaks the PlatformHelper dependency cycle; its delegate is set further below.
        this.platformHelperProvider = new DelegateFactory<>();
        // Receives the placeholder rather than a real PlatformHelper provider, because
        // PlatformHelper cannot be built yet. A get on the placeholder before its delegate is set
        // would fail, and nothing in initialize calls get.
        this.androidUserHelperProvider =
                AndroidUserHelper_Factory.create(
                        providesApplicationContextProvider,
                        providesPackageManagerProvider,
                        AndroidInternalHelper_Factory.create(),
                        providesMultipleAccountManagerProvider,
                        platformHelperProvider);
        // Shared by the registrar provider and the ADM dispatcher factory, both built from the MAP
        // account manager and the package manager.
        this.factoryProvider2 =
                ADMRegistrant_Factory_Factory.create(
                        providesMAPAccountManagerProvider, providesPackageManagerProvider);
        this.providePathProvider = DeviceMessagingAndroidModule_ProvidePathFactory.create(builder.deviceMessagingAndroidModule);
        this.factoryProvider3 = SenderTransmogrifier_Factory_Factory.create(providesPackageManagerProvider, providePathProvider);
        this.providesPowerManagerWrapperProvider =
                DeviceMessagingAndroidModule_ProvidesPowerManagerWrapperFactory.create(builder.deviceMessagingAndroidModule);
        // Depends on the log, Context, power manager wrapper, a SystemWrapper factory, the log
        // config, the remote config helper and the metrics reporter. The last two are memoized, so
        // every sender shares them.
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
        // Memoized GcmHelper. The registrar, the app notification dispatcher factory and both ADM
        // dispatcher factories all receive this one instance.
        this.gcmHelperProvider =
                DoubleCheck.provider(GcmHelper_Factory.create(factoryProvider3, gCMIntentSenderFactoryProvider));
        this.identityWrapperProvider =
                IdentityWrapper_Factory.create(providesApplicationContextProvider, providesRemoteConfigHelperProvider);
        this.providesContentResolverProvider =
                AndroidDefaultsModule_ProvidesContentResolverFactory.create(
                        builder.androidDefaultsModule, providesApplicationContextProvider);
        this.registrationRPCFactoryProvider = RegistrationRPCFactory_Factory.create(dCPLogProvider);
        this.providesManifestCheckerBuilderProvider =
                DeviceMessagingAndroidModule_ProvidesManifestCheckerBuilderFactory.create(
                        builder.deviceMessagingAndroidModule);
        // The cycle passes through here: the registrar takes androidUserHelperProvider, which
        // holds the PlatformHelper placeholder. Its two factory arguments, the JSON call executor
        // factory and the user handle extensions factory, are created inline.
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
        // Supplies ADMClientCapabilities.Factory from the package manager. It is given to both ADM
        // dispatcher factories.
        this.factoryProvider4 = ADMClientCapabilities_Factory_Factory.create(providesPackageManagerProvider);
        this.aDMIntentSenderFactoryProvider = ADMIntentSenderFactory_Factory.create(providesWakefulIntentSenderProvider);
        this.appNotificationDispatcherFactoryProvider =
                AppNotificationDispatcherFactory_Factory.create(
                        aDMIntentSenderFactoryProvider, dCPLogProvider, gcmHelperProvider);
        this.fireOSPowerSupportWrapperProvider =
                FireOSPowerSupportWrapper_Factory.create(providesApplicationContextProvider);
        // Memoized power support wrapper built through powerSupportModule from the FireOS wrapper
        // provider. The builder's module is read only here.
        this.providesPowerSupportWrapperProvider =
                DoubleCheck.provider(PowerSupportModule_ProvidesPowerSupportWrapperFactory.create(
                        builder.powerSupportModule, fireOSPowerSupportWrapperProvider));
        this.priorityMessagingHelperProvider =
                PriorityMessagingHelper_Factory.create(
                        providesRemoteConfigHelperProvider,
                        providesPowerSupportWrapperProvider,
                        providesMinervaMetricsReporterProvider);
        // Uses the same dependencies as the legacy factory below, except that it takes
        // factoryProvider2 where the legacy one takes identityWrapperProvider.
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
        // The LegacyV2 and Binder dispatcher factories each need only a log provider.
        this.factoryProvider5 = LegacyV2Dispatcher_Factory_Factory.create(dCPLogProvider);
        this.factoryProvider6 = BinderDispatcher_Factory_Factory.create(dCPLogProvider);
        // Keeps a typed handle on the placeholder before the field is overwritten. After the next
        // assignment the cast handle is the only way left to reach it.
        DelegateFactory<PlatformHelper> platformHelperProviderDelegateFactory = (DelegateFactory<PlatformHelper>) platformHelperProvider;
        // The real, memoized PlatformHelper provider, built from the user manager and six
        // dispatcher factory providers. Every provider it takes is already assigned at this point,
        // so none is captured as null.
        this.platformHelperProvider =
                DoubleCheck.provider(PlatformHelper_Factory.create(
                        providesUserManagerProvider,
                        factoryProvider,
                        V2Dispatcher_Factory_Factory.create(),
                        aDMDispatcherFactoryProvider,
                        legacyADMDispatcherFactoryProvider,
                        factoryProvider5,
                        factoryProvider6));
        // Points the placeholder at the memoized provider, closing the cycle. From here the
        // AndroidUserHelper path and the direct users of platformHelperProvider get the same
        // PlatformHelper. This call must follow the reassignment above, since it passes the
        // field's current value.
        platformHelperProviderDelegateFactory.setDelegatedProvider(platformHelperProvider);
        // Assigned late because it is passed to no factory here. Only the injectors read it, and
        // they run after construction.
        this.providesStringProvider =
                DoubleCheck.provider(NamedQualifiersModule_ProvidesStringFactory.create(
                        builder.namedQualifiersModule, providesApplicationContextProvider));
        // Modules copied for the direct calls in the get methods; no provider above reads these
        // fields.
        this.androidDefaultsModule = builder.androidDefaultsModule;
        this.androidSystemServiceModule = builder.androidSystemServiceModule;
        this.remoteConfigurationModule = builder.remoteConfigurationModule;
        this.mapR5SupportedModule = builder.mapR5SupportedModule;
        // TransportHelper takes no inputs. Memoization gives all three users one shared instance.
        this.transportHelperProvider =
                DoubleCheck.provider(TransportHelper_Factory.create());
    }

    /**
     * Each public inject forwards to a private injector that fills the given object in place.
     * Callers pass an object constructed elsewhere and get no new instance back.
     */
    @Override
    public void inject(MessageDispatcherService.Impl impl) {
        injectImpl(impl);
    }

    @Override
    public void inject(MessageDispatcherService.MessageDispatcherProvider provider) {
        injectMessageDispatcherProvider(provider);
    }

    /**
     * Sets the shared PlatformHelper and a new DCPLog on the dispatcher.
     */
    @Override
    public void inject(MessageDispatcher dispatcher) {
        injectMessageDispatcher(dispatcher);
    }

    @Override
    public void inject(V1Dispatcher dispatcher) {
        injectV1Dispatcher(dispatcher);
    }

    @Override
    public void inject(V2Dispatcher dispatcher) {
        injectV2Dispatcher(dispatcher);
    }

    @Override
    public void inject(LegacyV2Dispatcher dispatcher) {
        injectLegacyV2Dispatcher(dispatcher);
    }

    @Override
    public void inject(BinderDispatcher dispatcher) {
        injectBinderDispatcher(dispatcher);
    }

    @Override
    public void inject(BinderDispatcher.BinderDispatchJobService service) {
        injectBinderDispatchJobService(service);
    }

    @Override
    public void inject(CloudMessagingService service) {
        injectCloudMessagingService(service);
    }

    /**
     * Sets the provider's log, system wrapper, remote config helper and metrics reporter. The log
     * and the SystemWrapper are new objects; the other two are the component-wide shared ones.
     */
    @CanIgnoreReturnValue
    private MessageDispatcherService.MessageDispatcherProvider injectMessageDispatcherProvider(
            MessageDispatcherService.MessageDispatcherProvider instance) {
        MessageDispatcherService_MessageDispatcherProvider_MembersInjector.injectMLog(instance, getDCPLog());
        MessageDispatcherService_MessageDispatcherProvider_MembersInjector.injectMSystem(instance, new SystemWrapper());
        MessageDispatcherService_MessageDispatcherProvider_MembersInjector.injectMRemoteConfigHelper(
                instance, providesRemoteConfigHelperProvider.get());
        MessageDispatcherService_MessageDispatcherProvider_MembersInjector.injectMMinervaMetricsReporter(
                instance, providesMinervaMetricsReporterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private MessageDispatcherService.Impl injectImpl(MessageDispatcherService.Impl instance) {
        // A new MessageDispatcher.Factory is created for every Impl injected.
        MessageDispatcherService_Impl_MembersInjector.injectMDispatcherFactory(instance, new MessageDispatcher.Factory());
        MessageDispatcherService_Impl_MembersInjector.injectMLog(instance, getDCPLog());
        // Taken straight from the module, not from providesPowerManagerWrapperProvider. A null
        // here throws after the factory and log are already set, leaving the Impl without a power
        // manager.
        PowerManagerWrapper powerManager = deviceMessagingAndroidModule.providesPowerManagerWrapper();
        Preconditions.checkNotNull(powerManager, "Cannot return null from a non-@Nullable @Provides method");
        MessageDispatcherService_Impl_MembersInjector.injectMPowerManager(instance, powerManager);
        return instance;
    }

    @CanIgnoreReturnValue
    private MessageDispatcher injectMessageDispatcher(MessageDispatcher instance) {
        // The first get, here or in injectV2Dispatcher, builds the single PlatformHelper; later
        // gets return that same instance.
        MessageDispatcher_MembersInjector.injectMPlatformHelper(instance, platformHelperProvider.get());
        MessageDispatcher_MembersInjector.injectMLog(instance, getDCPLog());
        return instance;
    }

    @CanIgnoreReturnValue
    private PriorityMessagingHelper injectPriorityMessagingHelper(PriorityMessagingHelper instance) {
        // Fills the helper with the memoized remote config helper, power support wrapper and
        // metrics reporter, so every helper shares these three.
        PriorityMessagingHelper_MembersInjector.injectMRemoteConfigHelper(
                instance, providesRemoteConfigHelperProvider.get());
        PriorityMessagingHelper_MembersInjector.injectMPowerSupportWrapper(
                instance, providesPowerSupportWrapperProvider.get());
        PriorityMessagingHelper_MembersInjector.injectMMinervaMetricsReporter(
                instance, providesMinervaMetricsReporterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private V1Dispatcher injectV1Dispatcher(V1Dispatcher instance) {
        // The Context comes from the module, not from providesApplicationContextProvider. A null
        // Context throws before any field is set.
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        // injectLegacyV2Dispatcher repeats these six LegacyDispatcher steps, so the two
        // dispatchers stay alike only if both lists are edited together.
        LegacyDispatcher_MembersInjector.injectMContext(instance, context);
        LegacyDispatcher_MembersInjector.injectMTrustedPackageManager(instance, getTrustedPackageManager());
        LegacyDispatcher_MembersInjector.injectMAndroidIntentDescriptionFactory(
                instance, getAndroidIntentDescriptionFactory());
        LegacyDispatcher_MembersInjector.injectMTodoItemIntentSenderFactory(
                instance, new TodoItemIntentSender.Factory());
        LegacyDispatcher_MembersInjector.injectMPriorityMessagingHelper(
                instance, getPriorityMessagingHelper());
        LegacyDispatcher_MembersInjector.injectMMinervaMetricsReporter(
                instance, providesMinervaMetricsReporterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ConfigHelper injectConfigHelper(ConfigHelper instance) {
        // The manager set here comes from the module on each call, not from the memoized
        // RemoteConfigHelper.
        ConfigHelper_MembersInjector.injectMConfigurationManager(
                instance, getRemoteConfigurationManager());
        return instance;
    }

    @CanIgnoreReturnValue
    private MapHelpers injectMapHelpers(MapHelpers instance) {
        // Sets the fields in order: config helper, package name, token management, context. All
        // except the memoized package-name String are obtained fresh, and a null Context throws
        // after the first three are set.
        MapHelpers_MembersInjector.injectMConfigHelper(instance, getConfigHelper());
        MapHelpers_MembersInjector.injectMPackageName(instance, providesStringProvider.get());
        MapHelpers_MembersInjector.injectMTokenManagement(instance, getTokenManagement());
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        MapHelpers_MembersInjector.injectMContext(instance, context);
        return instance;
    }

    @CanIgnoreReturnValue
    private MapR5AccountManager injectMapR5AccountManager(MapR5AccountManager instance) {
        // Sets MapHelpers, the MAP account manager and a new connection factory factory. Each call
        // builds all three fresh.
        MapR5AccountManager_MembersInjector.injectMMapHelpers(instance, getMapHelpers());
        MapR5AccountManager_MembersInjector.injectMMAPAccountManager(instance, getMAPAccountManager());
        MapR5AccountManager_MembersInjector.injectMMapConnectionFactoryFactory(
                instance, new MapR5ConnectionFactory.Factory());
        return instance;
    }

    @CanIgnoreReturnValue
    private LegacyV2Dispatcher injectLegacyV2Dispatcher(LegacyV2Dispatcher instance) {
        // Begins with the same six LegacyDispatcher fields as V1Dispatcher, including the null
        // check on the Context.
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        LegacyDispatcher_MembersInjector.injectMContext(instance, context);
        LegacyDispatcher_MembersInjector.injectMTrustedPackageManager(instance, getTrustedPackageManager());
        LegacyDispatcher_MembersInjector.injectMAndroidIntentDescriptionFactory(
                instance, getAndroidIntentDescriptionFactory());
        LegacyDispatcher_MembersInjector.injectMTodoItemIntentSenderFactory(
                instance, new TodoItemIntentSender.Factory());
        LegacyDispatcher_MembersInjector.injectMPriorityMessagingHelper(
                instance, getPriorityMessagingHelper());
        LegacyDispatcher_MembersInjector.injectMMinervaMetricsReporter(
                instance, providesMinervaMetricsReporterProvider.get());
        // Beyond the shared LegacyDispatcher fields, LegacyV2 also gets a device registry wrapper
        // and a complete new MapR5AccountManager chain per injection.
        LegacyV2Dispatcher_MembersInjector.injectMRegistry(instance, getLocalDeviceRegistryWrapper());
        LegacyV2Dispatcher_MembersInjector.injectMAccountManager(instance, getMapR5AccountManager());
        return instance;
    }

    @CanIgnoreReturnValue
    private V2Dispatcher injectV2Dispatcher(V2Dispatcher instance) {
        // Unlike the legacy dispatchers, it receives the shared PlatformHelper and
        // TransportHelper, plus a handler factory that resolves Context and DCPLog lazily.
        V2Dispatcher_MembersInjector.injectMTodoV2ItemRemoveResponseHandlerFactory(
                instance, getTodoV2ItemRemoveResponseHandlerFactory());
        V2Dispatcher_MembersInjector.injectMLog(instance, getDCPLog());
        V2Dispatcher_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
        V2Dispatcher_MembersInjector.injectMPlatformHelper(instance, platformHelperProvider.get());
        V2Dispatcher_MembersInjector.injectMTransportHelper(instance, transportHelperProvider.get());
        V2Dispatcher_MembersInjector.injectMMinervaMetricsReporter(instance, providesMinervaMetricsReporterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private BinderDispatcher injectBinderDispatcher(BinderDispatcher instance) {
        // Gets no log, but takes the Context from the module with the usual null check. Its status
        // object is the one CloudMessagingService also receives.
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        BinderDispatcher_MembersInjector.injectMContext(instance, context);
        BinderDispatcher_MembersInjector.injectMStatus(instance, providesCloudMessagingServiceStatusProvider.get());
        BinderDispatcher_MembersInjector.injectMTodoV2ItemRemoveResponseHandlerFactory(
                instance, getTodoV2ItemRemoveResponseHandlerFactory());
        BinderDispatcher_MembersInjector.injectMRemoteConfigHelper(instance, providesRemoteConfigHelperProvider.get());
        BinderDispatcher_MembersInjector.injectMTransportHelper(instance, transportHelperProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private BinderDispatcher.BinderDispatchJobService injectBinderDispatchJobService(
            BinderDispatcher.BinderDispatchJobService instance) {
        // The job service gets a new DCPLog plus the same handler factory, remote config helper
        // and transport helper that BinderDispatcher gets. It has no Context or status.
        BinderDispatcher_BinderDispatchJobService_MembersInjector.injectMLogJS(instance, getDCPLog());
        BinderDispatcher_BinderDispatchJobService_MembersInjector.injectMTodoV2ItemRemoveResponseHandlerFactoryJS(
                instance, getTodoV2ItemRemoveResponseHandlerFactory());
        BinderDispatcher_BinderDispatchJobService_MembersInjector.injectMRemoteConfigHelperJS(instance, providesRemoteConfigHelperProvider.get());
        BinderDispatcher_BinderDispatchJobService_MembersInjector.injectMTransportHelperJS(instance, transportHelperProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private CloudMessagingService injectCloudMessagingService(CloudMessagingService instance) {
        // Fields are set in order. A null Context, communication manager, object mapper or lock
        // from a module throws NullPointerException and leaves all later fields unset.
        Context context = applicationModule.providesApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        CloudMessagingService_MembersInjector.injectMContext(instance, context);
        CloudMessagingService_MembersInjector.injectMCommunicationManager(
                instance, getCommunicationManager());
        ObjectMapper objectMapper = deviceMessagingAndroidModule.providesObjectMapper();
        Preconditions.checkNotNull(objectMapper, "Cannot return null from a non-@Nullable @Provides method");
        CloudMessagingService_MembersInjector.injectMObjectMapper(
                instance, objectMapper);
        CloudMessagingService_MembersInjector.injectMMinervaMetricsReporter(
                instance, providesMinervaMetricsReporterProvider.get());
        CloudMessagingService_MembersInjector.injectMStatus(
                instance, providesCloudMessagingServiceStatusProvider.get());
        // Requested from the module on each injection. Whether two services share one lock depends
        // on what the module returns.
        Lock messageHandlerLock = deviceMessagingAndroidModule.providesMessageHandlerLock();
        Preconditions.checkNotNull(messageHandlerLock, "Cannot return null from a non-@Nullable @Provides method");
        CloudMessagingService_MembersInjector.injectMMessageHandlerLock(
                instance, messageHandlerLock);
        CloudMessagingService_MembersInjector.injectMLog(instance, getDCPLog());
        return instance;
    }

    @Override
    public void inject(PriorityMessageThrottlingProvider provider) {
    }

    /**
     * Collects optional module instances; build default-constructs any left unset, so a Builder
     * works with no setters at all.
     */
    public static final class Builder {
        /**
         * dCPLogModule, remoteConfigHelperModule, powerSupportModule and namedQualifiersModule are
         * read only while initialize wires providers; the component keeps no field for them.
         */
        private DCPLogModule dCPLogModule;

        private ApplicationModule applicationModule;

        private DeviceInfoModule deviceInfoModule;

        private RemoteConfigurationModule remoteConfigurationModule;

        private RemoteConfigHelperModule remoteConfigHelperModule;

        private DeviceMessagingAndroidModule deviceMessagingAndroidModule;

        private AndroidSystemServiceModule androidSystemServiceModule;

        private MapR5SupportedModule mapR5SupportedModule;

        private AndroidDefaultsModule androidDefaultsModule;

        private PowerSupportModule powerSupportModule;

        private NamedQualifiersModule namedQualifiersModule;

        private Builder() {
        }

        /**
         * Fills each missing module with a default instance, then hands the builder to the
         * component, whose initialize reads the modules from it. Calling build twice on one
         * Builder gives two components that share the same module objects but have separate
         * memoized providers.
         */
        public MessageDispatcherServiceComponent build() {
            if (dCPLogModule == null) {
                this.dCPLogModule = new DCPLogModule();
            }
            if (applicationModule == null) {
                this.applicationModule = new ApplicationModule();
            }
            if (deviceInfoModule == null) {
                this.deviceInfoModule = new DeviceInfoModule();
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
            if (namedQualifiersModule == null) {
                this.namedQualifiersModule = new NamedQualifiersModule();
            }
            return new DaggerMessageDispatcherServiceComponent(this);
        }

        /**
         * Each setter rejects null with NullPointerException and returns this for chaining. A
         * later call replaces the module set earlier.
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
