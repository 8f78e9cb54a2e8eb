/*
 * Fills the transport helper field of a MessageDispatchEnqueuer that already exists.
 * injectMembers() draws one value from the provider per call. MessageDispatchEnqueuer_Factory
 * calls the static injectMTransportHelper() after constructing an enqueuer, so both paths set the
 * field the same way. The setter writes a package-private field, which ties this class to the
 * enqueuer's package.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.TransportHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDispatchEnqueuer_MembersInjector implements MembersInjector<MessageDispatchEnqueuer> {
  private final Provider<TransportHelper> mTransportHelperProvider;

  public MessageDispatchEnqueuer_MembersInjector(
      Provider<TransportHelper> mTransportHelperProvider) {
    this.mTransportHelperProvider = mTransportHelperProvider;
  }

  public static MembersInjector<MessageDispatchEnqueuer> create(
      Provider<TransportHelper> mTransportHelperProvider) {
    return new MessageDispatchEnqueuer_MembersInjector(mTransportHelperProvider);
  }

  @Override
  public void injectMembers(MessageDispatchEnqueuer instance) {
    injectMTransportHelper(instance, mTransportHelperProvider.get());
  }

  public static void injectMTransportHelper(
      MessageDispatchEnqueuer instance, TransportHelper mTransportHelper) {
    instance.mTransportHelper = mTransportHelper;
  }
}
