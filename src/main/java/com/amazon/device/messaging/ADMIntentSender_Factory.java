/*
 * Builds ADMIntentSender through a constructor that takes one WakefulIntentSender and two strings.
 * Both strings come from a single string provider.
 */
package com.amazon.device.messaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMIntentSender_Factory implements Factory<ADMIntentSender> {
  private final Provider<WakefulIntentSender> senderProvider;

  private final Provider<String> actionAndPackageNameProvider;

  public ADMIntentSender_Factory(
      Provider<WakefulIntentSender> senderProvider,
      Provider<String> actionAndPackageNameProvider) {
    this.senderProvider = senderProvider;
    this.actionAndPackageNameProvider = actionAndPackageNameProvider;
  }

  @Override
  public ADMIntentSender get() {
    // The string provider is called twice. The first result fills the action argument and the
    // second fills the package name, in the same argument order that ADMIntentSenderFactory.create
    // uses.
    return new ADMIntentSender(
        senderProvider.get(), actionAndPackageNameProvider.get(), actionAndPackageNameProvider.get());
  }

  public static Factory<ADMIntentSender> create(
      Provider<WakefulIntentSender> senderProvider,
      Provider<String> actionAndPackageNameProvider) {
    return new ADMIntentSender_Factory(senderProvider, actionAndPackageNameProvider);
  }
}
