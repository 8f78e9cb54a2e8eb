/*
 * Fills the four dependency fields of an OdotServiceHelper.PostMessagesListener that already
 * exists. It can set them all at once from stored providers, or one field at a time through static
 * setters that take a ready value. The injector writes the listener's fields directly, so those
 * fields must stay visible within this package; making one private breaks this class.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps one provider per field; the listener itself never sees the providers, only the values
 * taken from them.
 */
public final class OdotServiceHelper_PostMessagesListener_MembersInjector implements MembersInjector<OdotServiceHelper.PostMessagesListener> {
  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<OdotServiceHelper.DomainTableHelper> mDomainTableHelperProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public OdotServiceHelper_PostMessagesListener_MembersInjector(
      Provider<SystemWrapper> mSystemProvider, Provider<OdotServiceHelper.DomainTableHelper> mDomainTableHelperProvider, Provider<DCPLog> mLogProvider, Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mSystemProvider = mSystemProvider;
    this.mDomainTableHelperProvider = mDomainTableHelperProvider;
    this.mLogProvider = mLogProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor: system, domain table
   * helper, log, metrics reporter.
   */
  public static MembersInjector<OdotServiceHelper.PostMessagesListener> create(
      Provider<SystemWrapper> mSystemProvider, Provider<OdotServiceHelper.DomainTableHelper> mDomainTableHelperProvider, Provider<DCPLog> mLogProvider, Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new OdotServiceHelper_PostMessagesListener_MembersInjector(mSystemProvider, mDomainTableHelperProvider, mLogProvider, mMinervaMetricsReporterProvider);}


  @Override
  public void injectMembers(OdotServiceHelper.PostMessagesListener instance) {
    // Each call asks every provider once, in this fixed order, and overwrites whatever the fields
    // held before, so a value injected earlier is replaced.
    instance.mSystem = mSystemProvider.get();
    instance.mDomainTableHelper = mDomainTableHelperProvider.get();
    instance.mLog = mLogProvider.get();
    instance.mMinervaMetricsReporter = mMinervaMetricsReporterProvider.get();
  }

  /**
   * Sets a single field from a value the caller already holds, with no provider involved.
   */
  public static void injectMSystem(OdotServiceHelper.PostMessagesListener instance, SystemWrapper mSystem) {
    instance.mSystem = mSystem;
  }

  public static void injectMDomainTableHelper(OdotServiceHelper.PostMessagesListener instance, OdotServiceHelper.DomainTableHelper mDomainTableHelper) {
    instance.mDomainTableHelper = mDomainTableHelper;
  }

  public static void injectMLog(OdotServiceHelper.PostMessagesListener instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMMinervaMetricsReporter(OdotServiceHelper.PostMessagesListener instance, MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
