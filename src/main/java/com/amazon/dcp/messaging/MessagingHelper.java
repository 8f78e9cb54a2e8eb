package com.amazon.dcp.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.UUID;

/**
 * What a component calls to send a message upstream through the messaging service, or to answer a
 * message it was given.
 */
public final class MessagingHelper {
    static final String SERVICE_PACKAGE = "com.amazon.device.messaging";
    static final String ACTION_QUEUE_MESSAGE = "com.amazon.dcp.messaging.action.QUEUE_MESSAGE";
    static final String EXTRA_TRANSPORT = "com.amazon.dcp.messaging.extras.TRANSPORT";

    private static final ComponentName UPSTREAM_SERVICE =
            new ComponentName(SERVICE_PACKAGE, "com.amazon.device.messaging.OdotService");
    private static final ComponentName RESPONSE_RECEIVER = new ComponentName(SERVICE_PACKAGE,
            "com.amazon.device.messaging.TodoV1ResponseHandlerService$TodoV1HandledReceiver");

    private MessagingHelper() {
    }

    /**
     * Queues a message for the cloud; the service answers with the broadcast
     * com.amazon.dcp.messaging.action.QUEUE_MESSAGE_RESPONSE.
     */
    public static void queueMessage(Context context, String topic, byte[] payload, DeliveryOption... options)
            throws OdotQueueMessageException {
        queueMessageAsUser(context, null, topic, payload, options);
    }

    /**
     * Queues a message for the cloud on behalf of an account.
     */
    public static void queueMessageAsUser(Context context, String accountId, String topic, byte[] payload,
            DeliveryOption... options) throws OdotQueueMessageException {
        Intent request = new Intent(ACTION_QUEUE_MESSAGE).setComponent(UPSTREAM_SERVICE);
        request.putExtra("com.amazon.dcp.messaging.extras.TOPIC", topic);
        request.putExtra("com.amazon.dcp.messaging.extras.PAYLOAD", payload);
        request.putExtra("com.amazon.dcp.messaging.extras.PACKAGE_NAME", context.getPackageName());
        request.putExtra("com.amazon.dcp.messaging.extras.MSG_CALLBACK_ID", UUID.randomUUID().toString());
        request.putExtra("com.amazon.dcp.messaging.ANDROID_USER_HANDLE", Process.myUserHandle());
        if (accountId != null) {
            request.putExtra(Message.EXTRA_ACCOUNT_ID, accountId);
        }
        for (DeliveryOption option : options) {
            option.applyTo(request);
        }
        if (context.startService(request) == null) {
            throw new OdotInternalErrorException("The messaging service is not on this device");
        }
    }

    /**
     * Tells the messaging service how the message of the response was handled.
     */
    public static void respondTo(Context context, Response response) {
        Intent intent = new Intent().setComponent(RESPONSE_RECEIVER);
        response.serialize(intent);
        context.sendBroadcast(intent);
    }
}
