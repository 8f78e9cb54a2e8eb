package com.amazon.dcp.framework;

import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioManagerWrapper_Factory implements Factory<AudioManagerWrapper> {
  private final Provider<AudioManager> mInnerProvider;

  public AudioManagerWrapper_Factory(Provider<AudioManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  @Override
  public AudioManagerWrapper get() {
    // mInner is still unset while the constructor runs, so the constructor must not use it.
    AudioManagerWrapper instance = newAudioManagerWrapper();
    // The provider is queried once per get(), and a new instance is returned each time.
    AudioManagerWrapper_MembersInjector.injectMInner(instance, mInnerProvider.get());
    return instance;
  }

  public static Factory<AudioManagerWrapper> create(Provider<AudioManager> mInnerProvider) {
    return new AudioManagerWrapper_Factory(mInnerProvider);
  }

  public static AudioManagerWrapper newAudioManagerWrapper() {
    return new AudioManagerWrapper();
  }
}
