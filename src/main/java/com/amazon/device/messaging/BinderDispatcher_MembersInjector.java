/*
 * Fills the five injected fields of a BinderDispatcher from their Providers. The dispatcher's
 * constructor triggers this through the component before it reads mStatus or mContext, so every
 * field is set before binding starts. Each static setter assigns one field and can be used on its
 * own.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.TransportHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BinderDispatcher_MembersInjector implements MembersInjector<BinderDispatcher> {
    private final Provider<Context> mContextProvider;

    private final Provider<CloudMessagingServiceStatus> mStatusProvider;

    private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

    private final Provider<TodoV2ItemRemoveResponseHandlerFactory> mTodoV2ItemRemoveResponseHandlerFactoryProvider;

    private final Provider<TransportHelper> mTransportHelperProvider;

    /**
     * Parameter order (context, status, handler factory, remote config, transport helper) differs
     * from the field declaration order; create and its callers follow this signature.
     */
    public BinderDispatcher_MembersInjector(Provider<Context> contextProvider, Provider<CloudMessagingServiceStatus> statusProvider, Provider<TodoV2ItemRemoveResponseHandlerFactory> todoV2ItemRemoveResponseHandlerFactoryProvider, Provider<RemoteConfigHelper> remoteConfigHelperProvider, Provider<TransportHelper> transportHelperProvider) {

        this.mContextProvider = contextProvider;
        this.mStatusProvider = statusProvider;
        this.mTodoV2ItemRemoveResponseHandlerFactoryProvider = todoV2ItemRemoveResponseHandlerFactoryProvider;
        this.mRemoteConfigHelperProvider = remoteConfigHelperProvider;
        this.mTransportHelperProvider = transportHelperProvider;
    }

    public static MembersInjector<BinderDispatcher> create(Provider<Context> contextProvider, Provider<CloudMessagingServiceStatus> statusProvider, Provider<TodoV2ItemRemoveResponseHandlerFactory> todoV2ItemRemoveResponseHandlerFactoryProvider, Provider<RemoteConfigHelper> remoteConfigHelperProvider, Provider<TransportHelper> transportHelperProvider) {

        return new BinderDispatcher_MembersInjector(
            contextProvider,
            statusProvider,
            todoV2ItemRemoveResponseHandlerFactoryProvider,
            remoteConfigHelperProvider,
            transportHelperProvider

        );
    }

    @Override
    public void injectMembers(BinderDispatcher instance) {
        // The constructor reads these fields only after injectMembers returns, so the order of
        // these calls does not matter to it.
        injectMContext(instance, mContextProvider.get());
        injectMStatus(instance, mStatusProvider.get());
        injectMTodoV2ItemRemoveResponseHandlerFactory(instance, mTodoV2ItemRemoveResponseHandlerFactoryProvider.get());
        injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
        // A null TransportHelper is tolerated, because postDispatchAction skips the ack when this
        // field is null.
        injectMTransportHelper(instance, mTransportHelperProvider.get());
    }

    public static void injectMContext(BinderDispatcher instance, Context mContext) {
        instance.mContext = mContext;
    }

    /**
     * The constructor calls getStatus on this value without a null check, so the provider must not
     * return null.
     */
    public static void injectMStatus(BinderDispatcher instance, CloudMessagingServiceStatus mStatus) {
        instance.mStatus = mStatus;
    }

    public static void injectMTodoV2ItemRemoveResponseHandlerFactory(BinderDispatcher instance, TodoV2ItemRemoveResponseHandlerFactory mTodoV2ItemRemoveResponseHandlerFactory) {
        instance.mTodoV2ItemRemoveResponseHandlerFactory = mTodoV2ItemRemoveResponseHandlerFactory;
    }

    public static void injectMRemoteConfigHelper(BinderDispatcher instance, RemoteConfigHelper mRemoteConfigHelper) {
        instance.mRemoteConfigHelper = mRemoteConfigHelper;
    }

    public static void injectMTransportHelper(BinderDispatcher instance, TransportHelper mTransportHelper) {
        instance.mTransportHelper = mTransportHelper;
    }
}
