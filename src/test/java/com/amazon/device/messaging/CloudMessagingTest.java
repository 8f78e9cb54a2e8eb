package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amazon.communication.LocalGateway;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import localcloud.GatewayPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class CloudMessagingTest {
    private final GatewayPeer mCloud = new GatewayPeer();
    private ServiceController<CloudMessagingService> mController;
    private ICloudMessagingService mService;

    @Before
    public void connect() {
        LocalGateway.getInstance().connect(mCloud);
        mController = Robolectric.buildService(CloudMessagingService.class).create();
        mService = ICloudMessagingService.Stub.asInterface(mController.get().onBind(new Intent()));
    }

    @After
    public void disconnect() throws InterruptedException {
        mController.destroy();
        LocalGateway.getInstance().disconnect();
    }

    private static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        for (int i = 0; i < 500 && queue.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return queue.poll();
    }

    @Test
    public void anAppSendsToTheCloudAndGetsTheBackendsAnswer() throws Exception {
        mCloud.setBackend("echo", request -> new String(request, StandardCharsets.UTF_8).toUpperCase()
                .getBytes(StandardCharsets.UTF_8));
        final BlockingQueue<String[]> answers = new LinkedBlockingQueue<String[]>();
        IMessageResponseCallback callback = new IMessageResponseCallback.Stub() {
            public void responseReceived(String messageId, String topic, byte[] value, String errorCode) {
                answers.add(new String[] {topic, new String(value, StandardCharsets.UTF_8), errorCode});
            }
        };

        mService.sendMessage("echo", "hello".getBytes(StandardCharsets.UTF_8), 10000, callback);
        String[] answer = await(answers);
        assertEquals("echo", answer[0]);
        assertEquals("HELLO", answer[1]);
        assertNull(answer[2]);

        // A topic that no backend serves is answered with an error.
        mService.sendMessage("nobody", new byte[] {1}, 10000, callback);
        assertEquals("Topic.Error.NoBackend", await(answers)[2]);
    }

    @Test
    public void theCloudPushesToASubscribedAppWhichResponds() throws Exception {
        final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
        assertNull(mService.subscribe("weather", new IInboundMessageCallback.Stub() {
            public void messageReceived(String messageId, String topic, byte[] payload) {
                received.add(messageId + "|" + new String(payload, StandardCharsets.UTF_8));
            }
        }));
        for (int i = 0; i < 500 && !mCloud.push("weather", "rain".getBytes(StandardCharsets.UTF_8)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String[] message = await(received).split("\\|");
        assertEquals("rain", message[1]);

        assertNull(mService.respond(message[0], "thanks".getBytes(StandardCharsets.UTF_8), null));
        Map<?, ?> response = mCloud.getResponses().get(0);
        assertEquals(message[0], response.get("id"));
        assertEquals("thanks", new String(Base64.getDecoder().decode(String.valueOf(response.get("payload"))),
                StandardCharsets.UTF_8));
        assertTrue(mService.unsubscribe("weather") == null);
    }

    @Test
    public void theConnectivityListenersOfTwoAppsAreToldOfTheGatewayAndASecondOneOfAnAppIsIgnored() throws Exception {
        LocalGateway.getInstance().disconnect();
        IMessagingConnectivityService connectivity = IMessagingConnectivityService.Stub.asInterface(
                new HostServices(RuntimeEnvironment.getApplication()).bind(new Intent().setClassName(
                        "com.amazon.device.messaging", MessagingConnectivityService.class.getName())));
        final List<String> told = new CopyOnWriteArrayList<String>();
        int[] uids = {10001, 10002, 10001};
        for (int i = 0; i < uids.length; i++) {
            final String app = "listener " + i;
            ShadowBinder.setCallingUid(uids[i]);
            connectivity.registerConnectivityListener(new IMessagingConnectivityListener.Stub() {
                public void onMessagingConnected() {
                    told.add(app + " connected");
                }

                public void onMessagingDisconnected() {
                    told.add(app + " disconnected");
                }
            });
        }
        assertFalse(connectivity.getConnectivity());

        LocalGateway.getInstance().connect(mCloud);
        assertTrue(connectivity.getConnectivity());
        LocalGateway.getInstance().disconnect();
        assertFalse(connectivity.getConnectivity());
        List<String> sorted = new ArrayList<String>(told);
        Collections.sort(sorted);
        assertEquals(Arrays.asList("listener 0 connected", "listener 0 disconnected", "listener 1 connected",
                "listener 1 disconnected"), sorted);
    }
}
