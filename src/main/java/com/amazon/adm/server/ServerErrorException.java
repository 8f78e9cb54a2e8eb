/*
 * An IOException that carries an HTTP status code and a Retry-After delay in seconds. The
 * one-argument constructor sets the delay to 0, and getMessage formats both values, for example
 * status 503 with delay 0.
 */
package com.amazon.adm.server;

import java.io.IOException;

class ServerErrorException extends IOException {
    private final int mStatus;
    private final int mRetryAfterSecs;

    public ServerErrorException(final int status) {
        this(status, 0);
    }

    public ServerErrorException(final int status, final int retryAfterSecs) {
        mStatus = status;
        mRetryAfterSecs = retryAfterSecs;
    }

    @Override
    public String getMessage() {
        return String.format("HTTP Status Code: %d (Retry-After: %s)", mStatus, mRetryAfterSecs);
    }

    public int getHttpStatusCode() {
        return mStatus;
    }

    public int getRetryAfterSecs() {
        return mRetryAfterSecs;
    }
}
