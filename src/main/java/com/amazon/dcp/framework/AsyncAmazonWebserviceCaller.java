package com.amazon.dcp.framework;

import com.amazon.dcp.framework.auth.DcpAccountManager;

/**
 * Holds what an asynchronous web service call is made with. The framework component sets it.
 */
public class AsyncAmazonWebserviceCaller {
    AuthenticationMethodAbstractFactory mAuthenticationMethodAbstractFactory;
    DcpAccountManager mDcpAccountManager;

    public AsyncAmazonWebserviceCaller() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }
}
