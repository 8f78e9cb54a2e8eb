package com.amazon.dcp.messaging;

import android.content.Intent;

/**
 * A message that the messaging service hands to the component that handles its topic.
 */
public class Message {
    static final String EXTRA_MESSAGE_ID = "com.amazon.dcp.messaging.MESSAGE_ID";
    static final String EXTRA_MESSAGE_PAYLOAD = "com.amazon.dcp.messaging.MESSAGE_PAYLOAD";
    static final String EXTRA_ACCOUNT_ID = "com.amazon.dcp.messaging.ACCOUNT_ID";

    private final String mId;
    private final String mTopic;
    private final byte[] mPayload;
    private final String mAccountId;

    public Message(String id, String topic, byte[] payload, String accountId) {
        mId = id;
        mTopic = topic;
        mPayload = payload;
        mAccountId = accountId;
    }

    /**
     * Reads a message from the intent that delivered it: the topic from the action, the rest from
     * the extras.
     */
    public static Message constructMessageFromIntent(Intent intent) {
        return new Message(intent.getStringExtra(EXTRA_MESSAGE_ID),
                MessagingContract.getTopicFromMessagingHandlerIntentAction(intent.getAction()),
                intent.getByteArrayExtra(EXTRA_MESSAGE_PAYLOAD), intent.getStringExtra(EXTRA_ACCOUNT_ID));
    }

    public String getId() {
        return mId;
    }

    public String getTopic() {
        return mTopic;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public String getAccountId() {
        return mAccountId;
    }
}
