/*
 * Fills the four injected fields of BinderDispatcher.BinderDispatchJobService, each from its own
 * Provider. The job service's constructor passes itself to the component, which reaches
 * injectMembers here. Each static setter assigns one field and can also be called on its own. The
 * fields must be visible to this package, since they are set directly.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.TransportHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BinderDispatcher_BinderDispatchJobService_MembersInjector implements MembersInjector<BinderDispatcher.BinderDispatchJobService> {
    private final Provider<DCPLog> mLogJSProvider;

    private final Provider<RemoteConfigHelper> mRemoteConfigHelperJSProvider;

    private final Provider<TodoV2ItemRemoveResponseHandlerFactory> mTodoV2ItemRemoveResponseHandlerFactoryJSProvider;

    private final Provider<TransportHelper> mTransportHelperJSProvider;

    /**
     * Argument order is log, remove-response handler factory, remote config, transport helper;
     * create takes the same order.
     */
    public BinderDispatcher_BinderDispatchJobService_MembersInjector(Provider<DCPLog> logJSProvider, Provider<TodoV2ItemRemoveResponseHandlerFactory> todoV2ItemRemoveResponseHandlerFactoryJSProvider, Provider<RemoteConfigHelper> remoteConfigHelperJSProvider, Provider<TransportHelper> transportHelperJSProvider) {

        this.mLogJSProvider = logJSProvider;
        this.mTodoV2ItemRemoveResponseHandlerFactoryJSProvider = todoV2ItemRemoveResponseHandlerFactoryJSProvider;
        this.mRemoteConfigHelperJSProvider = remoteConfigHelperJSProvider;
        this.mTransportHelperJSProvider = transportHelperJSProvider;
    }

    /**
     * Static entry point that only wraps the constructor and keeps the same parameter order.
     */
    public static MembersInjector<BinderDispatcher.BinderDispatchJobService> create(Provider<DCPLog> logJSProvider, Provider<TodoV2ItemRemoveResponseHandlerFactory> todoV2ItemRemoveResponseHandlerFactoryJSProvider, Provider<RemoteConfigHelper> remoteConfigHelperJSProvider, Provider<TransportHelper> transportHelperJSProvider) {

        return new BinderDispatcher_BinderDispatchJobService_MembersInjector(
            logJSProvider,
            todoV2ItemRemoveResponseHandlerFactoryJSProvider,
            remoteConfigHelperJSProvider,

            transportHelperJSProvider

        );
    }

    @Override
    public void injectMembers(BinderDispatcher.BinderDispatchJobService instance) {
        // Every field is filled on each call with a fresh get() from its provider; whether
        // instances are shared across job runs depends on the providers' scopes.
        injectMLogJS(instance, mLogJSProvider.get());
        injectMTodoV2ItemRemoveResponseHandlerFactoryJS(instance, mTodoV2ItemRemoveResponseHandlerFactoryJSProvider.get());
        injectMRemoteConfigHelperJS(instance, mRemoteConfigHelperJSProvider.get());

        // Assigned even if null; onHandleWork checks this field for null before acking.
        injectMTransportHelperJS(instance, mTransportHelperJSProvider.get());
    }

    /**
     * Each setter overwrites its field unconditionally.
     */
    public static void injectMLogJS(BinderDispatcher.BinderDispatchJobService instance, DCPLog mLogJS) {
        instance.mLogJS = mLogJS;
    }

    public static void injectMTodoV2ItemRemoveResponseHandlerFactoryJS(BinderDispatcher.BinderDispatchJobService instance, TodoV2ItemRemoveResponseHandlerFactory mTodoV2ItemRemoveResponseHandlerFactoryJS) {
        instance.mTodoV2ItemRemoveResponseHandlerFactoryJS = mTodoV2ItemRemoveResponseHandlerFactoryJS;
    }

    public static void injectMRemoteConfigHelperJS(BinderDispatcher.BinderDispatchJobService instance, RemoteConfigHelper mRemoteConfigHelperJS) {
        instance.mRemoteConfigHelperJS = mRemoteConfigHelperJS;
    }

    public static void injectMTransportHelperJS(BinderDispatcher.BinderDispatchJobService instance, TransportHelper mTransportHelperJS) {
        instance.mTransportHelperJS = mTransportHelperJS;
    }
}
