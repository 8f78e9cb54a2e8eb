/*
 * Creates one Minerva client per context and uses it to build and send metric events.
 * createMetricEvent returns a MetricEventWrapper tied to this reporter. The wrapper collects
 * values, and its record call comes back here to recordMinervaEvent. shutdown releases the client.
 */
package com.amazon.device.messaging.util.metrics;

import android.content.Context;
import android.os.Build;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.minerva.client.common.api.AmazonMinerva;
import com.amazon.minerva.client.common.api.AmazonMinervaClientBuilder;
import com.amazon.minerva.client.common.api.MetricEvent;
import com.amazon.minerva.client.common.api.Predefined;

/**
 * <p>Implementation of the reporter and baker for Minerva events
 * </p>
 */
@ContextSingleton
public class MinervaMetricsReporter {

    private DCPLog mLog;
    private AmazonMinerva minervaClient;

    /**
     * Fails fast with NullPointerException on a null context or log, since both are needed to
     * build the client and to log later.
     */
    public MinervaMetricsReporter(final Context context, final DCPLog log) {

        if (context == null) {
            throw new NullPointerException("Context may not be null. ");
        }

        if (log == null) {
            throw new NullPointerException("Logger may not be null. ");
        }

        mLog = log;

        mLog.d("Creating a minerva client");

        // The client is fixed to one region and to the device's Build.DEVICE value. It is given an
        // OAuth provider for tokens and the two verifiers that decide whether collection is
        // allowed.
        minervaClient = AmazonMinervaClientBuilder.standard(context)
                .withRegion("us-east-1")
                .withDeviceType(Build.DEVICE)
                .withOAuthProvider(new MinervaOAuthProvider(context))
                .withChildProfileVerifier(new MinervaChildProfileVerifier())
                .withUserControlVerifier(new MinervaUserControlVerifier())
                .build();
    }

    public MetricEventWrapper createMetricEvent(final String schemaId, final String schemaFriendlyName) {
        mLog.d("Creating a metric event for schema %s for group %s.", schemaId,
                "sejbuw67");

        MetricEvent event;
        // The MetricEvent constructor rejects a bad group or schema ID with
        // IllegalArgumentException. In that case this method returns null, so callers must check
        // the result before calling add.
        try {
            event = new MetricEvent("sejbuw67", schemaId);
        } catch (IllegalArgumentException e) {
            mLog.e("Invalid metric group ID or schema ID, no minerva event created");

            return null;
        }
        // Asks Minerva to attach these device and locale attributes to every event this method
        // creates.
        event.addPredefined(Predefined.OTA_GROUP_NAME);
        event.addPredefined(Predefined.MARKETPLACE_ID);
        event.addPredefined(Predefined.TIME_ZONE);
        event.addPredefined(Predefined.BUILD_TYPE);
        event.addPredefined(Predefined.DEVICE_LANGUAGE);
        event.addPredefined(Predefined.PLATFORM);
        event.addPredefined(Predefined.COUNTRY_OF_RESIDENCE);
        event.addPredefined(Predefined.MODEL);
        event.addPredefined(Predefined.SOFTWARE_VERSION);
        event.addPredefined(Predefined.DEVICE_TYPE);

        return new MetricEventWrapper(schemaId, schemaFriendlyName, event, this, mLog);
    }

    public void recordMinervaEvent(final MetricEvent minervaEvent) {
        // A NullPointerException thrown by record is logged and swallowed so that it does not
        // reach the caller; any other exception propagates.
        try {
            minervaClient.record(minervaEvent);
        } catch (NullPointerException e) {
            mLog.e("Event not created, not recording minerva metric");

        }
    }

    public void shutdown() {
        // The guard lets shutdown run without failing even if the client field is null.
        if (minervaClient != null) {
            minervaClient.shutdown();
            mLog.d("Shut down the minerva client");
        }
    }
}
