package com.amazon.dcp.framework.auth;

import com.amazon.dcp.framework.iuc.ExternalConnectionFactory;

/**
 * The device's accounts, and the connections that are authenticated for them.
 */
public interface DcpAccountManager {
    /**
     * @return the account of the device, or null when no one is signed in.
     */
    String getAccount();

    /**
     * @return a factory of connections authenticated as the method says.
     */
    ExternalConnectionFactory createConnectionFactory(DcpAuthMethod authMethod);
}
