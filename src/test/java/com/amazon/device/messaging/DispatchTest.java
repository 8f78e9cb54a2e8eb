package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amazon.communication.LocalGateway;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.adm.server.ADMSender;
import com.amazon.adm.server.Message;
import com.amazon.device.messaging.push.TCommMessageListenerService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import localcloud.GatewayPeer;
import localcloud.MessageEndpoints;
import localcloud.UpstreamEndpoints;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The ways by which the dispatch queue hands a message to an app. */
public class DispatchTest extends ClientAppTestBase {
    /** Runs the services that dispatch and answer messages until the condition holds. */
    private boolean runServicesUntil(BooleanSupplier condition) throws InterruptedException {
        return runServicesUntil(condition, MessageDispatcherService.class, TCommMessageListenerService.class,
                BinderDispatcher.BinderDispatchJobService.class, OdotService.class);
    }

    private void enqueueForDispatch(String id, String topic, String payload) {
        AccountMessage message = new AccountMessage(true, new com.amazon.dcp.messaging.Message(id, topic,
                payload.getBytes(StandardCharsets.UTF_8), "customer"), "customer", AccountMessage.Transport.TComm);
        mApplication.getContentResolver().insert(MessageDispatcherService.MessageDispatcherDBContracts.TABLE_NAME_URI,
                MessageDispatcherService.MessageDispatcherDBContracts.convertMessageToContentValues(message));
    }

    private Intent receivedBy(String packageName) {
        for (Intent sent : shadowOf(mApplication).getBroadcastIntents()) {
            if ("com.amazon.device.messaging.intent.RECEIVE".equals(sent.getAction()) && packageName.equals(sent.getPackage())) {
                return sent;
            }
        }
        return null;
    }

    @Test
    public void aSystemTopicMessageReachesTheBoundListenerAndItsResponseGoesUpstream() throws Exception {
        UpstreamEndpoints upstream = new UpstreamEndpoints(mCloud);
        final ICloudMessagingService service = ICloudMessagingService.Stub.asInterface(mServices.bind(
                new Intent().setClassName("com.amazon.device.messaging", CloudMessagingService.class.getName())));
        final List<String> received = new ArrayList<String>();
        assertNull(service.subscribeAsync("messaging.system.clock", new IInboundMessageAsyncCallback.Stub() {
            public void messageReceived(String messageId, String topic, byte[] payload) throws android.os.RemoteException {
                received.add(messageId + "|" + new String(payload, StandardCharsets.UTF_8));
                service.respondAsync(messageId, null);
            }
        }));
        shadowOf(mApplication).clearStartedServices();

        enqueueForDispatch("system-1", "messaging.system.clock", "tick");
        assertTrue(runServicesUntil(() -> !received.isEmpty()));
        assertEquals("system-1|tick", received.get(0));

        // The listener took it: the remove response (status 1) is queued, and the flush alarm that
        // the queue sets sends it to the cloud.
        assertTrue(runServicesUntil(this::fireFlushAlarm));
        assertTrue(runServicesUntil(() -> !upstream.getReceived("amazon.messaging.response").isEmpty()));
        String response = new String(upstream.getReceived("amazon.messaging.response").get(0), StandardCharsets.UTF_8);
        assertTrue(response, response.contains("system-1") && response.contains("\"status\":1"));
    }

    @Test
    public void aMessageTheCloudSendsThroughTheCommunicationServiceReachesTheApp() throws Exception {
        String id = registerClient();
        GatewayPeer gateway = new GatewayPeer();
        LocalGateway.getInstance().connect(gateway);
        try {
            new MessageEndpoints(mCloud, mRegistrations).sendThrough(gateway);
            mCloud.pointHostsAt(mApplication, "api.amazon.com");
            // The device's services hold clients of the communication service from their start.
            amazon.communication.CommunicationFactory.getCommunicationManager(mApplication);
            shadowOf(mApplication).clearStartedServices();
            shadowOf(mApplication).clearBroadcastIntents();

            assertNotNull(new ADMSender("client-id", "client-secret")
                    .send(new Message.Builder().addData("greeting", "pushed").build(), id, 1).getMessageId());
            assertTrue(runServicesUntil(() -> receivedBy(CLIENT) != null));
            assertEquals("pushed", receivedBy(CLIENT).getStringExtra("greeting"));
            assertEquals(1, gateway.getReceipts().size());
            assertNotNull(gateway.getReceipts().get(0).get("receiptHandle"));
        } finally {
            LocalGateway.getInstance().disconnect();
        }
    }

    @Test
    public void aLegacyMessageReachesTheAppOfItsVariant() throws Exception {
        registerClient();
        mCredentials.setAppVariant(CLIENT, "amzn1.application-variant.client");
        shadowOf(mApplication).clearStartedServices();
        shadowOf(mApplication).clearBroadcastIntents();

        enqueueForDispatch("legacy-1", "amazon.messaging.push.basic.amzn1.application-variant.client",
                "{\"data\":{\"greeting\":\"legacy\"}}");
        assertTrue(runServicesUntil(() -> receivedBy(CLIENT) != null));
        assertEquals("legacy", receivedBy(CLIENT).getStringExtra("greeting"));
        // The app holds a newer registration: the variant's legacy one is given up at the cloud.
        assertTrue(runServicesUntil(() -> mRegistrations.getLegacyState("amzn1.application-variant.client") != null));
        assertEquals("unregistered", mRegistrations.getLegacyState("amzn1.application-variant.client"));
    }

    private static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTodoScreenShowsTheQueueAndTheFetchStatesAndItsButtonsFetch() throws Exception {
        enqueueForDispatch("queued-1", "messaging.system.clock", "tick");
        TodoQueueActivity activity = Robolectric.buildActivity(TodoQueueActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        ListView queue = (ListView) screen.findViewById(R.id.todoMessageListView);
        assertTrue(runServicesUntil(() -> queue.getAdapter().getCount() == 1
                && textOf(screen, R.id.todo_v2_status).length() > 0));
        View row = queue.getAdapter().getView(0, null, queue);
        assertEquals(Arrays.asList("queued-1", "messaging.system.clock", "UnDispatched", "customer"),
                Arrays.asList(textOf(row, R.id.message_id_content), textOf(row, R.id.message_topic_content),
                        textOf(row, R.id.message_status_content), textOf(row, R.id.message_account_content)));
        assertEquals("NotRunning", textOf(screen, R.id.todo_v1_status));
        assertEquals("NotRunning", textOf(screen, R.id.todo_v2_status));

        shadowOf(mApplication).clearStartedServices();
        screen.findViewById(R.id.checkTodoV1Button).performClick();
        screen.findViewById(R.id.checkTodoV2Button).performClick();
        assertEquals("com.amazon.device.messaging.ACTION_FETCH_TODO", nextStartedService(TodoService.class).getAction());
        assertEquals(TodoService.FETCH_TODO_V2_INTENT_ACTION, nextStartedService(TodoService.class).getAction());
    }
}
