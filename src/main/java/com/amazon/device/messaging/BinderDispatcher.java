/*
 * Delivers one account message to the CloudMessagingService over a bound Binder interface and
 * reports back when delivery fails. The Factory builds one dispatcher per message, and the
 * constructor binds to the service. dispatch forwards the message. postDispatchAction acts only if
 * binding or delivery failed: it sends a remove response, updates the stored delivery status and
 * acks the payload. The status code, retry flag and description fields carry the failure between
 * these steps, so they must be called in that order. The nested job service repeats the reporting
 * step from values passed in an Intent.
 */
package com.amazon.device.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.messaging.Message;
import com.amazon.dcp.messaging.Response;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.TransportHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class BinderDispatcher implements NonThrowingDispatcher {
  @Inject
  CloudMessagingServiceStatus mStatus;

  @Inject
  TodoV2ItemRemoveResponseHandlerFactory mTodoV2ItemRemoveResponseHandlerFactory;

  @Inject
  TransportHelper mTransportHelper;

  @Inject
  RemoteConfigHelper mRemoteConfigHelper;

  @Inject
  Context mContext;

  private ICloudMessagingService mService;
  private CountDownLatch mServiceInitialized;
  private ServiceConnection mServiceConnection = null;

  /**
   * Default failure report. Each failure path overwrites the values it needs, and
   * postDispatchAction reads them only when one of the two error flags below is set.
   */
  private int mStatusCode = 200;
  private boolean mRetry = true;
  private String mDescription = "Dispatcher crashed.";

  private final ComponentName mCloudMessagingComponent = new ComponentName(
      "com.amazon.device.messaging", "com.amazon.device.messaging.CloudMessagingService");
  private final String mFlattenedCloudMessagingComponent = mCloudMessagingComponent.
      flattenToShortString();
  /**
   * Set in the constructor when the service is reported down or binding fails; dispatch then skips
   * delivery entirely.
   */
  private boolean mErrorThrownByCloudMessagingService = false;
  private boolean mExceptionThrownByDispatch = false;
  private DCPLog mLog;
  private final AccountMessage mAccountMessage;

  public static boolean accepts(Message message) {
    return acceptsTopic(message.getTopic());
  }

  /**
   * Only topics that begin with "messaging.system." are handled here; a null topic throws
   * NullPointerException.
   */
  public static boolean acceptsTopic(String topic) {
    return topic.startsWith("messaging.system.");
  }

  public static final class Factory {
    private DCPLog mLog;

    public Factory(DCPLog log) {
      mLog = log;
    }

    public BinderDispatcher create(AccountMessage accountMessage) {
      return new BinderDispatcher(accountMessage, mLog);
    }
  }

  public BinderDispatcher(AccountMessage accountMessage, DCPLog log) {
    mAccountMessage = accountMessage;
    mLog = log;
    // Injection must come first, because mStatus and mContext below are injected fields.
    DaggerAndroidComponent.getDispatcherServiceComponent().inject(this);
    // When the service is reported down, no binding is attempted and mServiceInitialized stays
    // null; the failure is recorded as status 103 with no retry.
    if (mStatus.getStatus() == false) {
        mErrorThrownByCloudMessagingService = true;
        mStatusCode = 103;
        mRetry = false;
        mDescription = "CloudMessagingService is not running";
    } else {
      mServiceInitialized = new CountDownLatch(1);
      mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
          mLog.d("Connected to " + className.flattenToShortString());
          mService = ICloudMessagingService.Stub.asInterface(binder);
          // Releases the wait in checkInitialized. mService is assigned before the countdown, so
          // it is visible once the latch opens.
          mServiceInitialized.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
          mLog.d("Disconnected from " + className.flattenToShortString());
        }
      };

      mLog.d("Binding to " + mFlattenedCloudMessagingComponent);
      Intent intent = new Intent().setComponent(mCloudMessagingComponent);
      // BIND_AUTO_CREATE starts the service if needed. A false return is recorded as status 100
      // with retry allowed, unlike the not-running case.
      if (mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
        mLog.d("Bound to " + mFlattenedCloudMessagingComponent);
      } else {
        mErrorThrownByCloudMessagingService = true;
        mStatusCode = 100;
        mRetry = true;
        mDescription = "Could not bind to " + mFlattenedCloudMessagingComponent;
      }
    }
  }


  @Override
  public void dispatch() {
    // Constructor failures are already recorded, so nothing is sent here and postDispatchAction
    // reports them.
    if (mErrorThrownByCloudMessagingService) {
      return;
    }
    try {
      // Waits at most 500 ms for onServiceConnected; a timeout surfaces as
      // CloudMessagingServiceException and becomes status 100.
      checkInitialized();
      validateMessage(mAccountMessage);
      Message message = mAccountMessage.getMessage();
      if (mService == null) {
          throw new RemoteException("CloudMessagingService is not bound");
      }
      mService.handleAsyncMessage(
          message.getId(), message.getTopic(), message.getPayload(), mAccountMessage.getAccountId());
    } catch (MessageDeliveryException e) {
      mExceptionThrownByDispatch = true;
      mLog.w(e, "Dispatching failed with status code: %d", e.getResultCode());
      mStatusCode = e.getResultCode();
      mRetry = e.getShouldRetry();
      mDescription = e.getMessage();
    } catch (RemoteException e) {
      mExceptionThrownByDispatch = true;
      mStatusCode = 200;
      if(e.getMessage() != null && e.getMessage().contains("No listener")) {
        mRetry = false;
        mStatusCode = 103;
      }
      mDescription = e.getMessage();
      mLog.e(e.getMessage());
    } catch (CloudMessagingServiceException e) {
      mExceptionThrownByDispatch = true;
      mStatusCode = 100;
      mDescription = e.getMessage();
      mLog.e(e.getMessage());
    } catch(Exception e) {
      mExceptionThrownByDispatch = true;
      mLog.e(Log.getStackTraceString(e));
      mStatusCode = 100;
      mDescription = Log.getStackTraceString(e);
    } finally {
      // Runs on every path, so the binding made in the constructor is released after a single
      // delivery attempt.
      releaseServiceConnection();
    }
  }

  @Override
  public void postDispatchAction() {
    // A successful delivery produces no report here. The retry delay comes from the remote config
    // key adm_retry_after and defaults to 60.
    if (mExceptionThrownByDispatch || mErrorThrownByCloudMessagingService) {
      int adm_retry_after = mRemoteConfigHelper.getInt("adm_retry_after", 60);
      Message message = mAccountMessage.getMessage();
      Response response = TodoV2ItemRemoveResponseHandler.constructRemoveResponse(
          message.getId(), mStatusCode, mRetry, adm_retry_after, mDescription);
      TodoItemRemoveResponseHandler handler = mTodoV2ItemRemoveResponseHandlerFactory.create(
              mAccountMessage.getAccountId(), response);
      // Status 107 only marks the message UnDispatched so it can be tried again later; no remove
      // response or ack is sent.
      if (mStatusCode == 107) {
        mLog.w("Unroutable message in DirectBoot mode, will retry once device is unlocked");
        handler.updateMessageStatus(message.getId(), message.getTopic(),
                MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus.UnDispatched);
      } else {
        try {
          handler.sendRemoveResponse();
          handler.updateMessageStatus(message.getId(), message.getTopic(),
                  MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus.Responded);
        } catch (TodoItemRemoveResponseHandler.ExecutionException e) {
          mLog.e("Failed to remove TodoV2 item: %s. Item id = %s", e.getMessage(), message.getId());
        }
        // The ack still runs when sending the remove response failed, because that exception is
        // caught above.
        if (mTransportHelper != null) {
          mTransportHelper.ackPayload(message.getId(), mStatusCode, mDescription);
        }
      }
    }
  }

  private void releaseServiceConnection() {
    // Skipped when the constructor recorded an error; clearing the field turns a second call into
    // a no-op.
    if (mServiceConnection != null && !mErrorThrownByCloudMessagingService) {
      mContext.unbindService(mServiceConnection);
      mServiceConnection = null;
    }
  }

  private void validateMessage(AccountMessage accountMessage) throws MessageDeliveryException {
    if (!accountMessage.isValid()) {
      throw new MessageDeliveryException(102);
    }
  }

  /**
   * Requires mServiceInitialized, which exists only when the constructor attempted to bind. An
   * interrupt is reported the same way as a timeout.
   */
  private void checkInitialized() {
    try {
      if (!mServiceInitialized.await(500, TimeUnit.MILLISECONDS)) {
        throw new CloudMessagingServiceException("CloudMessagingService not initialized");
      }
    } catch (InterruptedException e) {
      throw new CloudMessagingServiceException("CloudMessagingService not initialized");
    }
  }


  /**
   * Performs the same reporting as postDispatchAction, but takes its values from extras in the
   * work Intent, so no live dispatcher is needed.
   */
  public static final class BinderDispatchJobService extends JobIntentService {
    @Inject DCPLog mLogJS;
    @Inject TodoV2ItemRemoveResponseHandlerFactory mTodoV2ItemRemoveResponseHandlerFactoryJS;
    @Inject RemoteConfigHelper mRemoteConfigHelperJS;
    @Inject TransportHelper mTransportHelperJS;

    public BinderDispatchJobService() {
      DaggerAndroidComponent.getDispatcherServiceComponent().inject(this);
    }

    public static void enqueueWork(Context context, Intent intent) {
      // All work enqueued for this service shares job ID 6.
      enqueueWork(context, BinderDispatchJobService.class, 6, intent);
    }

    @Override
    protected void onHandleWork(Intent workIntent) {
      String messageId = workIntent.getStringExtra("messageId");
      String accountId = workIntent.getStringExtra("accountId");
      String topic = workIntent.getStringExtra("topic");
      // Missing extras default to retry true and status 100; missing string extras come through as
      // null.
      boolean retry = workIntent.getBooleanExtra("retry", true);
      int status = workIntent.getIntExtra("status", 100);
      String description = workIntent.getStringExtra("description");
      int adm_retry_after = mRemoteConfigHelperJS.getInt("adm_retry_after", 60);
      Response response = TodoV2ItemRemoveResponseHandler.constructRemoveResponse(
          messageId, status, retry, adm_retry_after, description);
      TodoItemRemoveResponseHandler handler = mTodoV2ItemRemoveResponseHandlerFactoryJS.create(
              accountId, response);
      if (status == 107) {
        mLogJS.w("Unroutable message in DirectBoot mode, will retry once device is unlocked");
        handler.updateMessageStatus(messageId, topic,
                MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus.UnDispatched);
      } else {
        try {
          handler.sendRemoveResponse();
          handler.updateMessageStatus(messageId, topic,
                  MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus.Responded);
        } catch (TodoItemRemoveResponseHandler.ExecutionException e) {
          mLogJS.e("Failed to remove TodoV2 item: %s. Item id = %s", e.getMessage(), messageId);
        }
        if (mTransportHelperJS != null) {
          mTransportHelperJS.ackPayload(messageId, status, description);
        }
      }

    }

  }
}
