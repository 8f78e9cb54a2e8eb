/*
 * Builds SubscriptionRPC objects, taking the executor factory and base URI from the caller. It
 * resolves a DCPLog from the stored Provider on every create() call, so each RPC gets whatever log
 * the provider returns at that time.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;

import javax.inject.Provider;

/**
 * The API class for making Subscription Related RPC requests
 */
public final class SubscriptionRPCFactory
{

    private final Provider<DCPLog> logProvider;

    public SubscriptionRPCFactory(Provider<DCPLog> logProvider)
    {
        this.logProvider = logProvider;
    }

    public SubscriptionRPC create(JsonCallExecutor.Factory executorFactory, final String baseUri)
    {

        return new SubscriptionRPC(executorFactory, logProvider.get(), baseUri);
    }

}
