/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 * An error of the sign-in service, as an exception and as the bundle a call answers with.
 */
package com.amazon.identity.auth.device;

import android.os.Bundle;

public class AuthError extends Exception {
    private static final long serialVersionUID = 1L;

    private static final String KEY_ERROR_MESSAGE = "com.amazon.identity.auth.device.error.message";
    private static final String KEY_ERROR_TYPE = "com.amazon.identity.auth.device.error.type";

    public enum ERROR_TYPE {
        ERROR_BAD_API_PARAM,
        ERROR_INVALID_API,
        ERROR_IO,
        ERROR_THREAD
    }

    private final ERROR_TYPE mType;

    public AuthError(String message, ERROR_TYPE type) {
        super(message);
        mType = type;
    }

    public static Bundle getErrorBundle(AuthError error) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ERROR_MESSAGE, error.getMessage());
        bundle.putString(KEY_ERROR_TYPE, error.mType.name());
        return bundle;
    }

    /**
     * @return the error a bundle carries, or null when it carries none.
     */
    public static AuthError extractError(Bundle bundle) {
        String type = bundle == null ? null : bundle.getString(KEY_ERROR_TYPE);
        return type == null ? null : new AuthError(bundle.getString(KEY_ERROR_MESSAGE), ERROR_TYPE.valueOf(type));
    }

    @Override
    public String toString() {
        return mType + ": " + getMessage();
    }
}
