/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 */
package com.amazon.identity.auth.device.authorization;

import android.os.IInterface;

import com.amazon.identity.auth.device.AuthError;

public interface AmazonServiceListener {
    void onBindSuccess(IInterface service);

    void onBindError(AuthError error);
}
