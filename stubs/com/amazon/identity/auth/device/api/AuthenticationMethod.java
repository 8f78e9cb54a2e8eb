/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * How a request is authenticated for an account: it carries the account's token in the header
 * {@value #HEADER_TOKEN}. It signs nothing real.
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutionException;

public class AuthenticationMethod {
    public static final String HEADER_TOKEN = "x-adp-token";

    final Context mContext;
    final String mDirectedId;

    AuthenticationMethod(Context context, String directedId) {
        mContext = context;
        mDirectedId = directedId;
    }

    String getToken() throws IOException {
        try {
            return new TokenManagement(mContext).getToken(mDirectedId, "adp_token", new Bundle(), null).get()
                    .getString(TokenManagement.KEY_VALUE);
        } catch (MAPCallbackErrorException | InterruptedException | ExecutionException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** An anonymous call (no account) goes out without a token. */
    void authenticate(HttpURLConnection connection) throws IOException {
        if (mDirectedId != null) {
            connection.setRequestProperty(HEADER_TOKEN, getToken());
        }
    }
}
