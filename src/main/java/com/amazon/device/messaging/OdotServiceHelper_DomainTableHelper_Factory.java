/*
 * Supplies OdotServiceHelper.DomainTableHelper objects by field injection. It calls the
 * no-argument constructor first, then writes a DCPLog from the stored provider through the
 * helper's members injector.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OdotServiceHelper_DomainTableHelper_Factory implements Factory<OdotServiceHelper.DomainTableHelper> {
  private final Provider<DCPLog> mLogProvider;

  public OdotServiceHelper_DomainTableHelper_Factory(Provider<DCPLog> mLogProvider) {
    this.mLogProvider = mLogProvider;
  }

  @Override
  public OdotServiceHelper.DomainTableHelper get() {
    // The helper's log field is unset between construction and the next line.
    OdotServiceHelper.DomainTableHelper instance = newDomainTableHelper();
    OdotServiceHelper_DomainTableHelper_MembersInjector.injectMLog(instance, mLogProvider.get());
    return instance;
  }

  public static Factory<OdotServiceHelper.DomainTableHelper> create(Provider<DCPLog> mLogProvider) {
    return new OdotServiceHelper_DomainTableHelper_Factory(mLogProvider);
  }

  /**
   * Returns a helper whose log field is still unset; callers using it directly must inject the log
   * themselves.
   */
  public static OdotServiceHelper.DomainTableHelper newDomainTableHelper() {
    return new OdotServiceHelper.DomainTableHelper();
  }
}
