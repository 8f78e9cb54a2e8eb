/*
 * Builds ADMSubscriber instances by resolving a logger, an account manager, a subscription RPC
 * factory, a JSON call executor factory and an ADMRegistrar, then passing them to the module's
 * providesSubscriber. The registrar arrives through a provider like the other inputs, so building
 * a subscriber also fetches or builds a registrar. Construction only stores references; all
 * lookups happen in get, and they happen again on every call.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.device.messaging.ADMRegistrar;
import com.amazon.device.messaging.ADMSubscriber;
import com.amazon.device.messaging.SubscriptionRPCFactory;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceMessagingAndroidModule_ProvidesSubscriberFactory
    implements Factory<ADMSubscriber> {
  private final DeviceMessagingAndroidModule module;

  private final Provider<DCPLog> logProvider;

  private final Provider<MAPAccountManager> accountManagerProvider;

  private final Provider<SubscriptionRPCFactory> subscriptionRPCFactoryProvider;

  private final Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider;

  /**
   * Held as a provider rather than a value, so the registrar is resolved on each get, after the
   * other four dependencies.
   */
  private final Provider<ADMRegistrar> admRegistrarProvider;

  public DeviceMessagingAndroidModule_ProvidesSubscriberFactory(
      DeviceMessagingAndroidModule module,
      Provider<DCPLog> logProvider,
      Provider<MAPAccountManager> accountManagerProvider,
      Provider<SubscriptionRPCFactory> subscriptionRPCFactoryProvider,
      Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider,
      Provider<ADMRegistrar> admRegistrarProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.subscriptionRPCFactoryProvider = subscriptionRPCFactoryProvider;
    this.jsonCallExecutorFactoryProvider = jsonCallExecutorFactoryProvider;
    this.admRegistrarProvider = admRegistrarProvider;
  }

  @Override
  public ADMSubscriber get() {
    // Arguments are evaluated left to right, so the registrar is requested last. If any provider
    // throws, providesSubscriber is not called. A null subscriber becomes a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.providesSubscriber(
            logProvider.get(),
            accountManagerProvider.get(),
            subscriptionRPCFactoryProvider.get(),
            jsonCallExecutorFactoryProvider.get(),
            admRegistrarProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ADMSubscriber> create(
      DeviceMessagingAndroidModule module,
      Provider<DCPLog> logProvider,
      Provider<MAPAccountManager> accountManagerProvider,
      Provider<SubscriptionRPCFactory> subscriptionRPCFactoryProvider,
      Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider,
      Provider<ADMRegistrar> admRegistrarProvider) {
    return new DeviceMessagingAndroidModule_ProvidesSubscriberFactory(
        module,
        logProvider,
        accountManagerProvider,
        subscriptionRPCFactoryProvider,
        jsonCallExecutorFactoryProvider,
        admRegistrarProvider);
  }
}
