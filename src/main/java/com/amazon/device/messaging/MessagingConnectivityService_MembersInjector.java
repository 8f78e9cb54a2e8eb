/*
 * Fills the CommunicationManager field of an already-built MessagingConnectivityService. The
 * instance method pulls a value from the stored provider on each call. The static setter lets
 * callers supply the value themselves, as the service's factory does right after construction.
 */
package com.amazon.device.messaging;

import amazon.communication.CommunicationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingConnectivityService_MembersInjector implements MembersInjector<MessagingConnectivityService> {
  private final Provider<CommunicationManager> mCommunicationManagerProvider;

  public MessagingConnectivityService_MembersInjector(Provider<CommunicationManager> mCommunicationManagerProvider) {
    this.mCommunicationManagerProvider = mCommunicationManagerProvider;
  }

  public static MembersInjector<MessagingConnectivityService> create(Provider<CommunicationManager> mCommunicationManagerProvider) {
    return new MessagingConnectivityService_MembersInjector(mCommunicationManagerProvider);
  }

  @Override
  public void injectMembers(MessagingConnectivityService instance) {
    // Reads the provider once per call, so injecting the same instance twice replaces the earlier
    // manager with whatever the provider returns now.
    injectMCommunicationManager(instance, mCommunicationManagerProvider.get());
  }

  public static void injectMCommunicationManager(MessagingConnectivityService instance,
      CommunicationManager mCommunicationManager) {
    // Assigns the field directly, so the field must stay visible to this package; null is stored
    // as given.
    instance.mCommunicationManager = mCommunicationManager;
  }
}
