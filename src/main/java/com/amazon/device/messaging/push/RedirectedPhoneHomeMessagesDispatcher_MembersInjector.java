/*
 * Sets the log, the client resolver and the phone-home dispatcher on an existing
 * RedirectedPhoneHomeMessagesDispatcher. injectMembers resolves each of its three providers once
 * per call and assigns the results directly to the instance's fields. The static setters each
 * assign one supplied value without touching any provider.
 */
package com.amazon.device.messaging.push;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedirectedPhoneHomeMessagesDispatcher_MembersInjector
    implements MembersInjector<RedirectedPhoneHomeMessagesDispatcher> {
  private final Provider<DCPLog> mLogProvider;

  private final Provider<TPHClientsResolver> mClientsResolverProvider;

  /**
   * Whether each injection receives a fresh PhoneHomeDispatcher or a shared one depends only on
   * the provider passed in.
   */
  private final Provider<PhoneHomeDispatcher> mPhoneHomeDispatcherProvider;

  public RedirectedPhoneHomeMessagesDispatcher_MembersInjector(
      Provider<DCPLog> mLogProvider,
      Provider<TPHClientsResolver> mClientsResolverProvider,
      Provider<PhoneHomeDispatcher> mPhoneHomeDispatcherProvider) {
    this.mLogProvider = mLogProvider;
    this.mClientsResolverProvider = mClientsResolverProvider;
    this.mPhoneHomeDispatcherProvider = mPhoneHomeDispatcherProvider;
  }

  public static MembersInjector<RedirectedPhoneHomeMessagesDispatcher> create(
      Provider<DCPLog> mLogProvider,
      Provider<TPHClientsResolver> mClientsResolverProvider,
      Provider<PhoneHomeDispatcher> mPhoneHomeDispatcherProvider) {
    return new RedirectedPhoneHomeMessagesDispatcher_MembersInjector(
        mLogProvider, mClientsResolverProvider, mPhoneHomeDispatcherProvider);
  }

  @Override
  public void injectMembers(RedirectedPhoneHomeMessagesDispatcher instance) {
    // Fields are set in the order log, resolver, dispatcher. An exception from a later provider
    // leaves the earlier fields already replaced.
    instance.mLog = mLogProvider.get();
    instance.mClientsResolver = mClientsResolverProvider.get();
    instance.mPhoneHomeDispatcher = mPhoneHomeDispatcherProvider.get();
  }

  public static void injectMLog(
      RedirectedPhoneHomeMessagesDispatcher instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMClientsResolver(
      RedirectedPhoneHomeMessagesDispatcher instance, TPHClientsResolver mClientsResolver) {
    instance.mClientsResolver = mClientsResolver;
  }

  /**
   * Stores the given dispatcher directly, so no PhoneHomeDispatcher provider is involved.
   */
  public static void injectMPhoneHomeDispatcher(
      RedirectedPhoneHomeMessagesDispatcher instance,
      PhoneHomeDispatcher mPhoneHomeDispatcher) {
    instance.mPhoneHomeDispatcher = mPhoneHomeDispatcher;
  }
}
