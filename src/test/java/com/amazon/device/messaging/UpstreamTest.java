package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amazon.dcp.messaging.MessagingHelper;
import com.amazon.dcp.messaging.OdotTransport;
import com.amazon.dcp.messaging.TransportDeliveryOption;

import java.nio.charset.StandardCharsets;
import java.util.List;

import localcloud.UpstreamEndpoints;

import org.junit.Test;

public class UpstreamTest extends ClientAppTestBase {

    private boolean queueAnswered() {
        for (Intent sent : shadowOf(mApplication).getBroadcastIntents()) {
            if ("com.amazon.dcp.messaging.action.QUEUE_MESSAGE_RESPONSE".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the upstream service for the queued message and, once the queue has answered, for a
     * flush (the flush alarm's intent, sent now instead of after its delay), until the cloud has
     * the topic.
     */
    private List<byte[]> runUpstreamUntilReceived(UpstreamEndpoints upstream, String topic) throws Exception {
        mServices.start(OdotService.class, nextStartedService(OdotService.class));
        runServicesUntil(this::queueAnswered);
        mServices.start(OdotService.class, new Intent("com.amazon.dcp.messaging.action.FLUSH_MESSAGES"));
        runServicesUntil(() -> !upstream.getReceived(topic).isEmpty());
        // The device reads the cloud's answer before the cloud stops.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return upstream.getReceived(topic);
    }

    @Test
    public void aMessageQueuedOnTheDeviceReachesTheCloud() throws Exception {
        UpstreamEndpoints upstream = new UpstreamEndpoints(mCloud);
        shadowOf(mApplication).clearStartedServices();
        shadowOf(mApplication).clearBroadcastIntents();
        MessagingHelper.queueMessage(mApplication, "amazon.test.upstream", "hello".getBytes(StandardCharsets.UTF_8),
                new TransportDeliveryOption(OdotTransport.WAN));

        List<byte[]> received = runUpstreamUntilReceived(upstream, "amazon.test.upstream");
        assertEquals(1, received.size());
        assertEquals("hello", new String(received.get(0), StandardCharsets.UTF_8));
    }
}
