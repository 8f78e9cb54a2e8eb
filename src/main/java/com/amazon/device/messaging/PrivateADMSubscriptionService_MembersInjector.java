/*
 * Fills the intent sender factory, log and subscriber fields of an existing
 * PrivateADMSubscriptionService, fetching one value from each provider per injectMembers call.
 * PrivateADMSubscriptionService_Factory uses the same static setters, so a field added to the
 * service needs a setter here and a call in both places.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateADMSubscriptionService_MembersInjector
  implements MembersInjector<PrivateADMSubscriptionService>
{
  private final Provider<ADMIntentSenderFactory> mIntentSenderFactoryProvider;
  private final Provider<DCPLog> mLogProvider;
  private final Provider<ADMSubscriber> mSubscriberProvider;

  public PrivateADMSubscriptionService_MembersInjector(Provider<ADMIntentSenderFactory> intentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<ADMSubscriber> subscriberProvider)
  {
    this.mIntentSenderFactoryProvider = intentSenderFactoryProvider;
    this.mLogProvider = logProvider;
    this.mSubscriberProvider = subscriberProvider;
  }

  public static MembersInjector<PrivateADMSubscriptionService> create(Provider<ADMIntentSenderFactory> intentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<ADMSubscriber> subscriberProvider)
  {
    return new PrivateADMSubscriptionService_MembersInjector(intentSenderFactoryProvider, logProvider, subscriberProvider);
  }

  /**
   * Fields are assigned in declaration order. A failing provider leaves the later fields as they
   * were, and a second call replaces all three.
   */
  public void injectMembers(PrivateADMSubscriptionService service)
  {
    injectMIntentSenderFactory(service, this.mIntentSenderFactoryProvider.get());
    injectMLog(service, this.mLogProvider.get());
    injectMSubscriber(service, this.mSubscriberProvider.get());
  }

  public static void injectMIntentSenderFactory(PrivateADMSubscriptionService instance, ADMIntentSenderFactory intentSenderFactory)
  {
    instance.mIntentSenderFactory = intentSenderFactory;
  }

  public static void injectMLog(PrivateADMSubscriptionService instance, DCPLog log)
  {
    instance.mLog = log;
  }

  /**
   * Writes the field as passed, null included.
   */
  public static void injectMSubscriber(PrivateADMSubscriptionService instance, ADMSubscriber subscriber)
  {
    instance.mSubscriber = subscriber;
  }
}
