package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.messaging.Message;
import com.amazon.dcp.messaging.MessagingHelper;
import com.amazon.dcp.messaging.Response;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.util.List;

/**
 * Dispatcher responsible for sending v1 messages out to apps.
 */
public final class V1Dispatcher extends LegacyDispatcher implements NonThrowingDispatcher {
  @Inject
  private Context mContext;

  @Inject
  private DCPLog mLog;

  @Inject
  private MessagingMetrics mMetrics;

  private V1Dispatcher(AccountMessage accountMessage) {
    super(accountMessage);
  }

  public static boolean accepts(Message message) {
    // Only topics starting with "V1." are accepted. The match is case-sensitive.
    return message.getTopic().startsWith("V1.");
  }

  /**
   * Dispatches a v1 message out to the applications subscribed to it. On failure,
   * the failure is recorded and a response with the failure status is sent.
   */
  public void dispatch() {
    final String tag = "TodoV1";
    // The tag is popped in finally, so it is removed even when an unchecked exception escapes.
    mLog.pushTag(tag);
    try {
      super.dispatch();
    } catch (MessageDeliveryException e) {
      mLog.w("Dispatching failed with status code: %d", e.getResultCode());
      int statusCode = e.getResultCode();
      String description = e.getMessage();
      recordUnSuccessfulDispatch(statusCode);
      respond(statusCode, description);
    } finally {
      mLog.popTag(tag);
    }
  }

  private void recordUnSuccessfulDispatch(final int statusCode) {
    mMetrics.messageDispatchFailed(statusCode);
  }

  private void respond(final int statusCode, final String description) {
    MessagingHelper.respondTo(
        mContext,
        new Response(mMessageId, statusCode, description));
  }

  /**
   * Returns the broadcast receivers that can handle the dispatch or, if there
   * are none, the services found with the device message handling permission.
   * @param packageManager the package manager used for the queries
   * @param queryIntent the intent to match handlers against
   * @return the matching handlers
   */
  @Override
  protected List<ResolveInfo> getMessageHandlers(TrustedPackageManager packageManager, Intent queryIntent) {
    List<ResolveInfo> results = packageManager.queryBroadcastReceivers(queryIntent, 0);
    // Receivers take precedence. Services are queried only when no receiver matches, and only
    // those holding the permission.
    if (results.isEmpty()) {
      results = packageManager.queryIntentServices(queryIntent, 0,
          "com.amazon.dcp.messaging.permission.HANDLE_DEVICE_MESSAGE");
    }
    return results;
  }

  public static final class Factory {
    @Inject
    private ContextScopedRoboInjector mInjector;

    @Inject
    Factory() {

    }

    /** The form the generated Dagger code calls: the injector is the one of the given context. */
    public Factory(Context context, DCPLog log) {
      mInjector = MessagingGuiceHelper.getInjector(context).getInstance(ContextScopedRoboInjector.class);
    }

    public final V1Dispatcher create(AccountMessage accountMessage) {
      V1Dispatcher retval = new V1Dispatcher(accountMessage);
      mInjector.injectMembers(retval);
      return retval;
    }
  }
}
