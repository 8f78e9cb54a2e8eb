/*
 * Supplies C2DMRegistrationService objects to dependency injection. get() builds each one with the
 * no-argument constructor, then fills its log, registrar and intent-sender-factory fields through
 * the static setters of C2DMRegistrationService_MembersInjector. Every get() call pulls a value
 * from each of the three providers, so the service receives whatever those providers hand out at
 * that moment.
 */
package com.google.android.c2dm;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.ADMRegistrar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class C2DMRegistrationService_Factory implements Factory<C2DMRegistrationService> {

    private final Provider<DCPLog> mLogProvider;
    private final Provider<ADMRegistrar> mRegistrarProvider;
    private final Provider<GCMIntentSenderFactory> mIntentSenderFactoryProvider;

    public C2DMRegistrationService_Factory(Provider<DCPLog> mLogProvider, Provider<ADMRegistrar> mRegistrarProvider, Provider<GCMIntentSenderFactory> mIntentSenderFactoryProvider) {

        this.mLogProvider = mLogProvider;
        this.mRegistrarProvider = mRegistrarProvider;
        this.mIntentSenderFactoryProvider = mIntentSenderFactoryProvider;
    }

    @Override
    public C2DMRegistrationService get() {
        // The fields are set only after the constructor returns, so the constructor itself still
        // sees them unset.
        C2DMRegistrationService instance = newC2DMRegistrationService();
        // Each provider is queried once per instance, in the order log, registrar, intent sender
        // factory.
        C2DMRegistrationService_MembersInjector.injectMLog(instance, mLogProvider.get());
        C2DMRegistrationService_MembersInjector.injectMRegistrar(instance, mRegistrarProvider.get());
        C2DMRegistrationService_MembersInjector.injectMIntentSenderFactory(instance, mIntentSenderFactoryProvider.get());
        return instance;
    }

    public static Factory<C2DMRegistrationService> create(Provider<DCPLog> mLogProvider, Provider<ADMRegistrar> mRegistrarProvider, Provider<GCMIntentSenderFactory> mIntentSenderFactoryProvider) {
        return new C2DMRegistrationService_Factory(mLogProvider, mRegistrarProvider, mIntentSenderFactoryProvider);
    }

    /**
     * Plain construction with no fields filled; callers using this directly must inject the three
     * fields themselves.
     */
    public static C2DMRegistrationService newC2DMRegistrationService() {
        return new C2DMRegistrationService();
    }
}
