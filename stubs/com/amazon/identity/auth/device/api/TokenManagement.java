/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * A token is kept per account and key in Android's account manager; the first request for one
 * mints it. An account that is not signed in gets an error.
 */
package com.amazon.identity.auth.device.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class TokenManagement {
    public static final String KEY_VALUE = "value_key";
    public static final String KEY_ERROR_MESSAGE = "error_message_key";

    private final Context mContext;

    public TokenManagement(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public MAPFuture<Bundle> getToken(String directedId, String tokenKey, Bundle options, Callback callback) {
        Account account = directedId == null ? null : MAPAccountManager.findAccount(mContext, directedId);
        if (account == null) {
            Bundle error = new Bundle();
            error.putString(KEY_ERROR_MESSAGE, "No signed-in account " + directedId);
            if (callback != null) {
                callback.onError(error);
            }
            return new MAPResultFuture<Bundle>(null, new MAPCallbackErrorException(error));
        }
        AccountManager accountManager = AccountManager.get(mContext.getApplicationContext());
        String token;
        synchronized (TokenManagement.class) {
            token = accountManager.peekAuthToken(account, tokenKey);
            if (token == null) {
                token = UUID.randomUUID().toString();
                accountManager.setAuthToken(account, tokenKey, token);
            }
        }
        Bundle result = new Bundle();
        result.putString(KEY_VALUE, token);
        if (callback != null) {
            callback.onSuccess(result);
        }
        return new MAPResultFuture<Bundle>(result, null);
    }
}
