package com.amazon.dcp.messaging;

import android.content.Intent;

/**
 * What a handler answers about a message it was given: a status and, when the cloud should try
 * again, after how many seconds.
 */
public class Response {
    static final String EXTRA_MESSAGE_ID = "com.amazon.dcp.messaging.MESSAGE_ID";
    static final String EXTRA_STATUS = "com.amazon.dcp.messaging.RESPONSE_STATUS";
    static final String EXTRA_RETRY = "com.amazon.dcp.messaging.RESPONSE_RETRY";
    static final String EXTRA_RETRY_AFTER = "com.amazon.dcp.messaging.RESPONSE_RETRY_AFTER";
    static final String EXTRA_DESCRIPTION = "com.amazon.dcp.messaging.RESPONSE_DESCRIPTION";

    private final String mId;
    private final int mStatusCode;
    private final boolean mRetry;
    private final int mRetryAfter;
    private final String mDescription;

    public Response(String id, int statusCode, String description) {
        this(id, statusCode, false, 0, description);
    }

    public Response(String id, int statusCode, int retryAfter, String description) {
        this(id, statusCode, true, retryAfter, description);
    }

    private Response(String id, int statusCode, boolean retry, int retryAfter, String description) {
        mId = id;
        mStatusCode = statusCode;
        mRetry = retry;
        mRetryAfter = retryAfter;
        mDescription = description;
    }

    /**
     * Reads a response from the intent that {@link MessagingHelper#respondTo} sent.
     */
    public static Response deseralize(Intent intent) {
        return new Response(intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getIntExtra(EXTRA_STATUS, 0),
                intent.getBooleanExtra(EXTRA_RETRY, false), intent.getIntExtra(EXTRA_RETRY_AFTER, 0),
                intent.getStringExtra(EXTRA_DESCRIPTION));
    }

    void serialize(Intent intent) {
        intent.putExtra(EXTRA_MESSAGE_ID, mId);
        intent.putExtra(EXTRA_STATUS, mStatusCode);
        intent.putExtra(EXTRA_RETRY, mRetry);
        intent.putExtra(EXTRA_RETRY_AFTER, mRetryAfter);
        intent.putExtra(EXTRA_DESCRIPTION, mDescription);
    }

    public String getId() {
        return mId;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean getRetry() {
        return mRetry;
    }

    public int getRetryAfter() {
        return mRetryAfter;
    }

    public String getDescription() {
        return mDescription;
    }
}
