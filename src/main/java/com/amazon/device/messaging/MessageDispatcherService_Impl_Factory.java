/*
 * Produces MessageDispatcherService.Impl objects. get() uses the no-argument constructor, then
 * sets the dispatcher factory, log and power manager fields one after another through
 * MessageDispatcherService_Impl_MembersInjector's static setters. The fields stay unset until
 * those three calls finish. newImpl() returns an object with none of the three fields set and
 * leaves injection to the caller.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PowerManagerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDispatcherService_Impl_Factory implements Factory<MessageDispatcherService.Impl> {
  /**
   * Supplies the MessageDispatcher.Factory that Impl receives; that value is itself a factory,
   * fetched from this provider again on every get().
   */
  private final Provider<MessageDispatcher.Factory> mDispatcherFactoryProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<PowerManagerWrapper> mPowerManagerProvider;

  public MessageDispatcherService_Impl_Factory(
      Provider<MessageDispatcher.Factory> mDispatcherFactoryProvider,
      Provider<DCPLog> mLogProvider,
      Provider<PowerManagerWrapper> mPowerManagerProvider) {
    this.mDispatcherFactoryProvider = mDispatcherFactoryProvider;
    this.mLogProvider = mLogProvider;
    this.mPowerManagerProvider = mPowerManagerProvider;
  }

  @Override
  public MessageDispatcherService.Impl get() {
    MessageDispatcherService.Impl instance = new MessageDispatcherService.Impl();
    MessageDispatcherService_Impl_MembersInjector.injectMDispatcherFactory(instance, mDispatcherFactoryProvider.get());
    MessageDispatcherService_Impl_MembersInjector.injectMLog(instance, mLogProvider.get());
    MessageDispatcherService_Impl_MembersInjector.injectMPowerManager(instance, mPowerManagerProvider.get());
    return instance;
  }

  public static Factory<MessageDispatcherService.Impl> create(
      Provider<MessageDispatcher.Factory> mDispatcherFactoryProvider,
      Provider<DCPLog> mLogProvider,
      Provider<PowerManagerWrapper> mPowerManagerProvider) {
    return new MessageDispatcherService_Impl_Factory(mDispatcherFactoryProvider, mLogProvider, mPowerManagerProvider);
  }

  /**
   * Proxies {@link MessageDispatcherService.Impl#Impl()}.
   */
  public static MessageDispatcherService.Impl newImpl() {
    return new MessageDispatcherService.Impl();
  }
}
