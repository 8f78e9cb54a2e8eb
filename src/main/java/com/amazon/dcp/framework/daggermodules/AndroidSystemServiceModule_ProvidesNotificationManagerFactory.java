/*
 * Supplies a NotificationManager by giving the module a Context from the provider on each get();
 * the module then looks up the "notification" service.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
    /**
     * Holds the module whose lookup does the work.
     */
    private final AndroidSystemServiceModule module;
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesNotificationManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public NotificationManager get() {
        // A null lookup is not passed on: checkNotNull throws NullPointerException with the given
        // message.
        return (NotificationManager) Preconditions.checkNotNull(this.module.providesNotificationManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator that returns this factory typed as Factory.
     */
    public static Factory<NotificationManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesNotificationManagerFactory(module, contextProvider);
    }
}
