package com.amazon.dcp.kcpsdk.common;

/**
 * A software version as the device reports it to the cloud.
 */
public class SoftwareVersion {
    private final String mVersion;

    public SoftwareVersion(String version) {
        mVersion = version;
    }

    public String getString() {
        return mVersion;
    }
}
