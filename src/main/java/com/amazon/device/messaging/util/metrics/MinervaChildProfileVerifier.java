package com.amazon.device.messaging.util.metrics;

import com.amazon.minerva.client.common.compliance.ChildProfileVerifier;

/**
 * Checks whether the device is marked as a child device. If it is the case, then the data will not
 * be collected.
 */
public class MinervaChildProfileVerifier implements ChildProfileVerifier {
    /**
     * Always reports a non-child profile, so this verifier never blocks collection.
     */
    @Override
    public boolean isChildProfile() throws Exception {
        return false;
    }
}
