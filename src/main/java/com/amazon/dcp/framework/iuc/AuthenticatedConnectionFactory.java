package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.dcp.framework.auth.DcpAuthMethod;

/**
 * Opens connections authenticated for an account, through the device's account manager.
 */
public final class AuthenticatedConnectionFactory {
    private AuthenticatedConnectionFactory() {
    }

    /**
     * Makes the factory of connections authenticated as a method says. The framework component sets
     * the account manager.
     */
    public static final class Factory {
        DcpAccountManager mDcpAccountManager;

        public Factory() {
            DaggerComponent.getFrameworkComponent().inject(this);
        }

        public ExternalConnectionFactory create(DcpAuthMethod authMethod) {
            return mDcpAccountManager.createConnectionFactory(authMethod);
        }
    }
}
