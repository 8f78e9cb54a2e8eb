/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 */
package com.amazon.identity.auth.device.authorization.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.AmazonServiceListener;

public class CredentialManagerServiceConnection implements ServiceConnection {
    private AmazonServiceListener mListener;

    public void setServiceListener(AmazonServiceListener listener) {
        mListener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        AmazonCredentialManagerServiceInterface service = AmazonCredentialManagerServiceInterface.Stub.asInterface(binder);
        if (service != null) {
            mListener.onBindSuccess(service);
        } else {
            mListener.onBindError(new AuthError("The credential manager service cannot be reached from " + name,
                    AuthError.ERROR_TYPE.ERROR_IO));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
