package com.amazon.device.messaging.util;

import com.google.android.c2dm.GCMIntentSenderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmHelper_MembersInjector implements MembersInjector<GcmHelper> {
  private final Provider<GCMIntentSenderFactory> mGcmIntentSenderFactoryProvider;

  public GcmHelper_MembersInjector(Provider<GCMIntentSenderFactory> mGcmIntentSenderFactoryProvider) {
    this.mGcmIntentSenderFactoryProvider = mGcmIntentSenderFactoryProvider;
  }

  public static MembersInjector<GcmHelper> create(
      Provider<GCMIntentSenderFactory> mGcmIntentSenderFactoryProvider) {
    return new GcmHelper_MembersInjector(mGcmIntentSenderFactoryProvider);
  }

  @Override
  public void injectMembers(GcmHelper instance) {
    injectMGcmIntentSenderFactory(instance, mGcmIntentSenderFactoryProvider.get());
  }

  public static void injectMGcmIntentSenderFactory(
      GcmHelper instance, GCMIntentSenderFactory mGcmIntentSenderFactory) {
    instance.mGcmIntentSenderFactory = mGcmIntentSenderFactory;
  }
}
