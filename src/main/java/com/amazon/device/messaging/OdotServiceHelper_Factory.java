/*
 * Builds OdotServiceHelper objects for Dagger by field injection. The helper is created with its
 * no-argument constructor. Each of its thirteen dependencies is then taken from its own provider
 * and written in through the static setters of OdotServiceHelper_MembersInjector. Those setters
 * are the same ones the injector's injectMembers uses, so there is one field-writing path for both
 * routes. The static create method wraps a set of providers in a factory, and nothing is resolved
 * until get() runs.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.AlarmManagerWrapper;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PendingIntentFactory;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.dcp.framework.iuc.InstrumentedWebserviceCallFactory;
import com.amazon.device.messaging.OdotServiceHelper.DomainTableHelper;
import com.amazon.device.messaging.OdotServiceHelper.PostMessagesListener;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OdotServiceHelper_Factory implements Factory<OdotServiceHelper> {
  /**
   * Each of these thirteen providers matches one field of OdotServiceHelper with the same name
   * minus the Provider suffix. Whether a provider hands out a shared object or a new one is
   * decided where it is bound, not here.
   */
  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<AlarmManagerWrapper> mAlarmManagerProvider;

  private final Provider<PendingIntentFactory> mPendingIntentFactoryProvider;

  private final Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider;

  private final Provider<OdotMessageSigner> mMessageSignerProvider;

  /**
   * This holds a provider of the listener's Factory type, not of listeners. The helper receives a
   * factory object and creates listeners from it itself.
   */
  private final Provider<PostMessagesListener.Factory> mPostMessagesListenerFactoryProvider;

  private final Provider<DomainTableHelper> mDomainTableHelperProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<InstrumentedWebserviceCallFactory> mWebserviceCallFactoryProvider;

  private final Provider<DcpAccountManager> mDcpAccountManagerProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  /**
   * The parameters are all Providers of different types, so a swapped argument fails to compile
   * rather than wiring a wrong dependency. Adding a field means extending this constructor,
   * create, get() and the injector together.
   */
  public OdotServiceHelper_Factory(Provider<SystemWrapper> mSystemProvider,
      Provider<Context> mContextProvider, Provider<AlarmManagerWrapper> mAlarmManagerProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<OdotMessageSigner> mMessageSignerProvider,
      Provider<PostMessagesListener.Factory> mPostMessagesListenerFactoryProvider,
      Provider<DomainTableHelper> mDomainTableHelperProvider, Provider<DCPLog> mLogProvider,
      Provider<InstrumentedWebserviceCallFactory> mWebserviceCallFactoryProvider,
      Provider<DcpAccountManager> mDcpAccountManagerProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    this.mSystemProvider = mSystemProvider;
    this.mContextProvider = mContextProvider;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
    this.mPendingIntentFactoryProvider = mPendingIntentFactoryProvider;
    this.mConnectivityManagerProvider = mConnectivityManagerProvider;
    this.mMessageSignerProvider = mMessageSignerProvider;
    this.mPostMessagesListenerFactoryProvider = mPostMessagesListenerFactoryProvider;
    this.mDomainTableHelperProvider = mDomainTableHelperProvider;
    this.mLogProvider = mLogProvider;
    this.mWebserviceCallFactoryProvider = mWebserviceCallFactoryProvider;
    this.mDcpAccountManagerProvider = mDcpAccountManagerProvider;
    this.mRemoteConfigHelperProvider = mRemoteConfigHelperProvider;
    this.mMinervaMetricsReporterProvider = mMinervaMetricsReporterProvider;
  }

  /**
   * Each call constructs a new helper and resolves every provider exactly once, in the order
   * written below. If any provider throws, the partly filled helper is dropped and the exception
   * leaves get().
   */
  @Override
  public OdotServiceHelper get() {
    // Between this line and the return, the helper exists with all thirteen fields unset, but
    // nothing outside this method can reach it yet.
    OdotServiceHelper instance = newOdotServiceHelper();
    // The setters only assign, so the order of these lines affects only the order of provider
    // calls, not the resulting field values.
    OdotServiceHelper_MembersInjector.injectMSystem(instance, mSystemProvider.get());
    OdotServiceHelper_MembersInjector.injectMContext(instance, mContextProvider.get());
    OdotServiceHelper_MembersInjector.injectMAlarmManager(instance, mAlarmManagerProvider.get());
    OdotServiceHelper_MembersInjector.injectMPendingIntentFactory(instance, mPendingIntentFactoryProvider.get());
    OdotServiceHelper_MembersInjector.injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    // The signer comes fully built from its provider; OdotMessageSigner_Factory builds it through
    // its constructor rather than by later injection.
    OdotServiceHelper_MembersInjector.injectMMessageSigner(instance, mMessageSignerProvider.get());
    OdotServiceHelper_MembersInjector.injectMPostMessagesListenerFactory(instance, mPostMessagesListenerFactoryProvider.get());
    // A DomainTableHelper built by its own factory already has its log set, so the helper stored
    // here is usable on arrival.
    OdotServiceHelper_MembersInjector.injectMDomainTableHelper(instance, mDomainTableHelperProvider.get());
    OdotServiceHelper_MembersInjector.injectMLog(instance, mLogProvider.get());
    OdotServiceHelper_MembersInjector.injectMWebserviceCallFactory(instance, mWebserviceCallFactoryProvider.get());
    OdotServiceHelper_MembersInjector.injectMDcpAccountManager(instance, mDcpAccountManagerProvider.get());
    OdotServiceHelper_MembersInjector.injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    OdotServiceHelper_MembersInjector.injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
    // Only at this point are all thirteen fields assigned.
    return instance;
  }

  /**
   * Wraps the providers without resolving any, so building a graph with this factory creates no
   * OdotServiceHelper until get() is called.
   */
  public static Factory<OdotServiceHelper> create(Provider<SystemWrapper> mSystemProvider,
      Provider<Context> mContextProvider, Provider<AlarmManagerWrapper> mAlarmManagerProvider,
      Provider<PendingIntentFactory> mPendingIntentFactoryProvider,
      Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider,
      Provider<OdotMessageSigner> mMessageSignerProvider,
      Provider<PostMessagesListener.Factory> mPostMessagesListenerFactoryProvider,
      Provider<DomainTableHelper> mDomainTableHelperProvider, Provider<DCPLog> mLogProvider,
      Provider<InstrumentedWebserviceCallFactory> mWebserviceCallFactoryProvider,
      Provider<DcpAccountManager> mDcpAccountManagerProvider,
      Provider<RemoteConfigHelper> mRemoteConfigHelperProvider,
      Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider) {
    return new OdotServiceHelper_Factory(mSystemProvider, mContextProvider, mAlarmManagerProvider, mPendingIntentFactoryProvider, mConnectivityManagerProvider, mMessageSignerProvider, mPostMessagesListenerFactoryProvider, mDomainTableHelperProvider, mLogProvider, mWebserviceCallFactoryProvider, mDcpAccountManagerProvider, mRemoteConfigHelperProvider, mMinervaMetricsReporterProvider);
  }

  /**
   * Returns a helper with every injected field unset. Code calling this directly must follow it
   * with all thirteen setters or with injectMembers.
   */
  public static OdotServiceHelper newOdotServiceHelper() {
    return new OdotServiceHelper();
  }
}
