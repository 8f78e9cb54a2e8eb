/*
 * Sets the dispatcher factory, log and power manager fields on an Impl created elsewhere.
 * injectMembers() reads each provider once per call and passes the values to three static setters.
 * MessageDispatcherService_Impl_Factory also calls those setters directly after construction.
 * Because the setters write package-private fields, this class has to live in the same package as
 * MessageDispatcherService.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PowerManagerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDispatcherService_Impl_MembersInjector implements MembersInjector<MessageDispatcherService.Impl> {
  private final Provider<MessageDispatcher.Factory> mDispatcherFactoryProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<PowerManagerWrapper> mPowerManagerProvider;

  public MessageDispatcherService_Impl_MembersInjector(
      Provider<MessageDispatcher.Factory> mDispatcherFactoryProvider,
      Provider<DCPLog> mLogProvider,
      Provider<PowerManagerWrapper> mPowerManagerProvider) {
    this.mDispatcherFactoryProvider = mDispatcherFactoryProvider;
    this.mLogProvider = mLogProvider;
    this.mPowerManagerProvider = mPowerManagerProvider;
  }

  public static MembersInjector<MessageDispatcherService.Impl> create(
      Provider<MessageDispatcher.Factory> mDispatcherFactoryProvider,
      Provider<DCPLog> mLogProvider,
      Provider<PowerManagerWrapper> mPowerManagerProvider) {
    return new MessageDispatcherService_Impl_MembersInjector(mDispatcherFactoryProvider, mLogProvider, mPowerManagerProvider);
  }

  @Override
  public void injectMembers(MessageDispatcherService.Impl instance) {
    // Each setter only assigns its own field, so the three can run in any order. If a provider
    // throws, the fields after it stay unset.
    injectMDispatcherFactory(instance, mDispatcherFactoryProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMPowerManager(instance, mPowerManagerProvider.get());
  }

  public static void injectMDispatcherFactory(
      MessageDispatcherService.Impl instance, MessageDispatcher.Factory mDispatcherFactory) {
    instance.mDispatcherFactory = mDispatcherFactory;
  }

  public static void injectMLog(MessageDispatcherService.Impl instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMPowerManager(
      MessageDispatcherService.Impl instance, PowerManagerWrapper mPowerManager) {
    instance.mPowerManager = mPowerManager;
  }
}
