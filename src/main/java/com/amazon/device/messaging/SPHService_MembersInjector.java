/*
 * Fills the three dependency fields of an SPHService created elsewhere: a PowerManagerWrapper, an
 * SPHServiceHelper and a DCPLog, each taken from a stored Provider. injectMembers resolves each
 * provider once per call and assigns the value through static setters. Other code can also call
 * those setters to set one field at a time.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PowerManagerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SPHService_MembersInjector implements MembersInjector<SPHService> {
  private final Provider<PowerManagerWrapper> mPowerManagerProvider;

  private final Provider<SPHServiceHelper> mHelperProvider;

  private final Provider<DCPLog> mLogProvider;

  public SPHService_MembersInjector(
      Provider<PowerManagerWrapper> mPowerManagerProvider,
      Provider<SPHServiceHelper> mHelperProvider,
      Provider<DCPLog> mLogProvider) {
    this.mPowerManagerProvider = mPowerManagerProvider;
    this.mHelperProvider = mHelperProvider;
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<SPHService> create(
      Provider<PowerManagerWrapper> mPowerManagerProvider,
      Provider<SPHServiceHelper> mHelperProvider,
      Provider<DCPLog> mLogProvider) {
    return new SPHService_MembersInjector(mPowerManagerProvider, mHelperProvider, mLogProvider);
  }

  /**
   * The three fields are set in order. If the helper provider throws, mPowerManager is already set
   * but mHelper and mLog are not.
   */
  @Override
  public void injectMembers(SPHService instance) {
    injectMPowerManager(instance, mPowerManagerProvider.get());
    injectMHelper(instance, mHelperProvider.get());
    injectMLog(instance, mLogProvider.get());
  }

  public static void injectMPowerManager(
      SPHService instance, PowerManagerWrapper mPowerManager) {
    instance.mPowerManager = mPowerManager;
  }

  /**
   * Direct assignment with no null check; the helper passed in replaces any earlier one.
   */
  public static void injectMHelper(SPHService instance, SPHServiceHelper mHelper) {
    instance.mHelper = mHelper;
  }

  public static void injectMLog(SPHService instance, DCPLog mLog) {
    instance.mLog = mLog;
  }
}
