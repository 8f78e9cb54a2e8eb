/*
 * Dagger Factory that builds ADMSubscriber objects by resolving five stored providers, one for
 * each constructor argument. Unlike ADMSubscriberFactory, it also takes the account manager, RPC
 * factory, call executor factory and registrar from providers, so a caller of get supplies
 * nothing.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMSubscriber_Factory implements Factory<ADMSubscriber> {
    private final Provider<DCPLog> dcpLogProvider;
    private final Provider<MAPAccountManager> accountManagerProvider;
    private final Provider<SubscriptionRPCFactory> subscriptionRPCFactoryProvider;
    private final Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider;
    private final Provider<ADMRegistrar> admRegistrarProvider;

    /**
     * Only stores the providers; no lookup happens until get.
     */
    public ADMSubscriber_Factory(Provider<DCPLog> dcpLogProvider,
            Provider<MAPAccountManager> accountManagerProvider,
            Provider<SubscriptionRPCFactory> subscriptionRPCFactoryProvider,
            Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider,
            Provider<ADMRegistrar> admRegistrarProvider) {
        this.dcpLogProvider = dcpLogProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.subscriptionRPCFactoryProvider = subscriptionRPCFactoryProvider;
        this.jsonCallExecutorFactoryProvider = jsonCallExecutorFactoryProvider;
        this.admRegistrarProvider = admRegistrarProvider;
    }

    @Override public ADMSubscriber get() {
        // Every get calls all five providers again, in constructor order. Whether a new subscriber
        // shares collaborators with earlier ones depends on what each provider returns.
        return new ADMSubscriber(
                dcpLogProvider.get(),
                accountManagerProvider.get(),
                subscriptionRPCFactoryProvider.get(),
                jsonCallExecutorFactoryProvider.get(),
                admRegistrarProvider.get());
    }

    /**
     * Static entry point that only wraps the providers; it performs no lookups itself.
     */
    public static Factory<ADMSubscriber> create(Provider<DCPLog> dcpLogProvider,
            Provider<MAPAccountManager> accountManagerProvider,
            Provider<SubscriptionRPCFactory> subscriptionRPCFactoryProvider,
            Provider<JsonCallExecutor.Factory> jsonCallExecutorFactoryProvider,
            Provider<ADMRegistrar> admRegistrarProvider) {
        return new ADMSubscriber_Factory(
                dcpLogProvider,
                accountManagerProvider,
                subscriptionRPCFactoryProvider,
                jsonCallExecutorFactoryProvider,
                admRegistrarProvider);
    }
}
