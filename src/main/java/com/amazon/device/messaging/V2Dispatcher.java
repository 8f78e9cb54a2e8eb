/*
 * Routes one v2 AccountMessage to the first of three dispatchers that accepts it, then reports the
 * outcome as a remove response. dispatch validates the message, delegates it, and stores a status
 * code, retry flag and description. postDispatchAction reads those fields, so it must run after
 * dispatch. It sends the response through a v2 remove handler and then marks the message
 * Responded. If dispatch never stored an outcome, the field defaults are what gets sent.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.device.messaging.util.TransportHelper;
import com.amazon.device.messaging.util.PlatformHelper;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.messaging.Message;
import com.amazon.dcp.messaging.Response;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

/**
 * Dispatcher that hands v2 messages to the ADM, legacy ADM or legacy V2
 * dispatcher and sends the remove response afterwards.
 */
public final class V2Dispatcher implements NonThrowingDispatcher {
    /** Written by the generated Dagger injector. */
    MinervaMetricsReporter mMinervaMetricsReporter;
    TransportHelper mTransportHelper;
    PlatformHelper mPlatformHelper;
    RemoteConfigHelper mRemoteConfigHelper;

  private final AccountMessage mAccountMessage;

  // defaults
  private int mStatusCode = 200;
  /**
   * These defaults hold until dispatch stores an outcome, so a dispatch that was skipped or ended
   * with an unchecked exception is reported with status 200, a retry request and the crash
   * description.
   */
  private boolean mRetry = true;
  private String mDescription = "Dispatcher crashed.";

  @Inject
  DCPLog mLog;

  @Inject
  private ADMDispatcher.Factory mADMDispatcherFactory;

  @Inject
  private LegacyADMDispatcher.Factory mLegacyADMDispatcherFactory;

  @Inject
  private LegacyV2Dispatcher.Factory mLegacyV2DispatcherFactory;

  @Inject
  TodoV2ItemRemoveResponseHandler.Factory mTodoV2ItemRemoveResponseHandlerFactory;

  @Inject
  private SettingsCache mSettings;

  private V2Dispatcher(AccountMessage accountMessage) {
    mAccountMessage = accountMessage;
  }

  public static boolean accepts(Message message) {
    // Matches the union of the three routes that dispatch can take.
    return ADMDispatcher.accepts(message) ||
        LegacyADMDispatcher.accepts(message) ||
           LegacyV2Dispatcher.accepts(message);
  }

  @Override
  public void dispatch() {
    final Message message = mAccountMessage.getMessage();
    try {
      validateMessage(mAccountMessage);
      // The checks run in this order, so a message accepted by both ADMDispatcher and
      // LegacyADMDispatcher goes to ADMDispatcher; anything else, including a message neither
      // accepts, goes to LegacyV2Dispatcher.
      if (ADMDispatcher.accepts(message)) {
        mADMDispatcherFactory.create(mAccountMessage).dispatch();
      } else if (LegacyADMDispatcher.accepts(message)) {
        mLegacyADMDispatcherFactory.create(mAccountMessage).dispatch();
      } else {
        mLegacyV2DispatcherFactory.create(mAccountMessage).dispatch();
      }
      // Reached only when the chosen dispatcher returned normally; success is reported as status 1
      // with no retry.
      mStatusCode = 1;
      mRetry = false;
      mDescription = "Delivered.";
    } catch (MessageDeliveryException e) {
      mLog.w(e, "Dispatching failed with status code: %d", e.getResultCode());
      mStatusCode = e.getResultCode();
      mRetry = e.getShouldRetry();
      mDescription = e.getMessage();
    }
  }

  private void validateMessage(AccountMessage accountMessage) throws MessageDeliveryException {
    if (!accountMessage.isValid()) {
      // Thrown inside dispatch's try block, so an invalid message is never handed to a dispatcher
      // and is reported with code 102 and the exception's retry flag.
      throw new MessageDeliveryException(102);
    }
  }

  @Override
  public void postDispatchAction() {
    final Message message = mAccountMessage.getMessage();
    // The retry-after setting, 60 when unset, reaches the response only when mRetry is true.
    final Response removeResponse = TodoV2ItemRemoveResponseHandler.constructRemoveResponse(
            message.getId(),
            mStatusCode,
            mRetry,
            mSettings.getIntValue("adm_retry_after", 60),
            mDescription);

    final TodoV2ItemRemoveResponseHandler handler = mTodoV2ItemRemoveResponseHandlerFactory.create(
            mAccountMessage.getAccountId(),
            removeResponse);

    try {
      // If sending throws, the Responded update is skipped and only an error is logged.
      handler.sendRemoveResponse();
      handler.updateMessageStatus(
              message.getId(),
              message.getTopic(),
              MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus.Responded);
    } catch (TodoItemRemoveResponseHandler.ExecutionException e) {
      mLog.e("Failed to remove TodoV2 item: %s. Item id = %s", e.getMessage(), message.getId());
    }
  }

  public static final class Factory {
    @Inject
    private ContextScopedRoboInjector mInjector;

    @Inject
    public Factory() {

    }

    public final V2Dispatcher create(AccountMessage accountMessage) {
      if (mInjector == null) {
        // Made by the generated Dagger code, which injects no members: the injector is the
        // application's.
        MessagingGuiceHelper.injectMembers(DaggerComponent.getFrameworkComponent().getContext(), this);
      }
      V2Dispatcher retval = new V2Dispatcher(accountMessage);
      // The private constructor leaves the @Inject fields null until this call fills them.
      mInjector.injectMembers(retval);
      return retval;
    }
  }
}
