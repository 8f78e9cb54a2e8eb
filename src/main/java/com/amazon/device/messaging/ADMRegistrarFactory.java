/*
 * Creates ADMRegistrar instances by combining a log taken from an injected provider with
 * collaborators the caller passes to each create call. The factory holds only the log provider.
 * Every other dependency goes straight through create into the ADMRegistrar constructor, in the
 * same order as the parameters.
 */
package com.amazon.device.messaging;

import android.content.ContentResolver;
import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.dcp.framework.webrpc.JsonCallExecutor;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import javax.inject.Provider;

/**
 * Builds a registrar
 */
public final class ADMRegistrarFactory {
  private final Provider<DCPLog> logProvider;

  public ADMRegistrarFactory(final Provider<DCPLog> logProvider) {
    this.logProvider = logProvider;
  }

  public ADMRegistrar create(
      final MAPAccountManager accountManager,
      final AndroidUserHelper androidUserHelper,
      final ADMRegistrant.Factory admRegistrantFactory,
      final GcmHelper gcmHelper,
      final IdentityWrapper identity,
      final ContentResolver resolver,
      final RegistrationRPCFactory rpcFactory,
      final Context context,
      final ManifestChecker.Builder manifestCheckerBuilder,
      final JsonCallExecutor.Factory jsonCallExecutorFactory,
      final UserHandleExtensions userHandleExtensions) {
    // The provider is queried on every call, so each registrar gets whatever DCPLog the provider
    // returns at that moment, not a log fixed when the factory was built.
    return new ADMRegistrar(
        this.logProvider.get(),
        accountManager,
        androidUserHelper,
        admRegistrantFactory,
        gcmHelper,
        identity,
        resolver,
        rpcFactory,
        context,
        manifestCheckerBuilder,
        jsonCallExecutorFactory,
        userHandleExtensions);
  }
}
