package com.amazon.adm.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.amazon.device.messaging.ClientAppTestBase;

import java.util.Arrays;
import java.util.List;

import localcloud.GcmEndpoints;
import localcloud.MessageEndpoints;

import org.junit.Test;

public class MultiplexingSenderTest extends ClientAppTestBase {

    @Test
    public void aMultiplexedSendGivesEachIdItsResultInTheOrderGiven() throws Exception {
        String admId = registerClient();
        new MessageEndpoints(mCloud, mRegistrations);
        mCloud.pointHostsAt(mApplication, "api.amazon.com");
        GcmEndpoints gcm = new GcmEndpoints(mCloud);
        gcm.register("gcm-device-1");
        Sender sender = new MultiplexingSender(new ADMSender("client-id", "client-secret"),
                new GCMSender(gcm.newSender("gcm-api-key")));

        List<Result> results = sender.send(new Message.Builder().addData("greeting", "hello").build(),
                Arrays.asList("gcm-device-1", "amzn1.adm-registration.v3.unknown", admId, "gcm-unknown"), 1).getResults();
        assertEquals(4, results.size());
        assertNotNull(results.get(0).getMessageId());
        assertEquals("InvalidRegistration", results.get(1).getErrorCodeName());
        assertNotNull(results.get(2).getMessageId());
        assertEquals("InvalidRegistration", results.get(3).getErrorCodeName());
    }
}
