package com.amazon.dcp.messaging;

import android.content.Intent;

import java.nio.charset.StandardCharsets;

/**
 * A V1 todo item as its handler receives it; its payload is text.
 */
public class TodoV1Message {
    private final Message mMessage;

    private TodoV1Message(Message message) {
        mMessage = message;
    }

    /**
     * @return the item the intent delivers, or null when the intent carries none.
     */
    public static TodoV1Message constructMessageFromIntent(Intent intent) {
        Message message = Message.constructMessageFromIntent(intent);
        if (message.getId() == null || message.getPayload() == null) {
            return null;
        }
        return new TodoV1Message(message);
    }

    public String getId() {
        return mMessage.getId();
    }

    public String getAccountId() {
        return mMessage.getAccountId();
    }

    public String getTextValue() {
        return new String(mMessage.getPayload(), StandardCharsets.UTF_8);
    }
}
