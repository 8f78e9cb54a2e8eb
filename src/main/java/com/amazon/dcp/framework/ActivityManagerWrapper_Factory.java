/*
 * Creates ActivityManagerWrapper instances in two steps: the no-argument constructor runs first,
 * and then the members injector's static setter assigns mInner. Each get() returns a separate
 * instance.
 */
package com.amazon.dcp.framework;

import android.app.ActivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityManagerWrapper_Factory implements Factory<ActivityManagerWrapper> {
  private final Provider<ActivityManager> mInnerProvider;

  public ActivityManagerWrapper_Factory(Provider<ActivityManager> mInnerProvider) {
    this.mInnerProvider = mInnerProvider;
  }

  @Override
  public ActivityManagerWrapper get() {
    ActivityManagerWrapper instance = newActivityManagerWrapper();
    // The field is set before the instance is returned, so callers never see it before injection.
    ActivityManagerWrapper_MembersInjector.injectMInner(instance, mInnerProvider.get());
    return instance;
  }

  public static Factory<ActivityManagerWrapper> create(
      Provider<ActivityManager> mInnerProvider) {
    return new ActivityManagerWrapper_Factory(mInnerProvider);
  }

  /**
   * Builds an instance without injecting anything, leaving mInner to be set separately.
   */
  public static ActivityManagerWrapper newActivityManagerWrapper() {
    return new ActivityManagerWrapper();
  }
}
