package com.amazon.dcp.framework;

import android.content.Context;

import com.amazon.identity.auth.device.api.AuthenticationMethodFactory;

/**
 * Makes the sign-in service's factories of authentication methods, one per account. The framework
 * component sets the context.
 */
public class AuthenticationMethodAbstractFactory {
    Context mContext;

    public AuthenticationMethodAbstractFactory() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    public AuthenticationMethodFactory newAuthenticationMethodFactory(String accountId) {
        return new AuthenticationMethodFactory(mContext, accountId);
    }
}
