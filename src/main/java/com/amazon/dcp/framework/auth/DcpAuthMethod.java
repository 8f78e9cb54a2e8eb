package com.amazon.dcp.framework.auth;

/**
 * The account a request is made for and how it is authenticated.
 */
public class DcpAuthMethod {
    private final String mAccountId;
    private final DcpAuthType mDcpAuthType;

    public DcpAuthMethod(String accountId, DcpAuthType dcpAuthType) {
        mAccountId = accountId;
        mDcpAuthType = dcpAuthType;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public DcpAuthType getDcpAuthType() {
        return mDcpAuthType;
    }
}
