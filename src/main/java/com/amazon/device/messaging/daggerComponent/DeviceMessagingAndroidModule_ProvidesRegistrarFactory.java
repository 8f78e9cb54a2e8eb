/*
 * Builds ADMRegistrar instances by resolving twelve dependencies, each held as a provider, and
 * passing them in a fixed order to the module's providesRegistrar method. The constructor and the
 * static create only store the module and the providers, so building the factory starts no
 * lookups. All resolution happens inside get. Each get asks every provider again and calls the
 * module again. Whether callers end up sharing one registrar therefore depends on how the
 * providers and the module behave, not on this class.
 */
package com.amazon.device.messaging.daggerComponent;

import android.content.ContentResolver;
import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.device.messaging.ADMRegistrant;
import com.amazon.device.messaging.ADMRegistrar;
import com.amazon.device.messaging.AndroidUserHelper;
import com.amazon.device.messaging.IdentityWrapper;
import com.amazon.device.messaging.ManifestChecker;
import com.amazon.device.messaging.RegistrationRPCFactory;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceMessagingAndroidModule_ProvidesRegistrarFactory
    implements Factory<ADMRegistrar> {
  private final DeviceMessagingAndroidModule module;

  /**
   * These provider fields are held, not resolved. Each one is asked for its value only when get
   * runs, once per call to get.
   */
  private final Provider<DCPLog> logProvider;

  private final Provider<MAPAccountManager> accountManagerProvider;

  private final Provider<AndroidUserHelper> androidUserHelperProvider;

  private final Provider<ADMRegistrant.Factory> registrantFactoryProvider;

  private final Provider<GcmHelper> gcmHelperProvider;

  private final Provider<IdentityWrapper> identityProvider;

  private final Provider<ContentResolver> resolverProvider;

  private final Provider<RegistrationRPCFactory> rpcFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ManifestChecker.Builder> manifestCheckerBuilderProvider;

  private final Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider;

  private final Provider<UserHandleExtensions> userHandleExtensionsProvider;

  /**
   * Stores the module and each provider unchanged, with no null checks. A null provider only fails
   * later, when get calls get on it and throws NullPointerException.
   */
  public DeviceMessagingAndroidModule_ProvidesRegistrarFactory(
      DeviceMessagingAndroidModule module,
      Provider<DCPLog> logProvider,
      Provider<MAPAccountManager> accountManagerProvider,
      Provider<AndroidUserHelper> androidUserHelperProvider,
      Provider<ADMRegistrant.Factory> registrantFactoryProvider,
      Provider<GcmHelper> gcmHelperProvider,
      Provider<IdentityWrapper> identityProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<RegistrationRPCFactory> rpcFactoryProvider,
      Provider<Context> contextProvider,
      Provider<ManifestChecker.Builder> manifestCheckerBuilderProvider,
      Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider,
      Provider<UserHandleExtensions> userHandleExtensionsProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.androidUserHelperProvider = androidUserHelperProvider;
    this.registrantFactoryProvider = registrantFactoryProvider;
    this.gcmHelperProvider = gcmHelperProvider;
    this.identityProvider = identityProvider;
    this.resolverProvider = resolverProvider;
    this.rpcFactoryProvider = rpcFactoryProvider;
    this.contextProvider = contextProvider;
    this.manifestCheckerBuilderProvider = manifestCheckerBuilderProvider;
    this.jsonCallExecutorFactoryProvider = jsonCallExecutorFactoryProvider;
    this.userHandleExtensionsProvider = userHandleExtensionsProvider;
  }

  @Override
  public ADMRegistrar get() {
    // Java evaluates arguments left to right, so the providers are resolved in the listed order
    // before providesRegistrar runs: the log first and the user handle extensions last. If any
    // provider throws, the chain stops and the module is never called. If the module returns a
    // null registrar, it becomes a NullPointerException with the message below instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.providesRegistrar(
            logProvider.get(),
            accountManagerProvider.get(),
            androidUserHelperProvider.get(),
            registrantFactoryProvider.get(),
            gcmHelperProvider.get(),
            identityProvider.get(),
            resolverProvider.get(),
            rpcFactoryProvider.get(),
            contextProvider.get(),
            manifestCheckerBuilderProvider.get(),
            jsonCallExecutorFactoryProvider.get(),
            userHandleExtensionsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point equal to the constructor. It returns the factory typed as
   * Factory<ADMRegistrar>, so callers depend only on the interface and not on this concrete class.
   */
  public static Factory<ADMRegistrar> create(
      DeviceMessagingAndroidModule module,
      Provider<DCPLog> logProvider,
      Provider<MAPAccountManager> accountManagerProvider,
      Provider<AndroidUserHelper> androidUserHelperProvider,
      Provider<ADMRegistrant.Factory> registrantFactoryProvider,
      Provider<GcmHelper> gcmHelperProvider,
      Provider<IdentityWrapper> identityProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<RegistrationRPCFactory> rpcFactoryProvider,
      Provider<Context> contextProvider,
      Provider<ManifestChecker.Builder> manifestCheckerBuilderProvider,
      Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider,
      Provider<UserHandleExtensions> userHandleExtensionsProvider) {
    return new DeviceMessagingAndroidModule_ProvidesRegistrarFactory(
        module,
        logProvider,
        accountManagerProvider,
        androidUserHelperProvider,
        registrantFactoryProvider,
        gcmHelperProvider,
        identityProvider,
        resolverProvider,
        rpcFactoryProvider,
        contextProvider,
        manifestCheckerBuilderProvider,
        jsonCallExecutorFactoryProvider,
        userHandleExtensionsProvider);
  }
}
