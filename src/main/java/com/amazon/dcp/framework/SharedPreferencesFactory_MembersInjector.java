/*
 * Sets the Context field on a SharedPreferencesFactory, either for an instance that already exists
 * or for one the matching factory has just built.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedPreferencesFactory_MembersInjector implements MembersInjector<SharedPreferencesFactory> {
    private final Provider<Context> mContextProvider;

    public SharedPreferencesFactory_MembersInjector(Provider<Context> contextProvider) {
        this.mContextProvider = contextProvider;
    }

    public static MembersInjector<SharedPreferencesFactory> create(Provider<Context> contextProvider) {
        return new SharedPreferencesFactory_MembersInjector(contextProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SharedPreferencesFactory sharedPreferencesFactory) {
        // Each call pulls a fresh context from the provider.
        injectMContext(sharedPreferencesFactory, this.mContextProvider.get());
    }

    /**
     * SharedPreferencesFactory_Factory also calls this directly, so changing the assignment
     * affects both creation paths.
     */
    public static void injectMContext(SharedPreferencesFactory sharedPreferencesFactory, Context context) {
        sharedPreferencesFactory.mContext = context;
    }
}
