/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * How a request is authenticated for an account: it carries the account's token in the header
 * {@value #HEADER_TOKEN}; without an account, the device's own token, made once and kept. It signs
 * nothing real.
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.UUID;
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
        if (mDirectedId == null) {
            SharedPreferences device =
                    mContext.getSharedPreferences("com.amazon.identity.auth.device.api.device", Context.MODE_PRIVATE);
            String token = device.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                device.edit().putString("token", token).commit();
            }
            return token;
        }
        try {
            return new TokenManagement(mContext).getToken(mDirectedId, "adp_token", new Bundle(), null).get()
                    .getString(TokenManagement.KEY_VALUE);
        } catch (MAPCallbackErrorException | InterruptedException | ExecutionException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    void authenticate(HttpURLConnection connection) throws IOException {
        connection.setRequestProperty(HEADER_TOKEN, getToken());
    }
}
