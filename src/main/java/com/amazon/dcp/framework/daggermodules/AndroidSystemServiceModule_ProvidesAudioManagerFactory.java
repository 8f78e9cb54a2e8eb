/*
 * Supplies an AudioManager by passing the provider's Context to the module's "audio" lookup each
 * time get() is called.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesAudioManagerFactory implements Factory<AudioManager> {
    private final AndroidSystemServiceModule module;
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesAudioManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public AudioManager get() {
        // Nothing is cached, so a repeated get() repeats the lookup. A null result throws
        // NullPointerException with this message.
        return (AudioManager) Preconditions.checkNotNull(this.module.providesAudioManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns the same object a direct constructor call would build, typed as Factory.
     */
    public static Factory<AudioManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesAudioManagerFactory(module, contextProvider);
    }
}
