package com.amazon.device.messaging;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.legacy.StringUtils;
import com.amazon.dcp.messaging.Response;

/**
 * Sends remove response for an item in the Todo queue.  Subclasses must implement sendRemoveResponseImpl.
 */
public abstract class TodoItemRemoveResponseHandler {

    @SuppressWarnings("serial")
    public static class ExecutionException extends Exception {

        public ExecutionException(String reason, Throwable throwable) {
            super(reason, throwable);
        }
    }

    @Inject
    private DCPLog mLog;
    @Inject
    private Context mContext;

    protected Response mResponse;
    protected String mAccountId;

    /**
     * Updates the status of the message
     * @param messageId The ID of the message
     * @param messageTopic The topic/key of the message
     * @param status The new delivery status of the message
     */
    public void updateMessageStatus(final String messageId,
                                    final String messageTopic,
                                    MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus status){
        final String idTopicAndAccountWhereStatement
            = String.format("%s = ? and %s = ? and ifnull(%s,'') = ?",
                "MessageId",
                "MessageTopic",
                "MessageAccountId");
        ContentValues contentValues = new ContentValues();
        contentValues.put("MessageStatus", status.toString());
        final ContentResolver resolver = mContext.getContentResolver();
        resolver.update(MessageDispatcherService.MessageDispatcherDBContracts.TABLE_NAME_URI,
                contentValues,
                idTopicAndAccountWhereStatement,
                new String[]{messageId, messageTopic, StringUtils.emptyWhenNull(getAccountId())});
    }

    /**
     * Marks the message as successful such that it can be removed from the pending items queue
     */
    protected abstract void markMessageAsComplete(final String messageId, final String messageTopic);

    /**
     * Either sends the response or adds the response to a repository to get sent later.
     * This code is guaranteed to be executed before the message topic is removed from the queue
     * @throws ExecutionException Whenever the presenter is unable to execute the desired operation
     */
    public void sendRemoveResponse() throws ExecutionException {
        mLog.i("Sending Remove Todo Item Response. Id: %s", mResponse.getId());
        mAccountId = getAccountId();
        sendRemoveResponseImpl();
    }

    /**
     * Abstracts how to get the account ID for this todo item
     * @return The account ID for this todo item
     */
    protected abstract String getAccountId();

    /**
     * Override to execute any processing needed per supplier in the TodoService class
     * to generate and send the response
     */
    protected abstract void sendRemoveResponseImpl() throws ExecutionException;

}
