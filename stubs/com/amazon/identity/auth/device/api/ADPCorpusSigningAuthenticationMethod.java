/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * It "signs" a corpus with the account's token: the signature is the SHA-256 digest of the token
 * and the corpus, hex encoded. An account that is not signed in gets the credentials error (2).
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ADPCorpusSigningAuthenticationMethod extends AuthenticationMethod {
    public static final String KEY_TOKEN = "adp_token";
    public static final String KEY_SIGNATURE = "adp_signature";
    public static final String KEY_ERROR_CODE = "error_code_key";
    public static final int ERROR_CREDENTIALS = 2;

    ADPCorpusSigningAuthenticationMethod(Context context, String directedId) {
        super(context, directedId);
    }

    public MAPFuture<Bundle> signCorpus(byte[] corpus, Bundle options, Callback callback) {
        Bundle result = new Bundle();
        try {
            String token = getToken();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(token.getBytes("UTF-8"));
            StringBuilder signature = new StringBuilder();
            for (byte b : digest.digest(corpus)) {
                signature.append(String.format("%02x", b));
            }
            result.putString(KEY_TOKEN, token);
            result.putString(KEY_SIGNATURE, signature.toString());
        } catch (IOException e) {
            result.putInt(KEY_ERROR_CODE, ERROR_CREDENTIALS);
            result.putString(TokenManagement.KEY_ERROR_MESSAGE, e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
        return new MAPResultFuture<Bundle>(result, null);
    }
}
