package com.amazon.device.messaging;

import java.io.IOException;

/**
 * A topic subscription could not be made or removed. The error code is what the app is told.
 */
public class ADMSubscriptionException extends IOException {
    private static final long serialVersionUID = 1L;

    /**
     * Why a subscription failed; its value is the error an app receives.
     */
    public enum ErrorCode {
        InternalError,
        AlreadySubscribed,
        NotSubscribed,
        MaximumSubscriptionExceeded,
        TooManyRequests,
        InvalidRegistrationId,
        InvalidTopic,
        InvalidSender,
        ServiceNotAvailable,
        NotRegisteredWithTBM;

        public String getValue() {
            return name();
        }
    }

    private final ErrorCode mErrorCode;

    public ADMSubscriptionException(ErrorCode errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public ADMSubscriptionException(ErrorCode errorCode, String description, Throwable cause) {
        super(description, cause);
        mErrorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
