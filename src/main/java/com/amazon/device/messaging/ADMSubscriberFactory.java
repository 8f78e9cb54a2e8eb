/*
 * Builds ADMSubscriber objects. The log comes from an injected provider, and the caller passes the
 * account manager, RPC factory, call executor factory and registrar on each create call.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import javax.inject.Provider;

public final class ADMSubscriberFactory {
    private final Provider<DCPLog> dcpLogProvider;

    public ADMSubscriberFactory(Provider<DCPLog> dcpLogProvider) {
        this.dcpLogProvider = dcpLogProvider;
    }

    public ADMSubscriber create(MAPAccountManager accountManager,
            SubscriptionRPCFactory RPCFactory, JsonCallExecutor.Factory jsonCallExecutorFactory,
            ADMRegistrar registrar) {
        // The log provider is queried on every create call, so each subscriber gets whatever
        // DCPLog the provider returns at that moment.
        return new ADMSubscriber(dcpLogProvider.get(), accountManager, RPCFactory, jsonCallExecutorFactory, registrar);
    }
}
