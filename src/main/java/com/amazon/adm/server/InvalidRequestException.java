/*
 * IOException carrying the HTTP status code and optional description of a rejected request, both
 * folded into the message text.
 */
package com.amazon.adm.server;

import java.io.IOException;

// Exception carrying the HTTP status code and optional description of a
// request rejected by ADM services.
public final class InvalidRequestException extends IOException {
    private final int mStatus;
    private final String mDescription;

    public InvalidRequestException(int status) {
        this(status, null);
    }

    public InvalidRequestException(int status, String description) {
        super(getMessage(status, description));
        mStatus = status;
        mDescription = description;
    }

    public InvalidRequestException(
        int status, String description, Throwable throwable) {
        super(getMessage(status, description), throwable);
        mStatus = status;
        mDescription = description;
    }

    /**
     * Example: status 401 with description Unauthorized gives "HTTP Status Code:
     * 401(Unauthorized)"; a null description gives just "HTTP Status Code: 401".
     */
    private static String getMessage(int status, String description) {
        StringBuilder base =
            new StringBuilder("HTTP Status Code: ").append(
            status);
        if (description != null) {
            base.append('(');
            base.append(description);
            base.append(')');
        }
        return base.toString();
    }

    /**
     * ADMSender reads this and retries once with a renewed token when it is 401.
     */
    public int getHttpStatusCode() {
        return mStatus;
    }

    @SuppressWarnings("unused")
    public String getDescription() {
        return mDescription;
    }
}
