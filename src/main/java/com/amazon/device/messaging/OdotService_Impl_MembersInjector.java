/*
 * Injects seven collaborators into an existing OdotService.Impl: system wrapper, helper, account
 * manager, log, connectivity manager, context and metrics reporter. injectMembers pulls a value
 * from each stored provider. The static inject methods set one field from a supplied value, and
 * OdotService_Impl_Factory.get calls them too. Because fields are assigned directly, none of them
 * may be private in Impl.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One provider per injected field, kept for the life of the injector.
 */
public final class OdotService_Impl_MembersInjector implements MembersInjector<OdotService.Impl> {
  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<OdotServiceHelper> mHelperProvider;

  private final Provider<DcpAccountManager> mAccountManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  /**
   * Stores the providers without calling them; resolution waits until injectMembers.
   */
  public OdotService_Impl_MembersInjector(
      Provider<SystemWrapper> mSystemProvider, Provider<OdotServiceHelper> mHelperProvider, Provider<DcpAccountManager> mAccountManagerProvider, Provider<DCPLog> mLogProvider, Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider, Provider<Context> mContextProvider, Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mSystemProvider = mSystemProvider;
    this.mHelperProvider = mHelperProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mLogProvider = mLogProvider;
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mContextProvider = mContextProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  /**
   * Static factory mirroring the constructor's parameter order.
   */
  public static MembersInjector<OdotService.Impl> create(
      Provider<SystemWrapper> mSystemProvider, Provider<OdotServiceHelper> mHelperProvider, Provider<DcpAccountManager> mAccountManagerProvider, Provider<DCPLog> mLogProvider, Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider, Provider<Context> mContextProvider, Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new OdotService_Impl_MembersInjector(mSystemProvider, mHelperProvider, mAccountManagerProvider, mLogProvider, mConnectivityManagerProvider, mContextProvider, mMinervaMetricsReporterProvider);}


  /**
   * Used when an Impl was created elsewhere and only needs its fields filled; the factory path
   * does the same work through the static setters below.
   */
  @Override
  public void injectMembers(OdotService.Impl instance) {
    // Every call resolves each provider once, in this order, and overwrites any values the
    // instance already had, so calling it twice replaces all seven fields.
    instance.mSystem = mSystemProvider.get();
    instance.mHelper = mHelperProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mLog = mLogProvider.get();
    instance.mConnectivityManager = mConnectivityManagerProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mMinervaMetricsReporter = mMinervaMetricsReporterProvider.get();
  }

  /**
   * Single-field setters used by OdotService_Impl_Factory.get; they bypass the providers and store
   * exactly the value passed in.
   */
  public static void injectMSystem(OdotService.Impl instance, SystemWrapper mSystem) {
    instance.mSystem = mSystem;
  }

  public static void injectMHelper(OdotService.Impl instance, OdotServiceHelper mHelper) {
    instance.mHelper = mHelper;
  }

  public static void injectMAccountManager(OdotService.Impl instance, DcpAccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMLog(OdotService.Impl instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMConnectivityManager(OdotService.Impl instance, ConnectivityManagerWrapper mConnectivityManager) {
    instance.mConnectivityManager = mConnectivityManager;
  }

  /**
   * The context is stored as given; which context the provider supplies is decided outside this
   * class.
   */
  public static void injectMContext(OdotService.Impl instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMMinervaMetricsReporter(OdotService.Impl instance, MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
