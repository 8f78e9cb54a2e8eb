/*
 * Dagger Factory for AndroidUserHelper that combines constructor injection with field injection.
 * get passes the context, package manager, internal helper and account manager to the constructor,
 * then sets mPlatformHelper through AndroidUserHelper_MembersInjector. newAndroidUserHelper offers
 * the constructor step alone.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.device.messaging.util.AndroidInternalHelper;
import com.amazon.device.messaging.util.PlatformHelper;
import com.amazon.identity.auth.device.api.MultipleAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidUserHelper_Factory implements Factory<AndroidUserHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<AndroidInternalHelper> androidInternalHelperProvider;
    private final Provider<MultipleAccountManager> multipleAccountManagerProvider;
    /**
     * This provider feeds a field rather than a constructor argument, which is why get uses it
     * separately from the other four.
     */
    private final Provider<PlatformHelper> mPlatformHelperProvider;

    public AndroidUserHelper_Factory(Provider<Context> contextProvider,
            Provider<PackageManager> packageManagerProvider,
            Provider<AndroidInternalHelper> androidInternalHelperProvider,
            Provider<MultipleAccountManager> multipleAccountManagerProvider,
            Provider<PlatformHelper> mPlatformHelperProvider) {
        this.contextProvider = contextProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.androidInternalHelperProvider = androidInternalHelperProvider;
        this.multipleAccountManagerProvider = multipleAccountManagerProvider;
        this.mPlatformHelperProvider = mPlatformHelperProvider;
    }

    @Override public AndroidUserHelper get() {
        AndroidUserHelper instance = new AndroidUserHelper(
                contextProvider.get(),
                packageManagerProvider.get(),
                androidInternalHelperProvider.get(),
                multipleAccountManagerProvider.get());
        // Field injection runs only after the constructor returns, so the constructor cannot rely
        // on this factory having set mPlatformHelper yet.
        AndroidUserHelper_MembersInjector.injectMPlatformHelper(instance, mPlatformHelperProvider.get());
        return instance;
    }

    public static Factory<AndroidUserHelper> create(Provider<Context> contextProvider,
            Provider<PackageManager> packageManagerProvider,
            Provider<AndroidInternalHelper> androidInternalHelperProvider,
            Provider<MultipleAccountManager> multipleAccountManagerProvider,
            Provider<PlatformHelper> mPlatformHelperProvider) {
        return new AndroidUserHelper_Factory(
                contextProvider,
                packageManagerProvider,
                androidInternalHelperProvider,
                multipleAccountManagerProvider,
                mPlatformHelperProvider);
    }

    /**
     * Calls only the constructor and skips field injection, so this method does not set
     * mPlatformHelper on the returned helper. A caller that needs it must inject it, for example
     * with AndroidUserHelper_MembersInjector.injectMPlatformHelper.
     */
    public static AndroidUserHelper newAndroidUserHelper(Context context,
            PackageManager packageManager, AndroidInternalHelper androidInternalHelper,
            MultipleAccountManager multipleAccountManager) {
        return new AndroidUserHelper(
                context,
                packageManager,
                androidInternalHelper,
                multipleAccountManager);
    }
}
