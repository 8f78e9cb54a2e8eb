/*
 * Sets AndroidUserHelper's mPlatformHelper field on an instance that already exists. It does so
 * either from the stored provider through injectMembers or from a given value through the static
 * injectMPlatformHelper, which AndroidUserHelper_Factory also calls.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.PlatformHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidUserHelper_MembersInjector implements MembersInjector<AndroidUserHelper> {
    private final Provider<PlatformHelper> mPlatformHelperProvider;

    public AndroidUserHelper_MembersInjector(Provider<PlatformHelper> mPlatformHelperProvider) {
        this.mPlatformHelperProvider = mPlatformHelperProvider;
    }

    @Override public void injectMembers(AndroidUserHelper instance) {
        // The provider is queried on every call, so injecting the same instance twice overwrites
        // the field with the provider's latest result.
        injectMPlatformHelper(instance, mPlatformHelperProvider.get());
    }

    public static MembersInjector<AndroidUserHelper> create(
            Provider<PlatformHelper> mPlatformHelperProvider) {
        return new AndroidUserHelper_MembersInjector(mPlatformHelperProvider);  }

    public static void injectMPlatformHelper(AndroidUserHelper instance,
            PlatformHelper mPlatformHelper) {
        // Writes the field directly, which requires the field to be visible within this package.
        instance.mPlatformHelper = mPlatformHelper;
    }
}
