/*
 * Lets Dagger obtain RPCFactory objects: create wraps a DCPLog provider, and each get builds a new
 * RPCFactory holding that same provider rather than a log fetched up front.
 */
package com.amazon.dcp.framework.webrpc;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCFactory_Factory implements Factory<RPCFactory> {
    private final Provider<DCPLog> logProvider;

    public RPCFactory_Factory(Provider<DCPLog> logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    public RPCFactory get() {
        return new RPCFactory(logProvider);
    }

    public static Factory<RPCFactory> create(Provider<DCPLog> logProvider) {
        return new RPCFactory_Factory(logProvider);
    }
}
