/*
 * Injects an AlarmManager into the mInner field of an existing AlarmManagerWrapper, either through
 * injectMembers using the provider or through the static injectMInner with a value supplied by the
 * caller.
 */
package com.amazon.dcp.framework;

import android.app.AlarmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmManagerWrapper_MembersInjector implements MembersInjector<AlarmManagerWrapper> {
  private final Provider<AlarmManager> mInnerProvider;

  public AlarmManagerWrapper_MembersInjector(Provider<AlarmManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  public static MembersInjector<AlarmManagerWrapper> create(
      Provider<AlarmManager> mInnerProvider) {
    return new AlarmManagerWrapper_MembersInjector(mInnerProvider);
  }

  @Override
  public void injectMembers(AlarmManagerWrapper instance) {
    // Calling this again replaces the previously injected manager.
    injectMInner(instance, mInnerProvider.get());
  }

  public static void injectMInner(AlarmManagerWrapper instance, AlarmManager mInner) {
    // Plain assignment, so mInner cannot be final or private.
    instance.mInner = mInner;
  }
}
