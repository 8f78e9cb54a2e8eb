package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.adm.server.ADMSender;
import com.amazon.adm.server.Message;
import com.amazon.adm.server.MulticastResult;
import com.amazon.adm.server.Result;
import com.amazon.dcp.kcpsdk.todo.PullReason;

import java.util.Arrays;

import localcloud.MessageEndpoints;

import org.junit.Before;
import org.junit.Test;

public class MessageDeliveryTest extends ClientAppTestBase {

    @Before
    public void serveMessages() throws Exception {
        new MessageEndpoints(mCloud, mRegistrations);
        mCloud.pointHostsAt(mApplication, "api.amazon.com");
    }

    /** Runs a todo fetch of the account's messages, and every service it starts, until the app is told. */
    private Intent fetchMessagesUntilAppIsTold() throws Exception {
        shadowOf(mApplication).clearStartedServices();
        shadowOf(mApplication).clearBroadcastIntents();
        Intent fetch = new Intent(TodoService.FETCH_TODO_V2_INTENT_ACTION)
                .putExtra("com.amazon.dcp.messaging.ACCOUNT_ID", "customer")
                .putExtra("com.amazon.dcp.messaging.PULL_REASON", PullReason.PullReasonPoll);
        mServices.start(TodoService.class, fetch);
        runServicesUntil(() -> lastBroadcastTo(CLIENT) != null, MessageDispatcherService.class);
        return lastBroadcastTo(CLIENT);
    }

    @Test
    public void aServerSendsWithTheSenderLibraryAndTheAppReceives() throws Exception {
        String id = registerClient();
        // A client of version 2, which is handed its message's collapse key.
        Bundle version = new Bundle();
        version.putInt("amazon.device.messaging.client.version", 2);
        shadowOf(mApplication.getPackageManager()).getInternalMutablePackageInfo(CLIENT).applicationInfo.metaData = version;

        Result sent = new ADMSender("client-id", "client-secret")
                .send(new Message.Builder().addData("greeting", "hello").collapseKey("greetings").build(), id, 1);
        assertNotNull(sent.getMessageId());
        assertNull(sent.getErrorCodeName());
        assertEquals("InvalidRegistration", new ADMSender("client-id", "client-secret")
                .send(new Message.Builder().addData("greeting", "lost").build(), "amzn1.adm-registration.v3.unknown", 1)
                .getErrorCodeName());

        Intent received = fetchMessagesUntilAppIsTold();
        assertNotNull(received);
        assertEquals("hello", received.getStringExtra("greeting"));
        assertEquals("greetings", received.getStringExtra("collapse_key"));
    }

    @Test
    public void aMulticastAnswersEachIdInTheOrderGiven() throws Exception {
        String id = registerClient();

        MulticastResult result = new ADMSender("client-id", "client-secret").send(
                new Message.Builder().addData("greeting", "hello").build(),
                Arrays.asList("amzn1.adm-registration.v3.unknown", id), 1);
        assertEquals(1, result.getSuccess());
        assertEquals(1, result.getFailure());
        assertEquals("InvalidRegistration", result.getResults().get(0).getErrorCodeName());
        assertNotNull(result.getResults().get(1).getMessageId());
    }

    @Test
    public void theInAppSendProviderSendsToTheAppAndRefusesACallWithoutRetries() throws Exception {
        String id = registerClient();
        Uri provider = Uri.parse("content://com.amazon.device.messaging.test.ADMEnqueuerProvider");
        Bundle extras = new Bundle();
        extras.putString("clientId", "client-id");
        extras.putString("secret", "client-secret");
        extras.putSerializable("message", new Message.Builder().addData("greeting", "from the provider").build());
        extras.putString("regId", id);
        try {
            mApplication.getContentResolver().call(provider, "send", null, extras);
            fail("a call without retries was taken");
        } catch (IllegalArgumentException e) {
            assertEquals("Missing required argument: retries", e.getMessage());
        }

        extras.putInt("retries", 1);
        Result sent = (Result) mApplication.getContentResolver().call(provider, "send", null, extras).getSerializable("response");
        assertNotNull(sent.getMessageId());
        assertEquals("from the provider", fetchMessagesUntilAppIsTold().getStringExtra("greeting"));
    }
}
