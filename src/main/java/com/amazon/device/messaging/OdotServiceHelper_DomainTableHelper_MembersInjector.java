/*
 * Writes a DCPLog into the log field of a DomainTableHelper. injectMembers fetches the value from
 * the stored provider. The static injectMLog takes it directly and is also called by the helper's
 * factory.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OdotServiceHelper_DomainTableHelper_MembersInjector implements MembersInjector<OdotServiceHelper.DomainTableHelper> {
  private final Provider<DCPLog> mLogProvider;

  public OdotServiceHelper_DomainTableHelper_MembersInjector(Provider<DCPLog> mLogProvider) {
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<OdotServiceHelper.DomainTableHelper> create(
      Provider<DCPLog> mLogProvider) {
    return new OdotServiceHelper_DomainTableHelper_MembersInjector(mLogProvider);
  }

  @Override
  public void injectMembers(OdotServiceHelper.DomainTableHelper instance) {
    // One provider lookup per call; repeat calls overwrite the log.
    injectMLog(instance, mLogProvider.get());
  }

  public static void injectMLog(OdotServiceHelper.DomainTableHelper instance,
      DCPLog mLog) {
    // Direct field write, so the field must stay reachable from this package.
    instance.mLog = mLog;
  }
}
