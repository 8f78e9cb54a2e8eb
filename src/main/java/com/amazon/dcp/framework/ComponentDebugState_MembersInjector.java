/*
 * Injects a ContentResolver into the mResolver field of an existing ComponentDebugState, either
 * through injectMembers using the stored provider or through the static injectMResolver with a
 * resolver given by the caller.
 */
package com.amazon.dcp.framework;

import android.content.ContentResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComponentDebugState_MembersInjector implements MembersInjector<ComponentDebugState> {
  private final Provider<ContentResolver> mResolverProvider;

  public ComponentDebugState_MembersInjector(Provider<ContentResolver> mResolverProvider) {
    this.mResolverProvider = mResolverProvider;
  }

  public static MembersInjector<ComponentDebugState> create(
      Provider<ContentResolver> mResolverProvider) {
    return new ComponentDebugState_MembersInjector(mResolverProvider);
  }

  @Override
  public void injectMembers(ComponentDebugState instance) {
    // The provider is consulted on each call, so a later injection replaces the earlier resolver.
    injectMResolver(instance, mResolverProvider.get());
  }

  public static void injectMResolver(ComponentDebugState instance, ContentResolver mResolver) {
    // Writes the field directly, without a null check.
    instance.mResolver = mResolver;
  }
}
