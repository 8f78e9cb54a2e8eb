package com.amazon.device.messaging;

/**
 * Abstraction over the temporary allowlist and the app standby bucket lookup.
 */
public interface PowerSupportWrapper
{
    /**
     * Check to see if a package is temporarily in allowlist.
     * @param packageName the name of the package to check for
     * @return whether or not the package is temporarily in allowlist
     */
    boolean isTempAllowlisted(String packageName);

    /**
     * Allowlist a package temporarily for a given duration.
     * @param packageName The package name to allowlist
     * @param duration Duration of allowlisting
     */
    void allowlistAppTemporarily(String packageName, long duration);

    /**
     * Gets the current standby bucket of the given app.
     * @param packageName app package name
     * @return the app standby bucket code
     */
    int getAppStandbyBucket(String packageName);

    /**
     * PriorityMessagingHelper checks this first. When it returns false, none of the other methods
     * are called for that message.
     */
    boolean isAvailable();
}
