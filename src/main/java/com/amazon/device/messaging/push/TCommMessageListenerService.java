/*
 * Takes messages delivered by broadcast, parses each one into an envelope, queues it for dispatch
 * and sends a receipt back to its sender. TCommMessageReceiver retargets the broadcast at this
 * service under a wake lock. onHandleIntent reads the sender's endpoint URN and the JSON envelope
 * from the extras, converts the envelope to an AccountMessage, logs it and enqueues it with
 * MessageDispatchEnqueuer, then acknowledges over a connection to the sender. A
 * ProcessingException from reading the intent is logged and skips both dispatch and receipt; the
 * wake lock is released whatever the outcome.
 */
package com.amazon.device.messaging.push;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import amazon.communication.CommunicationBaseException;
import amazon.communication.CommunicationManager;
import amazon.communication.MessageFactory;
import amazon.communication.connection.Connection;
import amazon.communication.connection.Policy;
import amazon.communication.identity.EndpointIdentity;
import amazon.communication.identity.EndpointIdentityFactory;
import amazon.communication.serialize.ObjectMapper;
import amazon.communication.serialize.ObjectMapperFactory;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.amazon.dcp.kcpsdk.common.JsonHelpers;
import com.amazon.dcp.kcpsdk.common.JsonParser;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.google.inject.Inject;
import javax.inject.Provider;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.AccountMessage;
import com.amazon.device.messaging.MessageConverter;
import com.amazon.device.messaging.MessageDispatchEnqueuer;
import com.amazon.device.messaging.MessagingIntentService;
import com.amazon.device.messaging.TCommMessageEnvelope;
import com.amazon.devicemessaging.types.Message;
import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.json.simple.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Receives messages over TComm and acknowledges receipt back to the TComm sender
 * via a receipt message.
 */
public class TCommMessageListenerService extends MessagingIntentService {
    /** Written by the generated Dagger injector. */
    MinervaMetricsReporter mMinervaMetricsReporter;

    @Inject
    DCPLog mLog;
    
    @Inject
    CommunicationManager mManager;
    
    @Inject
    MessageConverter mMessageConverter;
    
    @Inject
    MessageDispatchEnqueuer mMessageDispatchEnqueuer;
    
    @Inject
    private MetricsFactory mMetricsFactory;
    
    /**
     * Connection policy for receipts, which allows anonymous credentials and does not require low
     * latency; it is built once in the constructor and reused for every acknowledgement.
     */
    private Policy mGmdPolicy = null;
    
    /**
     * Creates the JSON serializer on first use and reuses it afterwards, both for parsing the
     * inner message and for writing receipts.
     */
    Provider<ObjectMapper> mMapperHolder = new Provider<ObjectMapper>() {
        private ObjectMapper mMapper = null;
        @Override
        public ObjectMapper get() { 
            if (mMapper == null) {
                mMapper = ObjectMapperFactory.newObjectMapper(ObjectMapperFactory.ContentType.JSON);
            }
            return mMapper;
        }
    };
    
    /**
     * Receiver used to receive broadcasted TComm message intents. The main responsibility is
     * to redirect an original intent to the service which will process it, holding a wake lock
     * until the service completes.
     */
    public static class TCommMessageReceiver extends WakefulBroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent serviceStartIntent = new Intent(intent);
            serviceStartIntent.setComponent(new ComponentName(context, TCommMessageListenerService.class));
            // startWakefulService acquires a wake lock and marks the intent, so that
            // completeWakefulIntent in onHandleIntent can release it; the copied intent keeps all
            // the original extras.
            startWakefulService(context, serviceStartIntent);
        }
    }

    /**
     * Constructs {@link TCommMessageListenerService} instance. 
     */
    public TCommMessageListenerService() {
        super(TCommMessageListenerService.class.getSimpleName());
        mGmdPolicy = new Policy.Builder()
             .setIsAnonymousCredentialsAllowed(true)
             .setIsLowLatencyNecessary(false)
             .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onHandleIntent(Intent aIntent) {
        // Both the endpoint and the envelope are parsed before any processing starts, so an intent
        // that fails either step is neither dispatched nor acknowledged.
        try {
            EndpointIdentity source = getEndpointIdentityFromIntent(aIntent);
            TCommMessageEnvelope message = getMessageEnvelopeFromIntent(aIntent);
            processMessage(source, message);
        }
        catch (ProcessingException ex) {
            mLog.e("Failed to process message %s. Reason: %s", getMessageID(aIntent), ex.getMessage());
        }
        finally {
            // Runs on success and on every exception, releasing the wake lock that
            // TCommMessageReceiver took.
            TCommMessageReceiver.completeWakefulIntent(aIntent);
        }
    }

    private EndpointIdentity getEndpointIdentityFromIntent(Intent aIntent) throws ProcessingException {
        String endpointIdentity = getEndpointIdentityPayload(aIntent);
        // The extra must be a URN naming the sender; the receipt is later sent back to this
        // identity.
        return EndpointIdentityFactory.createFromUrn(endpointIdentity);
    }

    private TCommMessageEnvelope getMessageEnvelopeFromIntent(Intent aIntent) throws ProcessingException {
        byte[] messagePayload = getMessagePayload(aIntent);
        try {
            String reconstitutedString = new String(messagePayload, "UTF-8");
            JSONObject envelopeJson = JsonParser.parse(reconstitutedString);
            // The envelope is a JSON object whose receiptHandle, timestamp, message and
            // customMetadata members are pulled out with the types requested here.
            String receipt = JsonHelpers.getMemberAsClass(envelopeJson, "receiptHandle", String.class);
            long timestamp = JsonHelpers.getMemberAsClass(envelopeJson, "timestamp", Long.class);
            JSONObject messageJson = JsonHelpers.getMemberAsClass(envelopeJson, "message", JSONObject.class);
            Map<String, String> customMetadata = JsonHelpers.getMemberAsClass(envelopeJson, "customMetadata", Map.class);
            
            // Turning the inner object back into text lets the typed deserializer build an
            // IntermediateMessage from it.
            String messageString = messageJson.toJSONString();
            IntermediateMessage intermediateMessage = mMapperHolder.get()
                    .deserialize(new ByteArrayInputStream(messageString.getBytes("UTF-8")), IntermediateMessage.class);
            Message message = new Message();
            message.setAlgorithm(intermediateMessage.getAlgorithm());
            message.setCrc(intermediateMessage.getCrc());
            message.setDirectedCustomerId(intermediateMessage.getDirectedCustomerId());
            message.setId(intermediateMessage.getId());
            // Payload and signature arrive as Base64 text, and each is decoded and wrapped only
            // when present, so an absent one leaves that Message field unset. For example, a
            // payload of "aGk=" becomes the two bytes of "hi".
            if (intermediateMessage.getPayload() != null) {
                message.setPayload(ByteBuffer.wrap(Base64.decodeBase64(intermediateMessage.getPayload().getBytes("UTF-8"))));
            }
            if (intermediateMessage.getSignature() != null) {
                message.setSignature(ByteBuffer.wrap(Base64.decodeBase64(intermediateMessage.getSignature().getBytes("UTF-8"))));
            }
            message.setTopic(intermediateMessage.getTopic());
            
            // customMetadata goes in through the constructor and the other envelope members
            // through setters.
            TCommMessageEnvelope messageEnvelope = new TCommMessageEnvelope(customMetadata);
            messageEnvelope.setMessage(message);
            messageEnvelope.setReceiptHandle(receipt);
            messageEnvelope.setTimestamp(timestamp);

            return messageEnvelope;
        }
        catch (JsonMappingException ex) {
            // All three handlers keep the cause. The IOException case also covers an
            // UnsupportedEncodingException from the UTF-8 conversions.
            throw new ProcessingException("Deserialization of the TCommMessageEnvelope failed", ex);
        }
        catch (JsonParseException ex) {
            throw new ProcessingException("Deserialization of the TCommMessageEnvelope failed", ex);
        }
        catch (IOException ex) {
            throw new ProcessingException("Deserialization of the TCommMessageEnvelope failed", ex);
        }
    }

    private byte[] getMessagePayload(Intent aIntent) throws ProcessingException {
        byte[] payload =
                aIntent.getByteArrayExtra("com.amazon.dcp.messaging.TCOMM_MESSAGE_PAYLOAD");

        if (payload == null) {
            throw new ProcessingException("TComm Message has no payload");
        }

        return payload;
    }

    private String getEndpointIdentityPayload(Intent aIntent) throws ProcessingException {
        String payload =
                aIntent.getStringExtra("com.amazon.dcp.messaging.TCOMM_ENDPOINT_IDENTITY_PAYLOAD");

        if (payload == null) {
            throw new ProcessingException("EndpointIdentity has no payload");
        }

        return payload;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IBinder onBind(Intent aIntent) {
        // we don't support any particular binding
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mLog.pushTag("ADM");
        mLog.pushTag("TCommPush");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        mLog.popTag("TCommPush");
        mLog.popTag("ADM");
        super.onDestroy();
    }

    /**
     * The receipt is attempted only after enqueue returns, so the sender is acknowledged only for
     * a message already handed to the dispatch queue; a failed receipt does not undo that enqueue.
     */
    private void processMessage(EndpointIdentity source, TCommMessageEnvelope envelope) {
        AccountMessage message = mMessageConverter.convert(envelope, AccountMessage.Transport.TComm, mLog);
        this.logMessage(message);
        this.dispatchMessage(message);
        this.acknowledge(source, envelope);
    }

    private void logMessage(AccountMessage message) {
        com.amazon.dcp.messaging.Message innerMessage = message.getMessage();
        // Payload size is the byte length of the converted message's payload.
        mLog.i("Received message: account = %s,  id = %s, topic = %s, payload size = %d bytes",
                innerMessage.getAccountId(),
                innerMessage.getId(),
                innerMessage.getTopic(),
                innerMessage.getPayload().length);
    }

    private void dispatchMessage(AccountMessage message) {
        mMessageDispatchEnqueuer.enqueue(message);
    }
    
    private void acknowledge(EndpointIdentity source, TCommMessageEnvelope envelope) {
        if (mGmdPolicy == null) {
          mLog.e("ConnectionPolicy is null, not sending acknowledgement");
        }

        // The receipt is built from the received envelope and stamped with the device's wall-clock
        // time in milliseconds under TCommDeviceAckTs.
        TCommMessageEnvelope receipt = TCommMessageEnvelope.createReceipt(envelope);
        receipt.putCustomMetadata("TCommDeviceAckTs", "" + System.currentTimeMillis());

        amazon.communication.Message msg = null;
        ByteBuffer buf = null;

        Connection connection = null;
        // A single metric event collects the connection and serialization timings plus either a
        // success counter or an exception-name counter, and the finally block records it whatever
        // the outcome.
        MetricEvent event = mMetricsFactory.createMetricEvent(
            "com.amazon.device.messaging", "TCommMessageListener");
        try {
            event.startTimer("acquireConnection");
            try {
              // Acquires a connected connection to the message's sender under mGmdPolicy.
              connection = mManager.acquireConnectedConnection(source, mGmdPolicy, null, 500);
            }
            finally {
                // Stopping the timer in finally closes it even when acquisition throws, before the
                // exception is counted below.
                event.stopTimer("acquireConnection");
            }
            event.startTimer("serializeReceipt");
            try {
                buf = mMapperHolder.get().serialize(receipt);
            }
            finally {
                event.stopTimer("serializeReceipt");
            }
            msg = MessageFactory.createMessage(buf);
            connection.sendMessage(msg, 481, event);
            // Counted only when sendMessage returns without throwing.
            event.addCounter("sendReceiptSuccess", 1);
        } catch (CommunicationBaseException ex) {
            // Only CommunicationBaseException is caught here. The counter is named after its
            // concrete class, so each kind of failure is counted separately.
            mLog.e(ex, "Error acquiring connection to send TComm acknowledgement. receipt: %s", receipt);
            event.addCounter(ex.getClass().getSimpleName(), 1);
        }
        finally {
          if (connection != null) {
            // Each receipt acquires its own connection, so it is released here; it is still null
            // when acquisition itself failed.
            connection.release();
          }
          mMetricsFactory.record(event);
        }
    }

    private String getMessageID(Intent aIntent) {
        // Used only in the error log, so a missing id becomes a placeholder.
        String messageID = aIntent.getStringExtra("com.amazon.dcp.messaging.MESSAGE_ID");

        if (messageID == null) {
            messageID = "<unknown id>";
        }

        return messageID;
    }

    /**
     * Gathers intent-reading failures into the one catch in onHandleIntent; the two-argument form
     * keeps the parser's exception as the cause.
     */
    private static class ProcessingException extends Exception {
        public ProcessingException(String aReason) {
            super(aReason);
        }
        public ProcessingException(String aReason, Exception ex) {
            super(aReason, ex);
        }
    }
}
