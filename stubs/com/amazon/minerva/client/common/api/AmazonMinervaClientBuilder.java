/*
 * Stand-in for the device's metrics client (outside code, not served by any registry). Events
 * are written to the log instead of being uploaded.
 */
package com.amazon.minerva.client.common.api;

import android.content.Context;
import android.util.Log;

import com.amazon.minerva.client.common.compliance.ChildProfileVerifier;
import com.amazon.minerva.client.common.compliance.UserControlVerifier;
import com.amazon.minerva.client.common.transport.OAuthProvider;

public final class AmazonMinervaClientBuilder {
    private UserControlVerifier mUserControlVerifier;

    private AmazonMinervaClientBuilder() {
    }

    public static AmazonMinervaClientBuilder standard(Context context) {
        return new AmazonMinervaClientBuilder();
    }

    public AmazonMinervaClientBuilder withRegion(String region) {
        return this;
    }

    public AmazonMinervaClientBuilder withDeviceType(String deviceType) {
        return this;
    }

    public AmazonMinervaClientBuilder withOAuthProvider(OAuthProvider provider) {
        return this;
    }

    public AmazonMinervaClientBuilder withChildProfileVerifier(ChildProfileVerifier verifier) {
        return this;
    }

    public AmazonMinervaClientBuilder withUserControlVerifier(UserControlVerifier verifier) {
        mUserControlVerifier = verifier;
        return this;
    }

    public AmazonMinerva build() {
        final UserControlVerifier verifier = mUserControlVerifier;
        return new AmazonMinerva() {
            public void record(MetricEvent event) {
                try {
                    if (verifier == null || verifier.isUsageCollectionEnabled()) {
                        Log.i("Minerva", "Metric event " + event);
                    }
                } catch (Exception e) {
                    Log.w("Minerva", "Usage collection check failed", e);
                }
            }

            public void shutdown() {
            }
        };
    }
}
