/*
 * Builds PrivateADMSubscriptionService instances. get() constructs one with the no-argument
 * constructor, then sets its intent sender factory, log and subscriber through the static setters
 * of PrivateADMSubscriptionService_MembersInjector, fetching each from its provider at call time.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateADMSubscriptionService_Factory
  implements Factory<PrivateADMSubscriptionService>
{
  private final Provider<ADMIntentSenderFactory> mIntentSenderFactoryProvider;
  private final Provider<DCPLog> mLogProvider;
  private final Provider<ADMSubscriber> mSubscriberProvider;

  public PrivateADMSubscriptionService_Factory(Provider<ADMIntentSenderFactory> intentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<ADMSubscriber> subscriberProvider)
  {
    this.mIntentSenderFactoryProvider = intentSenderFactoryProvider;
    this.mLogProvider = logProvider;
    this.mSubscriberProvider = subscriberProvider;
  }

  /**
   * Each call returns a new service object. If a provider throws, no instance is returned.
   */
  @Override
  public PrivateADMSubscriptionService get()
  {
    PrivateADMSubscriptionService instance = newPrivateADMSubscriptionService();
    PrivateADMSubscriptionService_MembersInjector.injectMIntentSenderFactory(instance, this.mIntentSenderFactoryProvider.get());
    PrivateADMSubscriptionService_MembersInjector.injectMLog(instance, this.mLogProvider.get());
    PrivateADMSubscriptionService_MembersInjector.injectMSubscriber(instance, this.mSubscriberProvider.get());
    return instance;
  }

  public static Factory<PrivateADMSubscriptionService> create(Provider<ADMIntentSenderFactory> intentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<ADMSubscriber> subscriberProvider)
  {
    return new PrivateADMSubscriptionService_Factory(intentSenderFactoryProvider, logProvider, subscriberProvider);
  }

  /**
   * Returns an instance with no fields set. onCreate or setComponent must inject before it handles
   * intents.
   */
  public static PrivateADMSubscriptionService newPrivateADMSubscriptionService()
  {
    return new PrivateADMSubscriptionService();
  }
}
