/*
 * Builds a fully wired OdotService.Impl on demand from seven providers. get creates the object
 * with its no-argument constructor, then hands each provided value to the matching static setter
 * of OdotService_Impl_MembersInjector. Field assignment therefore lives in one place for both this
 * factory and the injector.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until get is called.
 */
public final class OdotService_Impl_Factory implements Factory<OdotService.Impl> {
  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<OdotServiceHelper> mHelperProvider;

  private final Provider<DcpAccountManager> mAccountManagerProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public OdotService_Impl_Factory(
      Provider<SystemWrapper> mSystemProvider, Provider<OdotServiceHelper> mHelperProvider, Provider<DcpAccountManager> mAccountManagerProvider, Provider<DCPLog> mLogProvider, Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider, Provider<Context> mContextProvider, Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mSystemProvider = mSystemProvider;
    this.mHelperProvider = mHelperProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mLogProvider = mLogProvider;
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mContextProvider = mContextProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  @Override
  public OdotService.Impl get() {
    // Each call to get returns a new Impl and asks every provider once; no instance is cached
    // here.
    OdotService.Impl instance = new OdotService.Impl();
    // Fields are filled in this fixed order, and the instance is returned only after all seven are
    // set.
    OdotService_Impl_MembersInjector.injectMSystem(instance, mSystemProvider.get());
    OdotService_Impl_MembersInjector.injectMHelper(instance, mHelperProvider.get());
    OdotService_Impl_MembersInjector.injectMAccountManager(instance, mAccountManagerProvider.get());
    OdotService_Impl_MembersInjector.injectMLog(instance, mLogProvider.get());
    OdotService_Impl_MembersInjector.injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    OdotService_Impl_MembersInjector.injectMContext(instance, mContextProvider.get());
    OdotService_Impl_MembersInjector.injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the providers in the same order as the constructor.
   */
  public static Factory<OdotService.Impl> create(
      Provider<SystemWrapper> mSystemProvider, Provider<OdotServiceHelper> mHelperProvider, Provider<DcpAccountManager> mAccountManagerProvider, Provider<DCPLog> mLogProvider, Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider, Provider<Context> mContextProvider, Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {  return new OdotService_Impl_Factory(mSystemProvider, mHelperProvider, mAccountManagerProvider, mLogProvider, mConnectivityManagerProvider, mContextProvider, mMinervaMetricsReporterProvider);}

  /**
   * Returns an Impl whose seven fields are all still unset; the caller must inject them before
   * use, for example through OdotService_Impl_MembersInjector.injectMembers.
   */
  public static OdotService.Impl newImpl() {  return new OdotService.Impl();}
}
