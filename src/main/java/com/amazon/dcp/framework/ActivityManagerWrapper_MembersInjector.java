/*
 * Sets the mInner field of an ActivityManagerWrapper that already exists, either from the stored
 * provider through injectMembers or directly through the static injectMInner that the factory also
 * calls.
 */
package com.amazon.dcp.framework;

import android.app.ActivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityManagerWrapper_MembersInjector implements MembersInjector<ActivityManagerWrapper> {
  private final Provider<ActivityManager> mInnerProvider;

  public ActivityManagerWrapper_MembersInjector(Provider<ActivityManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  public static MembersInjector<ActivityManagerWrapper> create(
      Provider<ActivityManager> mInnerProvider) {
    return new ActivityManagerWrapper_MembersInjector(mInnerProvider);
  }

  @Override
  public void injectMembers(ActivityManagerWrapper instance) {
    // Each call asks the provider again and overwrites the field.
    injectMInner(instance, mInnerProvider.get());
  }

  public static void injectMInner(ActivityManagerWrapper instance, ActivityManager mInner) {
    // Direct field write, so mInner must be non-final and visible within this package.
    instance.mInner = mInner;
  }
}
