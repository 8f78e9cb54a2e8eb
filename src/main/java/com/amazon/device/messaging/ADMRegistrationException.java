package com.amazon.device.messaging;

import java.io.IOException;

/**
 * A registration could not be made or removed. The error code is what the app is told.
 */
public class ADMRegistrationException extends IOException {
    private static final long serialVersionUID = 1L;

    /**
     * Why a registration failed; its value is the error an app receives.
     */
    public enum ErrorCode {
        InvalidManifest,
        InvalidSender,
        InvalidParameters,
        AuthenticationFailed,
        ServiceNotAvailable;

        public String getValue() {
            return name();
        }
    }

    private final ErrorCode mErrorCode;

    public ADMRegistrationException(ErrorCode errorCode, Throwable cause) {
        this(errorCode, cause.getMessage(), cause);
    }

    public ADMRegistrationException(ErrorCode errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public ADMRegistrationException(ErrorCode errorCode, String description, Throwable cause) {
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
