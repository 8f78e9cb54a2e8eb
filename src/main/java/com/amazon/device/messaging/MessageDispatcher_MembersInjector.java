/*
 * Sets the platform helper and log fields on an existing MessageDispatcher from two providers,
 * which are queried again each time injectMembers runs; create only wraps the constructor.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.PlatformHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDispatcher_MembersInjector implements MembersInjector<MessageDispatcher> {
  private final Provider<PlatformHelper> mPlatformHelperProvider;

  private final Provider<DCPLog> mLogProvider;

  public MessageDispatcher_MembersInjector(
      Provider<PlatformHelper> mPlatformHelperProvider, Provider<DCPLog> mLogProvider) {
    this.mPlatformHelperProvider = mPlatformHelperProvider;
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<MessageDispatcher> create(
      Provider<PlatformHelper> mPlatformHelperProvider, Provider<DCPLog> mLogProvider) {
    return new MessageDispatcher_MembersInjector(mPlatformHelperProvider, mLogProvider);
  }

  /**
   * The platform helper is set before the log, so if its provider throws, the log field is left
   * untouched.
   */
  @Override
  public void injectMembers(MessageDispatcher instance) {
    injectMPlatformHelper(instance, mPlatformHelperProvider.get());
    injectMLog(instance, mLogProvider.get());
  }

  /**
   * Static, so one field can be set without an injector instance; the value, null included, is
   * written straight into the field.
   */
  public static void injectMPlatformHelper(
      MessageDispatcher instance, PlatformHelper mPlatformHelper) {
    instance.mPlatformHelper = mPlatformHelper;
  }

  public static void injectMLog(MessageDispatcher instance, DCPLog mLog) {
    instance.mLog = mLog;
  }
}
