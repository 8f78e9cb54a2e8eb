package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.AuthenticationMethodAbstractFactory;
import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.identity.auth.device.api.AuthenticatedURLConnection;
import com.amazon.identity.auth.device.api.AuthenticationType;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens connections that the sign-in service's R5 API authenticates for an account.
 */
public class MapR5ConnectionFactory implements ExternalConnectionFactory {
    AuthenticationMethodAbstractFactory mAuthenticationMethodAbstractFactory;

    private final String mAccountId;
    private final DcpAccountManager mDcpAccountManager;
    private final AuthenticationType mAuthenticationType;

    public MapR5ConnectionFactory(String accountId, DcpAccountManager dcpAccountManager,
            AuthenticationType authenticationType) {
        mAccountId = accountId;
        mDcpAccountManager = dcpAccountManager;
        mAuthenticationType = authenticationType;
    }

    @Override
    public URLConnection openConnection(URL url) throws IOException {
        String accountId = mAccountId != null ? mAccountId : mDcpAccountManager.getAccount();
        return AuthenticatedURLConnection.openConnection(url, mAuthenticationMethodAbstractFactory
                .newAuthenticationMethodFactory(accountId).newAuthenticationMethod(mAuthenticationType));
    }

    /**
     * Makes the factories; the framework component sets the abstract factory of each.
     */
    public static class Factory {
        public MapR5ConnectionFactory create(String accountId, DcpAccountManager dcpAccountManager,
                AuthenticationType authenticationType) {
            MapR5ConnectionFactory factory =
                    new MapR5ConnectionFactory(accountId, dcpAccountManager, authenticationType);
            DaggerComponent.getFrameworkComponent().inject(factory);
            return factory;
        }
    }
}
