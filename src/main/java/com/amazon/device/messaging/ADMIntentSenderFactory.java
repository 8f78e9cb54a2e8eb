/*
 * Creates ADMIntentSender objects and takes a fresh WakefulIntentSender from the provider for each
 * one.
 */
package com.amazon.device.messaging;

import javax.inject.Provider;

public final class ADMIntentSenderFactory extends ADMIntentSender.Factory {
  private final Provider<WakefulIntentSender> senderProvider;

  public ADMIntentSenderFactory(Provider<WakefulIntentSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  public ADMIntentSender create(String messageAction, String packageName) {
    return new ADMIntentSender(senderProvider.get(), messageAction, packageName);
  }

  @Override
  public ADMIntentSender createIntentSender(String packageName, String action) {
    // The two methods take their strings in opposite orders: createIntentSender has the package
    // name first, create has the action first. The swap here keeps each value in its proper place.
    return create(action, packageName);
  }
}
