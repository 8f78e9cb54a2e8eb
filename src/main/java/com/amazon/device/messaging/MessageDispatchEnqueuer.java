/*
 * Routes an AccountMessage into the dispatch table of the Android user who holds the message's
 * account. enqueue compares the message's account with the account MAPAccountManager reports as
 * active. When multi-user is on, it picks the owner user, the current user or a user looked up by
 * account. Each branch converts the message to ContentValues and inserts it through a content
 * resolver for that user. Messages whose account maps to no user are logged and, if a
 * TransportHelper has been injected, acknowledged with an unregistered-dispatch-failure status
 * instead of being stored.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.TransportHelper;
import android.amazon.res.AmazonInternalHelper;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.os.UserHandle;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.UserHandleExtensions;
import com.amazon.device.messaging.util.AndroidInternalHelper;
import com.amazon.identity.auth.device.api.MAPAccountManager;

/** Responsible for enqueuing messages to the dispatcher */
public class MessageDispatchEnqueuer {
    /** Written by the generated Dagger injector. */
    TransportHelper mTransportHelper;

  private final Context mContext;
  private final DCPLog mLog;
  private final MAPAccountManager mMAPAccountManager;
  private final AndroidUserHelper mAndroidUserHelper;
  private final AndroidInternalHelper mAndroidInternalHelper;

  @Inject
  public MessageDispatchEnqueuer(final Context context,
      final DCPLog log,
      final MAPAccountManager mapAccountManager,
      final AndroidUserHelper androidUserHelper,
      final AndroidInternalHelper androidInternalHelper) {
    mContext = context;
    mLog = log;
    mMAPAccountManager = mapAccountManager;
    mAndroidUserHelper = androidUserHelper;
    mAndroidInternalHelper = androidInternalHelper;
  }

  /** The form the generated Dagger code calls. */
  public MessageDispatchEnqueuer(final Context context, final DCPLog log, final MAPAccountManager mapAccountManager,
      final AndroidUserHelper androidUserHelper, final AndroidInternalHelper androidInternalHelper,
      final UserHandleExtensions userHandleExtensions) {
    this(context, log, mapAccountManager, androidUserHelper, androidInternalHelper);
  }

  /** Enqueue the provided message based on the message's destination context */
  public void enqueue(final AccountMessage message) {
    // TextUtils.equals is used below because either id may be null; it is true for two nulls and
    // false when only one is null.
    final String activeUserAccountId = mMAPAccountManager.getAccount();
    final String targetAccountId = message.getAccountId();

    final boolean isMultiUserEnabled = mAndroidUserHelper.isMultiUserEnabled();
    if (isMultiUserEnabled) {
      // A message with no account goes to the owner user rather than to the active user, even when
      // the current user is someone else.
      if (targetAccountId == null) {
        enqueueForUser(AmazonInternalHelper.UserHandle.OWNER, message);
      } else if (TextUtils.equals(activeUserAccountId, targetAccountId)) {
        // When the target matches the active account, the per-user lookup is skipped and the row
        // is written through this process's own context.
        enqueueForActiveUser(message);
      } else {
        // Any other account first needs its Android user found; see enqueueForAccount.
        enqueueForAccount(targetAccountId, message);
      }
      return;
    }

    // With a single user, a null account counts as the active user's. A message for any other
    // account is logged, acknowledged as undeliverable and dropped.
    if (targetAccountId == null || TextUtils.equals(activeUserAccountId, targetAccountId)) {
      enqueueForActiveUser(message);
    } else {
      mLog.i("Unable to enqueue message %s for dispatch. User not found for account %s.",
          message.getMessage().getId(),
          targetAccountId);
      ackUserNotFound(message);
    }
  }

  private void ackUserNotFound(final AccountMessage message) {
    // mTransportHelper is set only by the injector; while it is still null, the drop is logged but
    // no acknowledgement is sent.
    if (mTransportHelper != null) {
      mTransportHelper.ackPayload(message.getMessage().getId(),
          TransportHelper.STATUS_CODE_UNREGISTERED_EXPECTED_DISPATCH_FAILURE,
          "User not found for account");
    }
  }

  private void enqueueForActiveUser(final AccountMessage message) {
    final ContentValues messageContentValues =
        MessageDispatcherService.MessageDispatcherDBContracts.convertMessageToContentValues(message);

    mLog.i("Enqueueing message %s for dispatch to current user", message.getMessage().getId());

    // The row goes to the provider serving TABLE_NAME_URI for the running user;
    // MessageDispatcherProvider registers that URI and, on insert, dedupes and starts dispatch.
    mContext.getContentResolver()
        .insert(MessageDispatcherService.MessageDispatcherDBContracts.TABLE_NAME_URI, messageContentValues);
  }

  private void enqueueForAccount(final String accountId, final AccountMessage message) {
    final Integer userId = mAndroidUserHelper.getUserForAccountId(accountId);
    // A null user means no user holds this account, so the message is acknowledged as
    // undeliverable and dropped with a log entry.
    if (userId == null) {
      mLog.i("Unable to enqueue message %s for dispatch. User not found for account %s.",
          message.getMessage().getId(),
          accountId);
      ackUserNotFound(message);
    } else {
      // Turns the numeric user id into the UserHandle that createPackageContextAsUser needs.
      final UserHandle userHandle = UserHandleExtensions.getUserHandle(userId);
      enqueueForUser(userHandle, message);
    }
  }

  private void enqueueForUser(final UserHandle userHandle, final AccountMessage message) {
    final ContentValues messageContentValues =
        MessageDispatcherService.MessageDispatcherDBContracts.convertMessageToContentValues(message);
    final String messageId = message.getMessage().getId();

    try {
      mLog.i("Enqueueing message %s for dispatch to user %s",
          messageId,
          userHandle);
      // A package context created for another user has a content resolver bound to that user, so
      // the insert below reaches that user's dispatch table; flags of 0 request no extra context
      // options.
      final Context userContext = mAndroidInternalHelper.createPackageContextAsUser(mContext,
          mContext.getPackageName(), 0, userHandle);
      final ContentProviderClient messagingContentProviderClient = userContext.getContentResolver()
          .acquireContentProviderClient(MessageDispatcherService.MessageDispatcherDBContracts.TABLE_NAME_URI);

      // A null client means the provider could not be resolved for that user, which the log treats
      // as a stopped user; the message is then dropped without any acknowledgement.
      if (messagingContentProviderClient != null) {
        try {
          messagingContentProviderClient.insert(MessageDispatcherService.MessageDispatcherDBContracts.TABLE_NAME_URI,
              messageContentValues);
        } catch (RemoteException e) {
          mLog.e("Got remote exception when trying to insert message into dispatch DB", e);
        } finally {
          // Released in finally so the acquired client is freed whether the insert succeeds or
          // throws RemoteException.
          messagingContentProviderClient.release();
        }
      } else {
        mLog.i("Dropping message %s for likely stopped user %s - (content provider could not be resolved)",
            message.getMessage().getId(),
            message.getAccountId());
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Should never happen, we pass our own package name
      mLog.i("Unable to enqueue message %s for dispatch to user %s because this application was not found.",
          messageId,
          userHandle);
    }
  }
}
