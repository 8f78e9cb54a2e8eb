/*
 * Gives a LifecycleEventService its helper after the service object already exists, because
 * Android constructs services itself. injectMembers() takes one helper from the provider per call
 * and stores it through injectMHelper(), which writes the package-private field directly.
 */
package com.amazon.device.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifecycleEventService_MembersInjector implements MembersInjector<LifecycleEventService> {
  private final Provider<LifecycleEventHelper> mHelperProvider;

  public LifecycleEventService_MembersInjector(Provider<LifecycleEventHelper> mHelperProvider) {
    this.mHelperProvider = mHelperProvider;
  }

  public static MembersInjector<LifecycleEventService> create(
      Provider<LifecycleEventHelper> mHelperProvider) {
    return new LifecycleEventService_MembersInjector(mHelperProvider);
  }

  @Override
  public void injectMembers(LifecycleEventService instance) {
    injectMHelper(instance, mHelperProvider.get());
  }

  public static void injectMHelper(LifecycleEventService instance, LifecycleEventHelper mHelper) {
    instance.mHelper = mHelper;
  }
}
