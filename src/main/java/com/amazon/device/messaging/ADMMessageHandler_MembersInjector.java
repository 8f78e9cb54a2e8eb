/*
 * Fills four package-visible fields of an ADMMessageHandler after the handler exists: a DCPLog, a
 * factory for instrumented URL connection builders, a RemoteConfigurationManager and a DeviceInfo.
 * injectMembers fetches one value from each provider and routes it to a static setter. The setters
 * can also be called on their own when a caller already holds the values. Until injectMembers or
 * the setters run on a handler, this class has set none of its four fields.
 */
package com.amazon.device.messaging;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADMMessageHandler_MembersInjector implements MembersInjector<ADMMessageHandler> {
  /**
   * Providers are kept unresolved and queried again on every injectMembers call. If they are
   * unscoped, two injected handlers may receive different instances.
   */
  private final Provider<DCPLog> mLogProvider;

  private final Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider;

  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  public ADMMessageHandler_MembersInjector(
      Provider<DCPLog> mLogProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    this.mLogProvider = mLogProvider;
    this.mConnectionBuilderFactoryProvider = mConnectionBuilderFactoryProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
  }

  /**
   * Each call builds a new injector around the same providers.
   */
  public static MembersInjector<ADMMessageHandler> create(
      Provider<DCPLog> mLogProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> mConnectionBuilderFactoryProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    return new ADMMessageHandler_MembersInjector(
        mLogProvider,
        mConnectionBuilderFactoryProvider,
        mConfigurationManagerProvider,
        mDeviceInfoProvider);
  }

  @Override
  public void injectMembers(ADMMessageHandler instance) {
    // Fields are set in declaration order: log, connection builder factory, configuration manager,
    // then device info. An exception from a provider leaves every field after it unassigned by
    // this call.
    injectMLog(instance, mLogProvider.get());
    injectMConnectionBuilderFactory(instance, mConnectionBuilderFactoryProvider.get());
    injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    injectMDeviceInfo(instance, mDeviceInfoProvider.get());
  }

  /**
   * Direct assignment with no null check; the same holds for the three setters below.
   */
  public static void injectMLog(ADMMessageHandler instance, DCPLog mLog) {
    instance.mLog = mLog;
  }

  public static void injectMConnectionBuilderFactory(
      ADMMessageHandler instance,
      InstrumentedURLConnection.Builder.Factory mConnectionBuilderFactory) {
    instance.mConnectionBuilderFactory = mConnectionBuilderFactory;
  }

  public static void injectMConfigurationManager(
      ADMMessageHandler instance, RemoteConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMDeviceInfo(ADMMessageHandler instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }
}
