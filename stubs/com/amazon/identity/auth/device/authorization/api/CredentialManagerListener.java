/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 */
package com.amazon.identity.auth.device.authorization.api;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public interface CredentialManagerListener {
    void onSuccess(Bundle result);

    void onError(AuthError error);
}
