/*
 * Fills the three injected fields of an already constructed C2DMRegistrationService, either
 * through injectMembers with the stored providers or through the static inject methods, which
 * C2DMRegistrationService_Factory also calls directly. The static setters write the fields by
 * plain assignment, so those fields must be visible within this package. Nothing is checked, so a
 * null from a provider is stored as is.
 */
package com.google.android.c2dm;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.ADMRegistrar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class C2DMRegistrationService_MembersInjector implements MembersInjector<C2DMRegistrationService> {

    private final Provider<DCPLog> mLogProvider;
    private final Provider<ADMRegistrar> mRegistrarProvider;
    private final Provider<GCMIntentSenderFactory> mIntentSenderFactoryProvider;

    public C2DMRegistrationService_MembersInjector(Provider<DCPLog> mLogProvider, Provider<ADMRegistrar> mRegistrarProvider, Provider<GCMIntentSenderFactory> mIntentSenderFactoryProvider) {

        this.mLogProvider = mLogProvider;
        this.mRegistrarProvider = mRegistrarProvider;
        this.mIntentSenderFactoryProvider = mIntentSenderFactoryProvider;
    }

    public static MembersInjector<C2DMRegistrationService> create(Provider<DCPLog> mLogProvider, Provider<ADMRegistrar> mRegistrarProvider, Provider<GCMIntentSenderFactory> mIntentSenderFactoryProvider) {

        return new C2DMRegistrationService_MembersInjector(mLogProvider, mRegistrarProvider, mIntentSenderFactoryProvider);
    }

    @Override
    public void injectMembers(C2DMRegistrationService instance) {

        // Calling injectMembers again on the same instance fetches fresh values and overwrites the
        // earlier ones, in the order log, registrar, intent sender factory.
        injectMLog(instance, mLogProvider.get());
        injectMRegistrar(instance, mRegistrarProvider.get());
        injectMIntentSenderFactory(instance, mIntentSenderFactoryProvider.get());
    }

    public static void injectMLog(C2DMRegistrationService instance, DCPLog mLog) {
        instance.mLog = mLog;
    }

    public static void injectMRegistrar(C2DMRegistrationService instance, ADMRegistrar mRegistrar) {
        instance.mRegistrar = mRegistrar;
    }

    public static void injectMIntentSenderFactory(C2DMRegistrationService instance, GCMIntentSenderFactory mIntentSenderFactory) {
        instance.mIntentSenderFactory = mIntentSenderFactory;
    }
}
