/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 * A call to the credential manager in the background; its answer goes to the listener.
 */
package com.amazon.identity.auth.device.authorization.api;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public abstract class AbstractCredentialManagerAsyncTask<Params> extends AsyncTask<Params, Void, Bundle> {
    private final CredentialManagerListener mListener;

    public AbstractCredentialManagerAsyncTask(Context context, CredentialManagerListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        AuthError error = AuthError.extractError(result);
        if (error != null) {
            mListener.onError(error);
        } else {
            mListener.onSuccess(result);
        }
    }
}
