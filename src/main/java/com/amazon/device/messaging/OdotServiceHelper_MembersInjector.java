/*
 * Writes the thirteen dependencies of an existing OdotServiceHelper into its fields. injectMembers
 * resolves each stored provider once and hands the value to a matching static setter. Each setter
 * assigns one field and nothing else. OdotServiceHelper_Factory calls the same setters right after
 * construction, so a change to how a field is written belongs in the setter. Both paths then stay
 * in step.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OdotServiceHelper_MembersInjector implements MembersInjector<OdotServiceHelper> {
  /**
   * Thirteen providers, one per injected field; they are read only inside injectMembers, never at
   * construction.
   */
  private final Provider<SystemWrapper> mSystemProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<AlarmManagerWrapper> mAlarmManagerProvider;

  private final Provider<PendingIntentFactory> mPendingIntentFactoryProvider;

  private final Provider<ConnectivityManagerWrapper> mConnectivityManagerProvider;

  private final Provider<OdotMessageSigner> mMessageSignerProvider;

  private final Provider<PostMessagesListener.Factory> mPostMessagesListenerFactoryProvider;

  private final Provider<DomainTableHelper> mDomainTableHelperProvider;

  private final Provider<DCPLog> mLogProvider;

  private final Provider<InstrumentedWebserviceCallFactory> mWebserviceCallFactoryProvider;

  private final Provider<DcpAccountManager> mDcpAccountManagerProvider;

  private final Provider<RemoteConfigHelper> mRemoteConfigHelperProvider;

  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  /**
   * Stores the providers as given, and no provider is resolved until injectMembers runs.
   */
  public OdotServiceHelper_MembersInjector(Provider<SystemWrapper> mSystemProvider,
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
   * Same argument order as the constructor; the distinct generic types make an out-of-order call a
   * compile error.
   */
  public static MembersInjector<OdotServiceHelper> create(Provider<SystemWrapper> mSystemProvider,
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
    return new OdotServiceHelper_MembersInjector(mSystemProvider, mContextProvider, mAlarmManagerProvider, mPendingIntentFactoryProvider, mConnectivityManagerProvider, mMessageSignerProvider, mPostMessagesListenerFactoryProvider, mDomainTableHelperProvider, mLogProvider, mWebserviceCallFactoryProvider, mDcpAccountManagerProvider, mRemoteConfigHelperProvider, mMinervaMetricsReporterProvider);
  }

  /**
   * Resolves every provider once per call, in the order below, and overwrites any values already
   * in the fields. Calling it twice on one helper replaces all thirteen references with whatever
   * the providers return the second time. An exception from any provider stops injection part way,
   * leaving earlier fields set and later ones unchanged.
   */
  @Override
  public void injectMembers(OdotServiceHelper instance) {
    injectMSystem(instance, mSystemProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectMAlarmManager(instance, mAlarmManagerProvider.get());
    injectMPendingIntentFactory(instance, mPendingIntentFactoryProvider.get());
    injectMConnectivityManager(instance, mConnectivityManagerProvider.get());
    injectMMessageSigner(instance, mMessageSignerProvider.get());
    injectMPostMessagesListenerFactory(instance, mPostMessagesListenerFactoryProvider.get());
    injectMDomainTableHelper(instance, mDomainTableHelperProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectMWebserviceCallFactory(instance, mWebserviceCallFactoryProvider.get());
    injectMDcpAccountManager(instance, mDcpAccountManagerProvider.get());
    injectMRemoteConfigHelper(instance, mRemoteConfigHelperProvider.get());
    injectMMinervaMetricsReporter(instance, mMinervaMetricsReporterProvider.get());
  }

  /**
   * Each static setter stores its argument as given, including null, with no check. The fields
   * must stay visible to this package for these direct writes to compile.
   */
  public static void injectMSystem(OdotServiceHelper instance, SystemWrapper mSystem) {
    instance.mSystem = mSystem;
  }

  /**
   * Stores the Android Context the helper will use; its lifetime follows the bound provider, not
   * this injector.
   */
  public static void injectMContext(OdotServiceHelper instance, Context mContext) {
    instance.mContext = mContext;
  }

  /**
   * Stores the alarm manager wrapper; the assignment is plain, so injecting while another thread
   * reads the field gives no visibility guarantee.
   */
  public static void injectMAlarmManager(OdotServiceHelper instance,
      AlarmManagerWrapper mAlarmManager) {
    instance.mAlarmManager = mAlarmManager;
  }

  public static void injectMPendingIntentFactory(OdotServiceHelper instance,
      PendingIntentFactory mPendingIntentFactory) {
    instance.mPendingIntentFactory = mPendingIntentFactory;
  }

  public static void injectMConnectivityManager(OdotServiceHelper instance,
      ConnectivityManagerWrapper mConnectivityManager) {
    instance.mConnectivityManager = mConnectivityManager;
  }

  /**
   * Receives a signer that its provider has already built through its constructor.
   */
  public static void injectMMessageSigner(OdotServiceHelper instance,
      OdotMessageSigner mMessageSigner) {
    instance.mMessageSigner = mMessageSigner;
  }

  /**
   * Stores the listener factory object, which the helper uses to make its own listeners.
   * PostMessagesListener.Factory has no dependencies, so its factory is a shared singleton.
   */
  public static void injectMPostMessagesListenerFactory(OdotServiceHelper instance,
      PostMessagesListener.Factory mPostMessagesListenerFactory) {
    instance.mPostMessagesListenerFactory = mPostMessagesListenerFactory;
  }

  /**
   * Stores the domain-table helper; that helper's own log field is filled separately by
   * OdotServiceHelper_DomainTableHelper_MembersInjector.
   */
  public static void injectMDomainTableHelper(OdotServiceHelper instance,
      DomainTableHelper mDomainTableHelper) {
    instance.mDomainTableHelper = mDomainTableHelper;
  }

  /**
   * This log is kept apart from the DomainTableHelper's log field. Each comes from its own
   * provider call, so they are the same object only if the binding shares one.
   */
  public static void injectMLog(OdotServiceHelper instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  /**
   * Stores the factory the helper uses to create web service calls.
   */
  public static void injectMWebserviceCallFactory(OdotServiceHelper instance,
      InstrumentedWebserviceCallFactory mWebserviceCallFactory) {
    instance.mWebserviceCallFactory = mWebserviceCallFactory;
  }

  /**
   * Stores the account manager from its provider.
   */
  public static void injectMDcpAccountManager(OdotServiceHelper instance,
      DcpAccountManager mDcpAccountManager) {
    instance.mDcpAccountManager = mDcpAccountManager;
  }

  /**
   * Stores the remote-config helper; OdotMessageSigner also takes a RemoteConfigHelper, but
   * through its constructor.
   */
  public static void injectMRemoteConfigHelper(OdotServiceHelper instance,
      RemoteConfigHelper mRemoteConfigHelper) {
    instance.mRemoteConfigHelper = mRemoteConfigHelper;
  }

  /**
   * Stores the metrics reporter; it is the last field written by injectMembers and by
   * OdotServiceHelper_Factory.get().
   */
  public static void injectMMinervaMetricsReporter(OdotServiceHelper instance,
      MinervaMetricsReporter mMinervaMetricsReporter) {
    instance.mMinervaMetricsReporter = mMinervaMetricsReporter;
  }
}
