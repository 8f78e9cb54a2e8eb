/*
 * Builds MessagingConnectivityService objects for Dagger in two steps. The no-argument constructor
 * runs first. Then a CommunicationManager taken from the stored provider is written into the new
 * object through the members injector's static setter.
 */
package com.amazon.device.messaging;

import amazon.communication.CommunicationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagingConnectivityService_Factory implements Factory<MessagingConnectivityService> {
  private final Provider<CommunicationManager> mCommunicationManagerProvider;

  public MessagingConnectivityService_Factory(Provider<CommunicationManager> mCommunicationManagerProvider) {
    this.mCommunicationManagerProvider = mCommunicationManagerProvider;
  }

  /**
   * Each call builds a new service and asks the provider again, so whether services share one
   * manager depends on how the provider is scoped.
   */
  @Override
  public MessagingConnectivityService get() {
    MessagingConnectivityService instance = newMessagingConnectivityService();
    MessagingConnectivityService_MembersInjector.injectMCommunicationManager(instance, mCommunicationManagerProvider.get());
    return instance;
  }

  public static Factory<MessagingConnectivityService> create(Provider<CommunicationManager> mCommunicationManagerProvider) {
    return new MessagingConnectivityService_Factory(mCommunicationManagerProvider);
  }

  /**
   * Exposes the bare constructor, and the manager field stays unset until an injector fills it.
   */
  public static MessagingConnectivityService newMessagingConnectivityService() {
    return new MessagingConnectivityService();
  }
}
