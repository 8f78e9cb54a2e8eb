/*
 * Supplies Minerva with an access token for the signed-in account. It looks up the account,
 * requests a token keyed to this app's package name, and waits for the result.
 */
package com.amazon.device.messaging.util.metrics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenKeys;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazon.minerva.client.common.transport.OAuthProvider;

import java.util.concurrent.Future;

public class MinervaOAuthProvider implements OAuthProvider {

    private Context mContext;

    public MinervaOAuthProvider(final Context context) {
        mContext = context;
    }
    @Override
    public String getAccessToken() throws Exception {
        final MAPAccountManager mapAccountManager = new MAPAccountManager(mContext);

        final String accountId = mapAccountManager.getAccount();

        // With no account there is nothing to request a token for, so this throws and the caller
        // receives no token.
        if (TextUtils.isEmpty(accountId)) {
            throw new Exception("Cannot get access token");
        }

        final TokenManagement tokenManagement = new TokenManagement(mContext);

        final String key = TokenKeys.getAccessTokenKeyForPackage(mContext.getPackageName());

        final Future<Bundle> future = tokenManagement.getToken(accountId, key, null, null);

        // Blocks the calling thread until the token request completes; a failed request surfaces
        // as an exception from get.
        final Bundle tokenBundle = future.get();

        return tokenBundle.getString("value_key");
    }
}
