package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.kcpsdk.todo.TodoItem;
import com.google.inject.Inject;
import com.google.inject.Key;
import com.amazon.dcp.framework.AmazonIntentService;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.GuiceServiceHelper;
import com.amazon.dcp.messaging.MessagingContract;
import com.amazon.dcp.messaging.Response;
import com.amazon.roboguice.util.RoboContext;

import java.util.Map;

/**
 * Service that sends remove responses for handled TODO V1 items.
 */
public class TodoV1ResponseHandlerService extends AmazonIntentService implements RoboContext {

  @Inject
  TodoV1ItemRemoveResponseHandler.Factory mTodoV1ItemRemoveResponseHandlerFactory;

  @Inject
  TodoV2ItemRemoveResponseHandler.Factory mTodoV2ItemRemoveResponseHandlerFactory;

  @Inject
  DCPLog mLog;

  private GuiceServiceHelper mInjectionHelper = null;

  public TodoV1ResponseHandlerService() {
    super(TodoV1ResponseHandlerService.class.getName());
    mInjectionHelper = MessagingGuiceHelper.createServiceHelper(this);
  }

  @Override
  protected void protectedOnHandleIntent(Intent intent) {
    // A null intent, or one with any other action, is dropped without logging and without a
    // response.
    if (intent != null && "com.amazon.dcp.messaging.action.REMOVE_TODO_V1_ITEM".equals(intent.getAction())) {
      final Response response = Response.deseralize(intent);

      mLog.i("Attempting to remove todo item. Item id = %s", response.getId());

      try {
        // A parsing failure lands in the catch below: the error is logged, and no remove response
        // or status update happens for that item.
        final TodoItem.ResponseParams params = TodoItem.deserializeToResponseParams(response.getId());
        mLog.runWithTag(TodoItem.isTodoV1(params) ? "TodoV1" : "S2DM",
                new Runnable() {
                  @Override
                  public void run() {
                    sendRemoveResponse(response, params);
                  }
                });
      } catch (TodoItem.MessageIdParsingException e) {
        mLog.e("Failed to remove Todo item: %s. Item id = %s", e.getMessage(), response.getId());
      }
    }
  }

  private void sendRemoveResponse(Response response, TodoItem.ResponseParams params) {
    final TodoItemRemoveResponseHandler responseHandler;
    final String failureMessage;
    if (TodoItem.isTodoV1(params)) {
      responseHandler = mTodoV1ItemRemoveResponseHandlerFactory.create(response, params);
      failureMessage = "Failed to remove TodoV1 item";
    } else {
      // Rebuilds the response keyed by params.mKey instead of the raw message id, keeping the
      // status, retry and description; constructRemoveResponse drops retryAfter when retry is
      // false.
      Response removeResponse = TodoV2ItemRemoveResponseHandler.constructRemoveResponse(params.mKey,
              response.getStatusCode(), response.getRetry(), response.getRetryAfter(), response.getDescription());
      responseHandler = mTodoV2ItemRemoveResponseHandlerFactory.create(params.mAccountId, removeResponse);
      failureMessage = "Failed to remove TodoV1 item sent over V2";
    }
    String messageId = response.getId();
    // The topic is built from the parsed type and action, not read from the intent, and is passed
    // with the id to each status update below.
    String messageTopic = MessagingContract.getTodoItemTopic(params.mType, params.mAction);

    // Status code 2: no action was taken, so the item is kept
    if (response.getStatusCode() == 2) {
      markMessageAsIncomplete(responseHandler, messageId, messageTopic);
    } else {
      try {
        // Sending comes first: if it throws, markMessageAsComplete is skipped and this method
        // leaves the message status unchanged.
        responseHandler.sendRemoveResponse();
        responseHandler.markMessageAsComplete(messageId, messageTopic);
      } catch (TodoItemRemoveResponseHandler.ExecutionException e) {
        mLog.e(e, "%s: %s. Item id = %s", failureMessage, e.getMessage(), response.getId());
      }
    }
  }

  private void markMessageAsIncomplete(TodoItemRemoveResponseHandler responseHandler, String messageId, String messageTopic) {
    responseHandler.updateMessageStatus(messageId, messageTopic,
            MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus.Incomplete);
    mLog.i("No action was taken for Todo item with id = %s and it will not be removed.", messageId);
  }

  /**
   * Proxy receiver that forwards the received intent to {@link TodoV1ResponseHandlerService}
   * as a remove request.
   */
  public static class TodoV1HandledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Copies the broadcast so its extras and data travel to the service; the explicit component
      // and the forced action let the service's action check pass, whatever action the broadcast
      // itself had.
      Intent localIntent = new Intent(intent);
      localIntent.setComponent(new ComponentName(context, TodoV1ResponseHandlerService.class));
      localIntent.setAction("com.amazon.dcp.messaging.action.REMOVE_TODO_V1_ITEM");
      context.startService(localIntent);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    mInjectionHelper.onCreate();
    // Pushed once per service instance, so every line this service logs sits under these two tags
    // as well as the per-item tag added in protectedOnHandleIntent.
    mLog.pushTag("ADM");
    mLog.pushTag("Remove");
  }

  @Override
  public void onDestroy() {
    mInjectionHelper.onDestroy();
    super.onDestroy();
  };

  @Override
  public Map<Key<?>, Object> getScopedObjectMap() {
    return mInjectionHelper.getScopedObjectMap();
  }
}
