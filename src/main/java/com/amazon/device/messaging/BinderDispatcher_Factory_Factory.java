/*
 * Builds a new BinderDispatcher.Factory on every get() and hands it the log from the provider;
 * that Factory then creates one BinderDispatcher per account message.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinderDispatcher_Factory_Factory implements Factory<BinderDispatcher.Factory> {
    private final Provider<DCPLog> logProvider;

    public BinderDispatcher_Factory_Factory(Provider<DCPLog> logProvider) {

        this.logProvider = logProvider;
    }

    @Override
    public BinderDispatcher.Factory get() {
        return new BinderDispatcher.Factory(logProvider.get());
    }

    public static Factory<BinderDispatcher.Factory> create(Provider<DCPLog> logProvider) {
        return new BinderDispatcher_Factory_Factory(
            logProvider

        );
    }

}
