/*
 * Supplies ADMIntentSenderFactory to Dagger. It passes the WakefulIntentSender provider itself, so
 * a sender is fetched later, once for each create call on the built factory.
 */
package com.amazon.device.messaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMIntentSenderFactory_Factory implements Factory<ADMIntentSenderFactory> {
  private final Provider<WakefulIntentSender> senderProvider;

  public ADMIntentSenderFactory_Factory(Provider<WakefulIntentSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  @Override
  public ADMIntentSenderFactory get() {
    return new ADMIntentSenderFactory(senderProvider);
  }

  public static Factory<ADMIntentSenderFactory> create(
      Provider<WakefulIntentSender> senderProvider) {
    return new ADMIntentSenderFactory_Factory(senderProvider);
  }
}
