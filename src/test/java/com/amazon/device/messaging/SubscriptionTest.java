package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Collections;

import localcloud.SubscriptionEndpoints;

import org.junit.Test;

public class SubscriptionTest extends ClientAppTestBase {

    private Intent sendSubscription(String action, String topic) throws InterruptedException {
        shadowOf(mApplication).clearBroadcastIntents();
        Intent request = asApp(CLIENT, action).putExtra("topic", topic);
        mServices.start(PrivateADMSubscriptionService.class, request);
        return awaitBroadcastTo(CLIENT);
    }

    @Test
    public void appSubscribesAndUnsubscribesATopic() throws Exception {
        SubscriptionEndpoints subscriptions = new SubscriptionEndpoints(mCloud, mRegistrations);
        String id = registerClient();

        Intent subscribed = sendSubscription("com.amazon.device.messaging.intent.SUBSCRIBE", "weather");
        assertTrue(subscribed.getBooleanExtra("Subscribed", false));
        assertEquals("weather", subscribed.getStringExtra("topic"));
        assertEquals(Collections.singleton("weather"), subscriptions.getTopics(id));

        // A second subscription is refused with the error the service names.
        Intent again = sendSubscription("com.amazon.device.messaging.intent.SUBSCRIBE", "weather");
        assertEquals("AlreadySubscribed", again.getStringExtra("error"));

        Intent unsubscribed = sendSubscription("com.amazon.device.messaging.intent.UNSUBSCRIBE", "weather");
        assertTrue(unsubscribed.getBooleanExtra("Unsubscribed", false));
        assertTrue(subscriptions.getTopics(id).isEmpty());
    }
}
