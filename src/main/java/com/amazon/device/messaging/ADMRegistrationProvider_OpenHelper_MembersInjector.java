/*
 * Sets the log field of an existing ADMRegistrationProvider.OpenHelper in one of two ways:
 * injectMembers pulls the log from its provider, or the static injectMLog takes the log directly,
 * which is how the OpenHelper factory calls it after construction.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADMRegistrationProvider_OpenHelper_MembersInjector implements MembersInjector<ADMRegistrationProvider.OpenHelper> {
  private final Provider<DCPLog> mLogProvider;

  public ADMRegistrationProvider_OpenHelper_MembersInjector(Provider<DCPLog> mLogProvider) {
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<ADMRegistrationProvider.OpenHelper> create(
      Provider<DCPLog> mLogProvider) {
    return new ADMRegistrationProvider_OpenHelper_MembersInjector(mLogProvider);
  }

  @Override
  public void injectMembers(ADMRegistrationProvider.OpenHelper instance) {
    injectMLog(instance, mLogProvider.get());
  }

  /**
   * Assigns the field directly, so it must not be private; a null log is stored unchanged.
   */
  public static void injectMLog(ADMRegistrationProvider.OpenHelper instance, DCPLog mLog) {
    instance.mLog = mLog;
  }
}
