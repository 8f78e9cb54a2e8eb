/*
 * Builds RPC objects from a given executor factory and component, asking the stored DCPLog
 * provider for a log on each create.
 */
package com.amazon.dcp.framework.webrpc;

import com.amazon.dcp.framework.DCPLog;

import javax.inject.Provider;

public final class RPCFactory {

    private final Provider<DCPLog> logProvider;

    public RPCFactory(Provider<DCPLog> logProvider) {
        this.logProvider = logProvider;
    }

    public RPC create(JsonCallExecutor.Factory executor, String component) {
        return new RPC(executor, logProvider.get(), component);
    }
}
