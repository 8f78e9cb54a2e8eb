package com.amazon.adm.server;

import java.io.Serializable;

/**
 * The outcome of sending a message to one registration id: a message id on success, else an
 * error code; a canonical registration id when the device is now known under another id.
 *
 * <p>Instances are immutable and are created with a {@link Builder}.
 */
public final class Result implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mMessageId;
    private final String mCanonicalRegistrationId;
    private final String mErrorCode;

    private Result(final Builder builder) {
        mMessageId = builder.mMessageId;
        mCanonicalRegistrationId = builder.mCanonicalRegistrationId;
        mErrorCode = builder.mErrorCode;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getCanonicalRegistrationId() {
        return mCanonicalRegistrationId;
    }

    public String getErrorCodeName() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return String.format("[messageId=%s, canonicalRegistrationId=%s, errorCode=%s]", mMessageId,
                mCanonicalRegistrationId, mErrorCode);
    }

    public static final class Builder {
        private String mMessageId;
        private String mCanonicalRegistrationId;
        private String mErrorCode;

        public Builder messageId(final String messageId) {
            mMessageId = messageId;
            return this;
        }

        public Builder canonicalRegistrationId(final String canonicalRegistrationId) {
            mCanonicalRegistrationId = canonicalRegistrationId;
            return this;
        }

        public Builder errorCode(final String errorCode) {
            mErrorCode = errorCode;
            return this;
        }

        public Result build() {
            return new Result(this);
        }
    }
}
