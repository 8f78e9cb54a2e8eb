package com.amazon.device.messaging.util;

import com.google.android.c2dm.GCMIntentSenderFactory;
import com.google.android.c2dm.SenderTransmogrifier;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new GcmHelper and fills its injected field.
 */
public final class GcmHelper_Factory implements Factory<GcmHelper> {
  private final Provider<SenderTransmogrifier.Factory> senderTransmogrifierFactoryProvider;

  private final Provider<GCMIntentSenderFactory> mGcmIntentSenderFactoryProvider;

  public GcmHelper_Factory(
      Provider<SenderTransmogrifier.Factory> senderTransmogrifierFactoryProvider,
      Provider<GCMIntentSenderFactory> mGcmIntentSenderFactoryProvider) {
    this.senderTransmogrifierFactoryProvider = senderTransmogrifierFactoryProvider;
    this.mGcmIntentSenderFactoryProvider = mGcmIntentSenderFactoryProvider;
  }

  @Override
  public GcmHelper get() {
    GcmHelper instance = new GcmHelper(senderTransmogrifierFactoryProvider.get());
    GcmHelper_MembersInjector.injectMGcmIntentSenderFactory(instance, mGcmIntentSenderFactoryProvider.get());
    return instance;
  }

  public static GcmHelper_Factory create(
      Provider<SenderTransmogrifier.Factory> senderTransmogrifierFactoryProvider,
      Provider<GCMIntentSenderFactory> mGcmIntentSenderFactoryProvider) {
    return new GcmHelper_Factory(senderTransmogrifierFactoryProvider, mGcmIntentSenderFactoryProvider);
  }
}
