package com.amazon.adm.server;

import com.amazon.device.messaging.ClientAppTestBase;

import java.util.Arrays;

import localcloud.GcmEndpoints;
import localcloud.MessageEndpoints;

import org.junit.Test;

/**
 * The sender library's example, run by its README command (the normal test run skips it): two apps
 * on the device register, then a server sends to one registration id and to several with
 * ADMSender, and to a mix of ADM and GCM ids with MultiplexingSender, against the local cloud and
 * its stand-in of GCM's send endpoint. It prints each result.
 */
public class SenderExample extends ClientAppTestBase {

    @Test
    public void run() throws Exception {
        String first = registerClient();
        installClient("com.example.second", true);
        mCredentials.setAppId("com.example.second", "amzn1.application.second");
        String second = sendAsApp("com.example.second", "com.amazon.device.messaging.intent.REGISTER")
                .getStringExtra("registration_id");
        new MessageEndpoints(mCloud, mRegistrations);
        mCloud.pointHostsAt(mApplication, "api.amazon.com");
        GcmEndpoints gcm = new GcmEndpoints(mCloud);
        gcm.register("gcm-device-1");

        Message message = new Message.Builder().addData("greeting", "hello").build();
        ADMSender adm = new ADMSender("client-id", "client-secret");
        System.out.println("[example] ADMSender to " + first + ": " + adm.send(message, first, 1));
        System.out.println("[example] ADMSender to " + first + ", " + second + ": "
                + adm.send(message, Arrays.asList(first, second), 1));

        Sender mixed = new MultiplexingSender(adm, new GCMSender(gcm.newSender("gcm-api-key")));
        MulticastResult results = mixed.send(message, Arrays.asList(first, "gcm-device-1", "gcm-unknown", second), 1);
        String[] ids = {first, "gcm-device-1", "gcm-unknown", second};
        for (int i = 0; i < ids.length; i++) {
            System.out.println("[example] MultiplexingSender to " + ids[i] + ": " + results.getResults().get(i));
        }
    }
}
