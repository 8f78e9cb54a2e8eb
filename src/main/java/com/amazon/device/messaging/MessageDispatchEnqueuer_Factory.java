/*
 * Assembles MessageDispatchEnqueuer objects for Dagger in two stages. get() first draws six
 * dependencies from their providers and passes them to the constructor. It then sets the transport
 * helper field through MessageDispatchEnqueuer_MembersInjector. Because the transport helper
 * arrives only after the constructor returns, the constructor cannot rely on it. create() just
 * bundles the seven providers, while newMessageDispatchEnqueuer() builds an object from explicit
 * arguments and skips the second stage.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.device.messaging.util.AndroidInternalHelper;
import com.amazon.device.messaging.util.TransportHelper;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDispatchEnqueuer_Factory implements Factory<MessageDispatchEnqueuer> {
  private final Provider<Context> contextProvider;

  private final Provider<DCPLog> logProvider;

  private final Provider<MAPAccountManager> mapAccountManagerProvider;

  private final Provider<AndroidUserHelper> androidUserHelperProvider;

  private final Provider<AndroidInternalHelper> androidInternalHelperProvider;

  private final Provider<UserHandleExtensions> userHandleExtensionsProvider;

  /**
   * Kept apart from the other six providers because its value goes into a field rather than into
   * the constructor.
   */
  private final Provider<TransportHelper> mTransportHelperProvider;

  public MessageDispatchEnqueuer_Factory(
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider,
      Provider<MAPAccountManager> mapAccountManagerProvider,
      Provider<AndroidUserHelper> androidUserHelperProvider,
      Provider<AndroidInternalHelper> androidInternalHelperProvider,
      Provider<UserHandleExtensions> userHandleExtensionsProvider,
      Provider<TransportHelper> mTransportHelperProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.mapAccountManagerProvider = mapAccountManagerProvider;
    this.androidUserHelperProvider = androidUserHelperProvider;
    this.androidInternalHelperProvider = androidInternalHelperProvider;
    this.userHandleExtensionsProvider = userHandleExtensionsProvider;
    this.mTransportHelperProvider = mTransportHelperProvider;
  }

  @Override
  public MessageDispatchEnqueuer get() {
    // Providers are read in constructor parameter order, and every get() call asks each of them
    // again, so a new enqueuer is built per call.
    MessageDispatchEnqueuer instance =
        new MessageDispatchEnqueuer(
            contextProvider.get(),
            logProvider.get(),
            mapAccountManagerProvider.get(),
            androidUserHelperProvider.get(),
            androidInternalHelperProvider.get(),
            userHandleExtensionsProvider.get());
    // This has to run after construction, since the instance must exist before its field can be
    // set.
    MessageDispatchEnqueuer_MembersInjector.injectMTransportHelper(
        instance, mTransportHelperProvider.get());
    return instance;
  }

  public static Factory<MessageDispatchEnqueuer> create(
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider,
      Provider<MAPAccountManager> mapAccountManagerProvider,
      Provider<AndroidUserHelper> androidUserHelperProvider,
      Provider<AndroidInternalHelper> androidInternalHelperProvider,
      Provider<UserHandleExtensions> userHandleExtensionsProvider,
      Provider<TransportHelper> mTransportHelperProvider) {
    return new MessageDispatchEnqueuer_Factory(
        contextProvider,
        logProvider,
        mapAccountManagerProvider,
        androidUserHelperProvider,
        androidInternalHelperProvider,
        userHandleExtensionsProvider,
        mTransportHelperProvider);
  }

  /**
   * Proxies {@link MessageDispatchEnqueuer#MessageDispatchEnqueuer(Context, DCPLog,
   * MAPAccountManager, AndroidUserHelper, AndroidInternalHelper, UserHandleExtensions)}.
   */
  public static MessageDispatchEnqueuer newMessageDispatchEnqueuer(
      Context context,
      DCPLog log,
      MAPAccountManager accountManager,
      AndroidUserHelper androidUserHelper,
      AndroidInternalHelper androidInternalHelper,
      UserHandleExtensions userHandleExtensions) {
    // Only the six constructor arguments are applied here. The transport helper field stays unset
    // unless a caller injects it afterward, for example with
    // MessageDispatchEnqueuer_MembersInjector.injectMTransportHelper().
    return new MessageDispatchEnqueuer(
        context,
        log,
        accountManager,
        androidUserHelper,
        androidInternalHelper,
        userHandleExtensions);
  }
}
