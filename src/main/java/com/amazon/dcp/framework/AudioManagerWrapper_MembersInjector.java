package com.amazon.dcp.framework;

import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioManagerWrapper_MembersInjector implements MembersInjector<AudioManagerWrapper> {
  private final Provider<AudioManager> mInnerProvider;

  public AudioManagerWrapper_MembersInjector(Provider<AudioManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  public static MembersInjector<AudioManagerWrapper> create(
      Provider<AudioManager> mInnerProvider) {
    return new AudioManagerWrapper_MembersInjector(mInnerProvider);
  }

  @Override
  public void injectMembers(AudioManagerWrapper instance) {
    // Each call fetches again from the provider and replaces mInner.
    injectMInner(instance, mInnerProvider.get());
  }

  public static void injectMInner(AudioManagerWrapper instance, AudioManager mInner) {
    // This is a direct field assignment, so mInner must be accessible from this package.
    instance.mInner = mInner;
  }
}
