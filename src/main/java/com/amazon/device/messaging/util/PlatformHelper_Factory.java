/*
 * Dagger factory for PlatformHelper that holds one provider for each injected field. Each get()
 * builds a fresh instance with the no-argument constructor, which already runs the component's own
 * injection. It then assigns all seven fields again from these providers through
 * PlatformHelper_MembersInjector, so the instance ends up holding the providers' values. create()
 * and the constructor only store the providers.
 */
package com.amazon.device.messaging.util;

import amazon.os.AmazonUserManager;

import com.amazon.device.messaging.ADMDispatcherFactory;
import com.amazon.device.messaging.BinderDispatcher;
import com.amazon.device.messaging.LegacyADMDispatcherFactory;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.V1Dispatcher;
import com.amazon.device.messaging.V2Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlatformHelper_Factory implements Factory<PlatformHelper> {
  /**
   * Each provider is queried once on every get() call and never during construction.
   */
  private final Provider<AmazonUserManager> mAmazonUserManagerProvider;
  private final Provider<V1Dispatcher.Factory> mV1DispatcherFactoryProvider;
  private final Provider<V2Dispatcher.Factory> mV2DispatcherFactoryProvider;
  private final Provider<ADMDispatcherFactory> mADMDispatcherFactoryProvider;
  private final Provider<LegacyADMDispatcherFactory> mLegacyADMDispatcherFactoryProvider;
  private final Provider<LegacyV2Dispatcher.Factory> mLegacyV2DispatcherFactoryProvider;
  private final Provider<BinderDispatcher.Factory> mBinderDispatcherFactoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public PlatformHelper_Factory(
      Provider<AmazonUserManager> mAmazonUserManagerProvider,
      Provider<V1Dispatcher.Factory> mV1DispatcherFactoryProvider,
      Provider<V2Dispatcher.Factory> mV2DispatcherFactoryProvider,
      Provider<ADMDispatcherFactory> mADMDispatcherFactoryProvider,
      Provider<LegacyADMDispatcherFactory> mLegacyADMDispatcherFactoryProvider,
      Provider<LegacyV2Dispatcher.Factory> mLegacyV2DispatcherFactoryProvider,
      Provider<BinderDispatcher.Factory> mBinderDispatcherFactoryProvider) {
    this.mAmazonUserManagerProvider = mAmazonUserManagerProvider;
    this.mV1DispatcherFactoryProvider = mV1DispatcherFactoryProvider;
    this.mV2DispatcherFactoryProvider = mV2DispatcherFactoryProvider;
    this.mADMDispatcherFactoryProvider = mADMDispatcherFactoryProvider;
    this.mLegacyADMDispatcherFactoryProvider = mLegacyADMDispatcherFactoryProvider;
    this.mLegacyV2DispatcherFactoryProvider = mLegacyV2DispatcherFactoryProvider;
    this.mBinderDispatcherFactoryProvider = mBinderDispatcherFactoryProvider;
  }

  @Override
  public PlatformHelper get() {
    // Constructing first lets the PlatformHelper constructor's component injection run before the
    // assignments below, which then overwrite whatever it set.
    PlatformHelper instance = newPlatformHelper();
    // Each line pulls a new value from its provider and writes it to the matching field. The user
    // manager is set first, but no assignment depends on another.
    PlatformHelper_MembersInjector.injectMAmazonUserManager(instance, mAmazonUserManagerProvider.get());
    PlatformHelper_MembersInjector.injectMV1DispatcherFactory(instance, mV1DispatcherFactoryProvider.get());
    PlatformHelper_MembersInjector.injectMV2DispatcherFactory(instance, mV2DispatcherFactoryProvider.get());
    PlatformHelper_MembersInjector.injectMADMDispatcherFactory(instance, mADMDispatcherFactoryProvider.get());
    PlatformHelper_MembersInjector.injectMLegacyADMDispatcherFactory(instance, mLegacyADMDispatcherFactoryProvider.get());
    PlatformHelper_MembersInjector.injectMLegacyV2DispatcherFactory(instance, mLegacyV2DispatcherFactoryProvider.get());
    PlatformHelper_MembersInjector.injectMBinderDispatcherFactory(instance, mBinderDispatcherFactoryProvider.get());
    return instance;
  }

  /**
   * Returns the factory typed as Factory<PlatformHelper> and passes the seven providers to the
   * constructor positionally, so their order must match the constructor's parameters.
   */
  public static Factory<PlatformHelper> create(
      Provider<AmazonUserManager> mAmazonUserManagerProvider,
      Provider<V1Dispatcher.Factory> mV1DispatcherFactoryProvider,
      Provider<V2Dispatcher.Factory> mV2DispatcherFactoryProvider,
      Provider<ADMDispatcherFactory> mADMDispatcherFactoryProvider,
      Provider<LegacyADMDispatcherFactory> mLegacyADMDispatcherFactoryProvider,
      Provider<LegacyV2Dispatcher.Factory> mLegacyV2DispatcherFactoryProvider,
      Provider<BinderDispatcher.Factory> mBinderDispatcherFactoryProvider) {
    return new PlatformHelper_Factory(mAmazonUserManagerProvider, mV1DispatcherFactoryProvider, mV2DispatcherFactoryProvider, mADMDispatcherFactoryProvider, mLegacyADMDispatcherFactoryProvider, mLegacyV2DispatcherFactoryProvider, mBinderDispatcherFactoryProvider);
  }

  /**
   * The single construction point get() uses; the constructor's own component injection still runs
   * here.
   */
  public static PlatformHelper newPlatformHelper() {
    return new PlatformHelper();
  }
}
