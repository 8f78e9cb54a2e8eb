/*
 * Fills the seven dependency fields of an already constructed PlatformHelper from Dagger
 * providers. The providers are captured once, through the constructor or the static create method.
 * Each injectMembers call then pulls a value from every provider and writes it straight into the
 * matching field, so whether instances are shared depends on each provider's binding. The static
 * inject methods each set one field, for callers that already hold a value rather than a provider.
 * Because the fields are assigned directly, they must stay visible to this package.
 */
package com.amazon.device.messaging.util;

import amazon.os.AmazonUserManager;

import com.amazon.device.messaging.ADMDispatcherFactory;
import com.amazon.device.messaging.BinderDispatcher;
import com.amazon.device.messaging.LegacyADMDispatcherFactory;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.V1Dispatcher;
import com.amazon.device.messaging.V2Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatformHelper_MembersInjector implements MembersInjector<PlatformHelper> {
    /**
     * Each provider is final and set only by the constructor. No null check is made here, so a
     * null provider fails only later, when injectMembers calls get on it.
     */
    private final Provider<AmazonUserManager> mAmazonUserManagerProvider;
    private final Provider<V1Dispatcher.Factory> mV1DispatcherFactoryProvider;
    private final Provider<V2Dispatcher.Factory> mV2DispatcherFactoryProvider;
    private final Provider<ADMDispatcherFactory> mADMDispatcherFactoryProvider;
    private final Provider<LegacyADMDispatcherFactory> mLegacyADMDispatcherFactoryProvider;
    private final Provider<LegacyV2Dispatcher.Factory> mLegacyV2DispatcherFactoryProvider;
    private final Provider<BinderDispatcher.Factory> mBinderDispatcherFactoryProvider;

    public PlatformHelper_MembersInjector(Provider<AmazonUserManager> mAmazonUserManagerProvider,
            Provider<V1Dispatcher.Factory> mV1DispatcherFactoryProvider,
            Provider<V2Dispatcher.Factory> mV2DispatcherFactoryProvider,
            Provider<ADMDispatcherFactory> mADMDispatcherFactoryProvider,
            Provider<LegacyADMDispatcherFactory> mLegacyADMDispatcherFactoryProvider,
            Provider<LegacyV2Dispatcher.Factory> mLegacyV2DispatcherFactoryProvider,
            Provider<BinderDispatcher.Factory> mBinderDispatcherFactoryProvider) {
        this.mAmazonUserManagerProvider = mAmazonUserManagerProvider;
        this.mV1DispatcherFactoryProvider = mV1DispatcherFactoryProvider;
        this.mV2DispatcherFactoryProvider = mV2DispatcherFactoryProvider;
        this.mADMDispatcherFactoryProvider = mADMDispatcherFactoryProvider;
        this.mLegacyADMDispatcherFactoryProvider = mLegacyADMDispatcherFactoryProvider;
        this.mLegacyV2DispatcherFactoryProvider = mLegacyV2DispatcherFactoryProvider;
        this.mBinderDispatcherFactoryProvider = mBinderDispatcherFactoryProvider;
    }

    /**
     * Returns a new injector on every call rather than a shared one. The arguments are passed
     * through in the constructor's declared order, so reordering either parameter list must be
     * mirrored in the other, or same-typed mistakes would wire the wrong provider only where the
     * types happen to match.
     */
    public static MembersInjector<PlatformHelper> create(
            Provider<AmazonUserManager> mAmazonUserManagerProvider,
            Provider<V1Dispatcher.Factory> mV1DispatcherFactoryProvider,
            Provider<V2Dispatcher.Factory> mV2DispatcherFactoryProvider,
            Provider<ADMDispatcherFactory> mADMDispatcherFactoryProvider,
            Provider<LegacyADMDispatcherFactory> mLegacyADMDispatcherFactoryProvider,
            Provider<LegacyV2Dispatcher.Factory> mLegacyV2DispatcherFactoryProvider,
            Provider<BinderDispatcher.Factory> mBinderDispatcherFactoryProvider) {
        return new PlatformHelper_MembersInjector(
                mAmazonUserManagerProvider,
                mV1DispatcherFactoryProvider,
                mV2DispatcherFactoryProvider,
                mADMDispatcherFactoryProvider,
                mLegacyADMDispatcherFactoryProvider,
                mLegacyV2DispatcherFactoryProvider,
                mBinderDispatcherFactoryProvider);
    }

    @Override
    public void injectMembers(PlatformHelper instance) {
        instance.mAmazonUserManager = mAmazonUserManagerProvider.get();
        instance.mV1DispatcherFactory = mV1DispatcherFactoryProvider.get();
        instance.mV2DispatcherFactory = mV2DispatcherFactoryProvider.get();
        instance.mADMDispatcherFactory = mADMDispatcherFactoryProvider.get();
        instance.mLegacyADMDispatcherFactory = mLegacyADMDispatcherFactoryProvider.get();
        instance.mLegacyV2DispatcherFactory = mLegacyV2DispatcherFactoryProvider.get();
        instance.mBinderDispatcherFactory = mBinderDispatcherFactoryProvider.get();
    }

    /**
     * Sets only the user manager field and leaves the other six untouched. The value is stored
     * exactly as given, including null.
     */
    public static void injectMAmazonUserManager(
            PlatformHelper instance, AmazonUserManager mAmazonUserManager) {
        instance.mAmazonUserManager = mAmazonUserManager;
    }

    public static void injectMV1DispatcherFactory(
            PlatformHelper instance, V1Dispatcher.Factory mV1DispatcherFactory) {
        instance.mV1DispatcherFactory = mV1DispatcherFactory;
    }

    public static void injectMV2DispatcherFactory(
            PlatformHelper instance, V2Dispatcher.Factory mV2DispatcherFactory) {
        instance.mV2DispatcherFactory = mV2DispatcherFactory;
    }

    public static void injectMADMDispatcherFactory(
            PlatformHelper instance, ADMDispatcherFactory mADMDispatcherFactory) {
        instance.mADMDispatcherFactory = mADMDispatcherFactory;
    }

    public static void injectMLegacyADMDispatcherFactory(
            PlatformHelper instance, LegacyADMDispatcherFactory mLegacyADMDispatcherFactory) {
        instance.mLegacyADMDispatcherFactory = mLegacyADMDispatcherFactory;
    }

    public static void injectMLegacyV2DispatcherFactory(
            PlatformHelper instance, LegacyV2Dispatcher.Factory mLegacyV2DispatcherFactory) {
        instance.mLegacyV2DispatcherFactory = mLegacyV2DispatcherFactory;
    }

    /**
     * Follows the same single-field pattern as the methods above, for the binder dispatcher
     * factory.
     */
    public static void injectMBinderDispatcherFactory(
            PlatformHelper instance, BinderDispatcher.Factory mBinderDispatcherFactory) {
        instance.mBinderDispatcherFactory = mBinderDispatcherFactory;
    }
}
