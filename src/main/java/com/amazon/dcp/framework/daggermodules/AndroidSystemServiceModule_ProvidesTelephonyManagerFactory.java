/*
 * Supplies a TelephonyManager from the module's "phone" lookup, using a Context fetched on each
 * get(). Unlike the other factories, it can return null.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.annotation.Nullable;
import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesTelephonyManagerFactory implements Factory<TelephonyManager> {
    private final AndroidSystemServiceModule module;
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesTelephonyManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Nullable
    public TelephonyManager get() {
        // There is no checkNotNull here because the module method is @Nullable, so a missing
        // service reaches the caller as null instead of throwing NullPointerException.
        return this.module.providesTelephonyManager((Context) this.contextProvider.get());
    }

    public static Factory<TelephonyManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesTelephonyManagerFactory(module, contextProvider);
    }
}
