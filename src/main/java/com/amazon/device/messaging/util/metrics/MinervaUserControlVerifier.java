package com.amazon.device.messaging.util.metrics;

import com.amazon.minerva.client.common.compliance.UserControlVerifier;

/**
 * This class will return true if we are allowed to collect the metrics. Returning false means that
 * we are not allowed to collect the metrics.
 */
public class MinervaUserControlVerifier implements UserControlVerifier {
    /**
     * Always returns true, so this verifier never disables usage collection.
     */
    @Override
    public boolean isUsageCollectionEnabled() throws Exception {
        return true;
    }
}
