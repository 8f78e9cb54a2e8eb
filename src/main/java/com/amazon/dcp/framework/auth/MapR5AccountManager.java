package com.amazon.dcp.framework.auth;

import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.framework.iuc.ExternalConnectionFactory;
import com.amazon.dcp.framework.iuc.MapR5ConnectionFactory;
import com.amazon.identity.auth.device.api.AuthenticationType;
import com.amazon.identity.auth.device.api.MAPAccountManager;

/**
 * The device's accounts as the sign-in service's R5 API knows them. The framework component sets
 * its collaborators.
 */
public class MapR5AccountManager implements DcpAccountManager {
    MapHelpers mMapHelpers;
    MAPAccountManager mMAPAccountManager;
    MapR5ConnectionFactory.Factory mMapConnectionFactoryFactory;

    public MapR5AccountManager() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    @Override
    public String getAccount() {
        return mMAPAccountManager.getAccount();
    }

    @Override
    public ExternalConnectionFactory createConnectionFactory(DcpAuthMethod authMethod) {
        return mMapConnectionFactoryFactory.create(authMethod.getAccountId(), this,
                AuthenticationType.valueOf(authMethod.getDcpAuthType().name()));
    }
}
