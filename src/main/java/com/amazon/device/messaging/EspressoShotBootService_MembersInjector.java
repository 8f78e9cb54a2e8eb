/*
 * Sets the LifecycleEventHelper field of an EspressoShotBootService from a provider. injectMembers
 * fetches one helper per call and passes it to the static injectMHelper, which does the plain
 * assignment.
 */
package com.amazon.device.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EspressoShotBootService_MembersInjector implements MembersInjector<EspressoShotBootService> {
  private final Provider<LifecycleEventHelper> mHelperProvider;

  public EspressoShotBootService_MembersInjector(Provider<LifecycleEventHelper> mHelperProvider) {
    this.mHelperProvider = mHelperProvider;
  }

  @Override
  public void injectMembers(EspressoShotBootService instance) {
    injectMHelper(instance, mHelperProvider.get());
  }

  public static MembersInjector<EspressoShotBootService> create(
      Provider<LifecycleEventHelper> mHelperProvider) {
    return new EspressoShotBootService_MembersInjector(mHelperProvider);
  }

  /**
   * Writes the package-private field directly, and a null helper is stored as is.
   */
  public static void injectMHelper(EspressoShotBootService instance, LifecycleEventHelper mHelper) {
    instance.mHelper = mHelper;
  }
}
