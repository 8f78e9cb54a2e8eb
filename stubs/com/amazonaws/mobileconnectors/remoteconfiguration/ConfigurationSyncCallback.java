/*
 * Stand-in for the remote configuration client (the maker's own SDK, outside code).
 * Hears how a sync ended.
 */
package com.amazonaws.mobileconnectors.remoteconfiguration;

public interface ConfigurationSyncCallback {
    void onConfigurationModified(Configuration configuration);

    void onConfigurationUnmodified(Configuration configuration);

    void onFailure(Exception exception);

    void onThrottle(long waitPeriodMs);
}
