/*
 * Stand-in for the device's metrics client (outside code, not served by any registry). Events
 * are written to the log instead of being uploaded.
 */
package com.amazon.minerva.client.common.compliance;

public interface UserControlVerifier {
    boolean isUsageCollectionEnabled() throws Exception;
}
