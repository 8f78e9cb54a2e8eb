/*
 * Fills the mFactory and mLog fields of an already constructed CallExecutor from two Dagger
 * providers. injectMembers asks each provider for a value on every call and writes the fields in
 * order, the connection builder factory first and the log second. The static inject methods let
 * other code set a single field directly, without going through a provider.
 */
package com.amazon.dcp.framework.webrpc;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallExecutor_MembersInjector
    implements MembersInjector<CallExecutor> {
  private final Provider<ConnectionBuilder.Factory> mFactoryProvider;

  private final Provider<DCPLog> mLogProvider;

  public CallExecutor_MembersInjector(
      Provider<ConnectionBuilder.Factory> mFactoryProvider,
      Provider<DCPLog> mLogProvider) {
    this.mFactoryProvider = mFactoryProvider;
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<CallExecutor> create(
      Provider<ConnectionBuilder.Factory> mFactoryProvider,
      Provider<DCPLog> mLogProvider) {
    return new CallExecutor_MembersInjector(mFactoryProvider, mLogProvider);
  }

  @Override
  public void injectMembers(CallExecutor instance) {
    // Values are fetched anew on each injection, so whether instances are shared is decided by the
    // providers, not here.
    injectMFactory(instance, mFactoryProvider.get());
    injectMLog(instance, mLogProvider.get());
  }

  public static void injectMFactory(CallExecutor instance, ConnectionBuilder.Factory factory) {
    instance.mFactory = factory;
  }

  public static void injectMLog(CallExecutor instance, DCPLog mLog) {
    instance.mLog = mLog;
  }
}
