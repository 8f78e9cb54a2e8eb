/*
 * Dagger factory that supplies fully built ADMRegistrar instances by holding one provider for each
 * constructor dependency. The constructor, reached directly or through the static create, stores
 * the twelve providers. Each get call then resolves all of them and passes the results by position
 * to the ADMRegistrar constructor. Unlike ADMRegistrarFactory, which takes most collaborators as
 * call arguments, this factory resolves every dependency from providers, including the log.
 */
package com.amazon.device.messaging;

import android.content.ContentResolver;
import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMRegistrar_Factory implements Factory<ADMRegistrar> {
  /**
   * Providers are kept unresolved so that each get call obtains its values at that time; none is
   * queried while the factory is constructed.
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
   * Only stores the providers and calls none of them, so a null provider is not noticed until get
   * dereferences it.
   */
  public ADMRegistrar_Factory(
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

  /**
   * Constructs a new ADMRegistrar each time it is called; the factory keeps no instance between
   * calls.
   */
  @Override
  public ADMRegistrar get() {
    // Providers are resolved left to right in this argument order, which mirrors the ADMRegistrar
    // constructor. Adding, removing or reordering a constructor parameter needs the same change
    // here, in the fields, in this class's constructor and in create.
    return new ADMRegistrar(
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
        userHandleExtensionsProvider.get());
  }

  /**
   * Static entry point that returns this class as a Dagger Factory; it only forwards the providers
   * to the constructor in the same order.
   */
  public static Factory<ADMRegistrar> create(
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
    return new ADMRegistrar_Factory(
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
