/*
 * Runs an Android bound service that carries messages between client apps, reached through a
 * binder interface, and one remote service endpoint reached through the TComm communication
 * manager. Clients subscribe to topics with callbacks owned by their UID. Inbound messages are
 * deserialized, routed to the topic's subscriber and answered with respond. Outbound sendMessage
 * calls are matched to their responses by message id in mSentMessages, with a timeout task posted
 * on the main-looper handler. The async path hands messages to async subscribers and enqueues
 * completion work once respondAsync is called or a 60-second timeout runs. Handler registration
 * runs on a single-thread executor and is retried on reconnect, on a broadcast and on demand.
 */
package com.amazon.device.messaging;

import amazon.communication.CommunicationBaseException;
import amazon.communication.CommunicationManager;
import amazon.communication.ConnectionAcquisitionFailedException;
import amazon.communication.Message;
import amazon.communication.MessageFactory;
import amazon.communication.MessageHandler;
import amazon.communication.MissingCredentialsException;
import amazon.communication.RemoteCommunicationManager;
import amazon.communication.ServiceConnectivityListener;
import amazon.communication.connection.Connection;
import amazon.communication.connection.IllegalConnectionStateException;
import amazon.communication.connection.Policy;
import amazon.communication.connection.TransmissionFailedException;
import amazon.communication.identity.EndpointIdentity;
import amazon.communication.identity.EndpointIdentityFactory;
import amazon.communication.serialize.ObjectMapper;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.device.messaging.util.metrics.keys.MessagingMetricsKeys;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;

/**
 * Lifecycle: onCreate must finish dependency injection before any binder call or TComm callback
 * touches the injected fields, and onDestroy undoes each registration made there.
 */
public class CloudMessagingService extends Service {

    /**
     * Every outbound send, whether a new message or a response to an inbound one, acquires a
     * connection to this single service identity.
     */
    private static final EndpointIdentity SERVER_ENDPOINT = EndpointIdentityFactory
            .createServiceIdentity("SynchronousDeviceCallingService");
    /**
     * Lets connection acquisition use anonymous credentials; sendTCommMessage still maps a
     * MissingCredentialsException to "TComm.Error.Credentials".
     */
    private static final Policy SERVER_CONNECTION_POLICY = new Policy.Builder()
            .setIsAnonymousCredentialsAllowed(true)
            .build();

    /**
     * All timeout tasks are posted here with delays in milliseconds, so they run one at a time on
     * the main thread rather than on binder or TComm threads.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MessageHandler mInboundMessageHandler = new InboundMessageHandler();

    /**
     * A single worker serializes handler registration, so two queued registration tasks never call
     * registerMessageHandler at the same time; the flag check inside each task then stops the
     * second one.
     */
    private final java.util.concurrent.ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * This field and the four that follow, plus mStatus, are set by the Dagger inject call in
     * onCreate and are null until then.
     */
    CommunicationManager mCommunicationManager;

    ObjectMapper mObjectMapper;

    Lock mMessageHandlerLock;

    DCPLog mLog;

    MinervaMetricsReporter mMinervaMetricsReporter;

    Context mContext;

    CloudMessagingServiceStatus mStatus;

    /**
     * Volatile because binder threads, the executor and the connectivity listener all read it; it
     * becomes true only after a successful registration and is cleared on disconnect so the next
     * request registers again.
     */
    private volatile boolean mInboundMessageHandlerRegistered = false;
    private final MessageHandler mInboundResponseHandler = new InboundResponseHandler();
    private volatile boolean mInboundResponseHandlerRegistered = false;

    /**
     * On each TComm connect both inbound handlers are registered; the flag checks make repeated
     * connects cheap.
     */
    private ServiceConnectivityListener mServiceListener = new ServiceConnectivityListener() {
        public void onServiceConnected() {
            Log.i("CloudMessaging", "Connected to TComm service");
            registerInboundMessageHandler();
            registerInboundResponseMessageHandler();
        }

        // Only the flags are cleared here, with no deregister call, so that the next connect,
        // subscribe or sendMessage submits a fresh registration.
        public void onServiceDisconnected() {
            Log.i("CloudMessaging", "Connection to TComm service lost!");
            mInboundMessageHandlerRegistered = false;
            mInboundResponseHandlerRegistered = false;
        }
    };

    /**
     * One synchronous subscription per topic; every read and write synchronizes on the map itself
     * because a plain HashMap is used.
     */
    private final Map<String, Subscription> mMessageCallbacks = new HashMap<String, Subscription>();
    /**
     * One async subscription per topic, guarded by synchronizing on the map in the same way as
     * mMessageCallbacks.
     */
    public final Map<String, AsyncSubscription> mMessageAsyncCallbacks = new HashMap<String, AsyncSubscription>();
    /**
     * Outbound messages waiting for a reply, keyed by message id; whichever of
     * InboundResponseHandler or ResponseTimeoutTask removes an entry first delivers the callback,
     * and the other finds null and does nothing.
     */
    private final Map<String, CloudMessagingService.SentMessage> mSentMessages = new ConcurrentHashMap<String, CloudMessagingService.SentMessage>();
    /**
     * Inbound message id to the endpoint URL its response must carry; respond consumes the entry,
     * and ReceivedMessageTimeoutTask drops it after 60 seconds, after which respond returns
     * "Message.Error.UnknownId".
     */
    private final Map<String, String> mEndpointUrls = new ConcurrentHashMap<String, String>();
    /**
     * Async messages handed to a client but not yet acknowledged; respondAsync and
     * ReceivedAsyncMessageTimeoutTask both remove by id, so only the first of them enqueues
     * completion work.
     */
    private Map<String, AsyncMessageMetadata> mAsyncMessageMetadata = Collections.synchronizedMap(new HashMap<>());
    /**
     * Fires when the communication service reports it has initialized, and re-requests the inbound
     * message handler registration.
     */
    private BroadcastReceiver registerHandlerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("CloudMessaging", "onReceive: Intent action: " + intent.getAction()
                    + ". TComm restarts and we need to re-establish the connection with it to avoid losing the connection when TComm switches");
            registerInboundMessageHandler();
        }
    };
    private final IntentFilter tcommInitCompleteFilter = new IntentFilter("com.amazon.intent.COMMUNICATION_SERVICE_INITIALIZED");

    /**
     * Records the binder UID that created the subscription; subscribe and unsubscribe compare it
     * with the current caller to decide ownership.
     */
    private static class Subscription {
        private final int mCallingUid;
        private final IInboundMessageCallback mCallback;

        Subscription(final int callingUid, final IInboundMessageCallback callback) {
            mCallingUid = callingUid;
            mCallback = callback;
        }

        int getCallingUid() {
            return mCallingUid;
        }

        IInboundMessageCallback getCallback() {
            return mCallback;
        }
    }

    /**
     * Keeps the topic and callback of an outbound message so a response or timeout, which carries
     * only the id, can still report the topic.
     */
    private static class SentMessage {
        private final String mTopic;
        private final IMessageResponseCallback mCallback;

        SentMessage(final String topic, final IMessageResponseCallback callback) {
            mTopic = topic;
            mCallback = callback;
        }

        String getTopic() {
            return mTopic;
        }

        IMessageResponseCallback getCallback() {
            return mCallback;
        }
    }

    /**
     * Same ownership pairing as Subscription, for callbacks that receive messages through
     * handleAsyncMessage.
     */
    private static class AsyncSubscription {
        private final int mCallingUid;
        private final IInboundMessageAsyncCallback mCallback;

        AsyncSubscription(final int callingUid, final IInboundMessageAsyncCallback callback) {
            mCallingUid = callingUid;
            mCallback = callback;
        }

        int getCallingUid() {
            return mCallingUid;
        }

        IInboundMessageAsyncCallback getAsyncCallback() {
            return mCallback;
        }
    }

    /**
     * Holds what the completion intent needs besides the id, because respondAsync is given only
     * the message id.
     */
    private static class AsyncMessageMetadata {
        private final String mTopic;
        private final String mAccountId;


        AsyncMessageMetadata(final String topic, final String accountId) {
            mTopic = topic;
            mAccountId = accountId;
        }

        public String getTopic() {
            return mTopic;
        }

        public String getAccountId() {
            return mAccountId;
        }
    }

    /**
     * Binder methods run on binder threads; the String-returning ones return null on success and
     * an error code string otherwise.
     */
    private ICloudMessagingService.Stub mBinder = new ICloudMessagingService.Stub() {
        // Registers the inbound handler first so messages on the topic can arrive. The same UID
        // may replace its own callback: if UID 10050 holds "a", a second call from 10050
        // overwrites it, while a call from 10051 gets "Topic.NotOwner".
        public String subscribe(final String topic, final IInboundMessageCallback callback) {
            Log.d("CloudMessaging", "Subscribing to " + topic);
            registerInboundMessageHandler();
            synchronized (mMessageCallbacks) {
                final Subscription subscription = mMessageCallbacks.get(topic);
                if (subscription != null && subscription.getCallingUid() != Binder.getCallingUid()) {
                    Log.e("CloudMessaging", topic + ": Already subscribed to by UID "
                            + subscription.getCallingUid());
                    return "Topic.NotOwner";
                } else {
                    mMessageCallbacks.put(topic, new Subscription(Binder.getCallingUid(), callback));
                }
                return null;
            }
        }

        // Only the UID that holds the subscription can remove it; an unknown topic gives
        // "Topic.NotSubscribed" and another UID gives "Topic.NotOwner".
        public String unsubscribe(final String topic) {
            Log.d("CloudMessaging", "Unsubscribing from " + topic);
            synchronized (mMessageCallbacks) {
                final Subscription subscription = mMessageCallbacks.get(topic);
                if (subscription == null) {
                    Log.e("CloudMessaging", topic + ": Not subscribed");
                    return "Topic.NotSubscribed";
                } else if (subscription.getCallingUid() != Binder.getCallingUid()) {
                    Log.e("CloudMessaging", topic + ": Subscribed to by different UID "
                            + subscription.getCallingUid());
                    return "Topic.NotOwner";
                } else {
                    mMessageCallbacks.remove(topic);
                }
                return null;
            }
        }

        // Rejects topics that BinderDispatcher does not accept before ownership is checked; no
        // TComm handler is registered here because async messages arrive through
        // handleAsyncMessage.
        public String subscribeAsync(final String topic, final IInboundMessageAsyncCallback callback) {
            Log.d("CloudMessaging", "Subscribing to " + topic);
            if (!BinderDispatcher.acceptsTopic(topic)) {
                Log.e("CloudMessaging", topic + " is not accepted by BinderDispatcher");
                return "Topic.InvalidTopic";
            }
            synchronized (mMessageAsyncCallbacks) {
                final AsyncSubscription subscription = mMessageAsyncCallbacks.get(topic);
                if (subscription != null && subscription.getCallingUid() != Binder.getCallingUid()) {
                    Log.e("CloudMessaging", topic + ": Already subscribed to by UID "
                            + subscription.getCallingUid());
                    return "Topic.NotOwner";
                } else {
                    mMessageAsyncCallbacks.put(topic, new AsyncSubscription(Binder.getCallingUid(), callback));
                }
                return null;
            }
        }

        public String unsubscribeAsync(final String topic) {
            Log.d("CloudMessaging", "Unsubscribing from " + topic);
            synchronized (mMessageAsyncCallbacks) {
                final AsyncSubscription subscription = mMessageAsyncCallbacks.get(topic);
                if (subscription == null) {
                    Log.e("CloudMessaging", topic + ": Not subscribed");
                    return "Topic.NotSubscribed";
                } else if (subscription.getCallingUid() != Binder.getCallingUid()) {
                    Log.e("CloudMessaging", topic + ": Subscribed to by different UID "
                            + subscription.getCallingUid());
                    return "Topic.NotOwner";
                } else {
                    mMessageAsyncCallbacks.remove(topic);
                }
                return null;
            }
        }

        // Returns the new message id whether or not sending worked; on failure the callback has
        // already been called synchronously with the TComm error code and a UTF-8 text payload.
        // The metric event is recorded in the finally block on every path.
        @SuppressFBWarnings("RCN_REDUNDANT_NULLCHECK_OF_NONNULL_VALUE")
        public String sendMessage(final String topic, final byte[] payload, final long timeout,
                                  final IMessageResponseCallback callback) {
            com.amazon.device.messaging.util.metrics.MetricEventWrapper local = mMinervaMetricsReporter.createMetricEvent("9w3b/2/03330400",
                    "SendTCommMessage");
            try {
                // Replies arrive through InboundResponseHandler, so it must be registered before
                // the message goes out.
                registerInboundResponseMessageHandler();
                final CloudMessagingServiceDatatypes.OutboundMessage msg = new CloudMessagingServiceDatatypes.OutboundMessage(topic, payload);
                Log.d("CloudMessaging", msg.getMessageId() + ": Sending "
                        + payload.length + "B to " + topic);
                // Stored before sending so that a response arriving quickly still finds its entry.
                mSentMessages.put(msg.getMessageId(), new SentMessage(topic, callback));
                final String error = sendTCommMessage(487, msg, local);
                if (error == null) {
                    // The timeout is only armed after a successful send; if no reply arrives
                    // within timeout milliseconds, the callback gets "Message.Error.Timeout".
                    mHandler.postDelayed(new ResponseTimeoutTask(msg.getMessageId()), timeout);
                } else {
                    mSentMessages.remove(msg.getMessageId());
                    final String errorMessage = "Error sending message on topic " + topic;
                    messageDelivered(msg.getMessageId(), topic, callback,
                            errorMessage.getBytes(StandardCharsets.UTF_8), error);
                }
                return msg.getMessageId();
            } finally {
                local.record();
            }
        }

        // Removing the endpoint URL makes each inbound message answerable once; a second respond
        // for the same id, or one after the 60-second timeout, returns "Message.Error.UnknownId".
        public String respond(final String messageId, final byte[] payload, final String error) {
            com.amazon.device.messaging.util.metrics.MetricEventWrapper local = mMinervaMetricsReporter.createMetricEvent("s14q/2/03330400",
                    "RespondTCommMessage");
            try {
                final String endpointUrl = mEndpointUrls.remove(messageId);
                if (endpointUrl == null) {
                    Log.e("CloudMessaging", "No inbound message " + messageId);
                    return "Message.Error.UnknownId";
                }
                final CloudMessagingServiceDatatypes.OutboundResponse response = new CloudMessagingServiceDatatypes.OutboundResponse(messageId, payload, error,
                        endpointUrl);
                // A null error means a normal response, and its payload length is logged.
                if (error == null) {
                    Log.d("CloudMessaging", messageId + ": Sending "
                            + payload.length + "B response");
                } else {
                    Log.d("CloudMessaging", messageId + ": Sending " + error
                            + " error response");
                }
                // Returns null when the response was sent, otherwise the TComm error code from
                // sendTCommMessage.
                return sendTCommMessage(485, response, local);
            } finally {
                local.record();
            }
        }

        // A null errorMessage means the client handled the message: status 1 without retry; any
        // other value gives status 100 with retry. If the metadata is already gone, the timeout
        // task has enqueued the completion, so nothing is sent.
        public void respondAsync(final String messageId, final String errorMessage) {
            final AsyncMessageMetadata messageMetadata = mAsyncMessageMetadata.remove(messageId);
            if (messageMetadata == null) {
                Log.w("CloudMessaging", messageId + ": async message late ACK from CloudMessagingClient, already sent remove response");
                return;
            }

            final Intent finishMessageHandle = new Intent(mContext, BinderDispatcher.BinderDispatchJobService.class);
            finishMessageHandle.putExtra("messageId", messageId);
            finishMessageHandle.putExtra("accountId", messageMetadata.getAccountId());
            finishMessageHandle.putExtra("topic", messageMetadata.getTopic());
            if (errorMessage == null) {
                finishMessageHandle.putExtra("status", 1);
                finishMessageHandle.putExtra("description", "message received by client");
                finishMessageHandle.putExtra("retry", false);
            } else {
                finishMessageHandle.putExtra("status", 100);
                finishMessageHandle.putExtra("description", "message not received by client");
                finishMessageHandle.putExtra("retry", true);
            }
            BinderDispatcher.BinderDispatchJobService.enqueueWork(mContext, finishMessageHandle);
        }

        // Throws RemoteException back to the caller when no async subscriber exists for the topic.
        public void handleAsyncMessage(String messageId, String topic, byte[] payload, String accountId) throws RemoteException {
            AsyncSubscription subscription;
            synchronized (mMessageAsyncCallbacks) {
                subscription = mMessageAsyncCallbacks.get(topic);
            }
            if (subscription == null) {
                final String errorMessage = messageId + ": No listener for " + topic;
                Log.e("CloudMessaging", errorMessage);
                throw new RemoteException(errorMessage);
            }
            try {
                // The metadata and the 60-second timeout are set up before the client is called,
                // so a respondAsync that arrives during or right after the call finds the entry.
                final AsyncMessageMetadata messageMetadata = new AsyncMessageMetadata(topic, accountId);
                mAsyncMessageMetadata.put(messageId, messageMetadata);
                mHandler.postDelayed(new ReceivedAsyncMessageTimeoutTask(messageId), 60000L);
                subscription.getAsyncCallback().messageReceived(messageId, topic, payload);
            } catch (RemoteException e) {
                final String error = "Client." + e.getClass().getSimpleName();
                Log.e("CloudMessaging", messageId + ": Sending " + error + " error response");
                throw new RemoteException(error);
            }
        }
    };

    /**
     * Armed by sendMessage; it only acts if the message is still waiting, so a response that
     * already arrived turns it into a no-op.
     */
    private class ResponseTimeoutTask implements Runnable {

        private final String mMessageId;

        ResponseTimeoutTask(final String messageId) {

            mMessageId = messageId;
        }

        public void run() {
            final SentMessage msg = mSentMessages.remove(mMessageId);
            if (msg != null) {
                final String errorMessage = mMessageId + ": Timed out waiting for response";
                Log.w("CloudMessaging", errorMessage);
                messageDelivered(mMessageId, msg.getTopic(), msg.getCallback(), errorMessage.getBytes(StandardCharsets.UTF_8),
                        "Message.Error.Timeout");
            }
        }
    }

    /**
     * Handles inbound messages on channel 484: it deserializes them, looks up the topic's
     * subscriber and either passes the message on or sends an error response on channel 485.
     */
    private class InboundMessageHandler implements MessageHandler {

        public void onMessage(final EndpointIdentity source, final Message message) {
            com.amazon.device.messaging.util.metrics.MetricEventWrapper local = mMinervaMetricsReporter.createMetricEvent("ddy7/2/02330400",
                    "HandleTCommMessage");
            try {
                final CloudMessagingServiceDatatypes.InboundMessage msg = mObjectMapper.deserialize(message.getPayload(), CloudMessagingServiceDatatypes.InboundMessage.class);
                Log.d("CloudMessaging", msg.getMessageId() + ": "
                        + msg.getPayload().remaining() + "B received for topic " + msg.getTopic());
                final Subscription subscription;
                synchronized (mMessageCallbacks) {
                    subscription = mMessageCallbacks.get(msg.getTopic());
                }
                // With no subscriber, the cloud side gets an error keyed
                // "Client.NoListener.<topic>" with the text as payload, e.g.
                // "Client.NoListener.news" for topic "news".
                if (subscription == null) {
                    final String tCommErrorMessageKey = "Client.NoListener." + msg.getTopic();
                    final String errorMessage = msg.getMessageId() + ": No listener for "
                            + msg.getTopic();
                    Log.e("CloudMessaging", errorMessage);
                    sendTCommMessage(485,
                            msg.error(tCommErrorMessageKey, errorMessage.getBytes(StandardCharsets.UTF_8)), local);
                } else {
                    handleInboundMessage(msg, subscription.getCallback(), local);
                }
            } catch (IOException e) {
                Log.e("CloudMessaging", "Could not decode cloud message", e);
            } finally {
                local.record();
            }
        }

        /**
         * Fragmented delivery is rejected by throwing, for both handlers.
         */
        public void onMessageFragment(final EndpointIdentity source, final int fragementId,
                                      final Message message, final boolean lastFragment) {

            throw new UnsupportedOperationException(
                    "Message fragmentation not supported by CloudMessagingService");
        }
    }

    /**
     * Handles responses on channel 488 and completes the matching entry in mSentMessages.
     */
    private class InboundResponseHandler implements MessageHandler {

        public void onMessage(final EndpointIdentity source, final Message message) {
            try {
                final CloudMessagingServiceDatatypes.InboundResponse response = mObjectMapper.deserialize(message.getPayload(),
                        CloudMessagingServiceDatatypes.InboundResponse.class);
                // Without an id the response cannot be matched to any sent message, so it is only
                // logged.
                if (response.getMessageId() == null) {
                    Log.e("CloudMessaging", "Response without message ID");
                } else {
                    final SentMessage sent = mSentMessages.remove(response.getMessageId());
                    // A null here means the timeout already fired and reported
                    // "Message.Error.Timeout", so the late response is dropped.
                    if (sent == null) {
                        Log.w("CloudMessaging", response.getMessageId()
                                + ": Late cloud response, dropped");
                    } else {
                        // Used only for logging; a missing payload counts as 0 bytes and is passed
                        // on as an empty array by toByteArray.
                        final int remaining
                                = response.getPayload() == null ? 0 : response.getPayload().remaining();
                        if (response.getErrorCode() == null) {
                            Log.d("CloudMessaging", response.getMessageId()
                                    + ": " + remaining + "B of response received");
                        } else {
                            Log.d("CloudMessaging", response.getMessageId()
                                    + ": " + response.getErrorCode() + " received");
                        }
                        messageDelivered(response.getMessageId(), sent.getTopic(),
                                sent.getCallback(), toByteArray(response.getPayload()), response
                                        .getErrorCode());
                    }
                }
            } catch (IOException e) {
                Log.e("CloudMessaging", "Could not decode cloud response", e);
            }
        }

        public void onMessageFragment(final EndpointIdentity source, final int fragementId,
                                      final Message message, final boolean lastFragment) {

            throw new UnsupportedOperationException(
                    "Message fragmentation not supported by CloudMessagingService");
        }
    }

    /**
     * Injection must come before the listener and receiver registration because both use injected
     * fields; the cast requires the injected manager to be a RemoteCommunicationManager.
     */
    @Override
    public void onCreate() {
        Log.i("CloudMessaging", "CloudMessagingService is created.");
        super.onCreate();
        DaggerAndroidComponent.getDispatcherServiceComponent().inject(this);
        ((RemoteCommunicationManager) mCommunicationManager)
                .registerServiceConnectivityListener(mServiceListener);
        // Listens for communication-service restarts so the inbound handler can be registered
        // again on the new instance.
        mContext.registerReceiver(registerHandlerBroadcastReceiver, tcommInitCompleteFilter);
        mStatus.setStatus(true);
        mLog.pushTag("CloudMessaging");
    }

    /**
     * Checks the flag on the caller's thread to skip needless submits, then checks again on the
     * executor because several tasks may be queued before the first one finishes; a failed
     * registration leaves the flag false so a later call retries.
     */
    private void registerInboundMessageHandler() {
        if (mInboundMessageHandlerRegistered) {
            Log.d("CloudMessaging", "InboundMessageHandler is already registered. Ignore.");
        } else {
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    if (mInboundMessageHandlerRegistered) {
                        return;
                    }
                    mInboundMessageHandlerRegistered = registerMessageHandler(484, mInboundMessageHandler);
                }
            });
        }
    }

    /**
     * Same two-step check as registerInboundMessageHandler, for the response handler on channel
     * 488.
     */
    private void registerInboundResponseMessageHandler() {
        if (mInboundResponseHandlerRegistered) {
            return;
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (mInboundResponseHandlerRegistered) {
                    return;
                }
                mInboundResponseHandlerRegistered = registerMessageHandler(488, mInboundResponseHandler);
            }
        });
    }

    /**
     * Returns false instead of throwing when registration fails, and callers store the result as
     * the registered flag.
     */
    private boolean registerMessageHandler(final int channel,
                                            final MessageHandler handler) {
        try {
            Log.d("CloudMessaging", "Registering listener on TComm channel " + channel);
            mCommunicationManager.registerMessageHandler(channel, handler);
        } catch (final CommunicationBaseException e) {
            Log.e("CloudMessaging", "Could not register listener", e);

            return false;
        }
        return true;
    }

    /**
     * Failures are only logged, so teardown in onDestroy goes on regardless.
     */
    private void deregisterMessageHandler(final int channel) {
        try {
            Log.d("CloudMessaging", "Deregistering handler on TComm channel " + channel);
            mCommunicationManager.deregisterMessageHandler(channel);
        } catch (final CommunicationBaseException e) {
            Log.e("CloudMessaging", "Could not deregister message handler", e);
        }
    }

    /**
     * Deregisters only the channels whose flags show a live registration. shutdown lets queued
     * registration tasks run but accepts no new ones.
     */
    @Override
    public void onDestroy() {
        Log.i("CloudMessaging", "CloudMessagingService is destroyed.");
        if (mInboundMessageHandlerRegistered) {
            deregisterMessageHandler(484);
        }
        if (mInboundResponseHandlerRegistered) {
            deregisterMessageHandler(488);
        }
        ((RemoteCommunicationManager) mCommunicationManager)
                .deregisterServiceConnectivityListener(mServiceListener);
        mContext.unregisterReceiver(registerHandlerBroadcastReceiver);
        executorService.shutdown();
        super.onDestroy();
        mStatus.setStatus(false);
    }

    @Override
    public IBinder onBind(final Intent intent){
        return mBinder;
    }

    /**
     * The endpoint URL and its 60-second expiry are stored before the client is called, because
     * the client answers later through respond, which needs the URL.
     */
    private void handleInboundMessage(final CloudMessagingServiceDatatypes.InboundMessage message,
                                      final IInboundMessageCallback callback,
                                      final com.amazon.device.messaging.util.metrics.MetricEventWrapper local) {
        mEndpointUrls.put(message.getMessageId(), message.getEndpointUrl());
        mHandler.postDelayed(new ReceivedMessageTimeoutTask(message.getMessageId()),
                60000L);
        try {
            callback.messageReceived(message.getMessageId(), message.getTopic(), message.getPayload().array());
        } catch (final RemoteException e) {
            final String error = "Client." + e.getClass().getSimpleName();
            Log.d("CloudMessaging", message.getMessageId() + ": Sending " + error
                    + " error response");
            // binder exceptions such as DeadObjectException often carry no message
            final String detail = e.getMessage() == null ? error : e.getMessage();
            sendTCommMessage(485, message.error(error, detail.getBytes(StandardCharsets.UTF_8)), local);
        }
    }

    /**
     * Acquires a connection, sends the serialized object on the given channel and returns null on
     * success or an error code: "TComm.Error.Connection" for acquisition failure or an illegal
     * connection state, "TComm.Error.Credentials" or "TComm.Error.Transmission". Each path adds a
     * Success or Failure count, plus a FailureReason on failure, to the caller's metric event.
     */
    private String sendTCommMessage(final int channel, final Object msg,
                                    final com.amazon.device.messaging.util.metrics.MetricEventWrapper local) {
        String returnCode = null;
        Connection connection = null;
        try {
            connection = mCommunicationManager.acquireConnectedConnection(SERVER_ENDPOINT,
                    SERVER_CONNECTION_POLICY, null, 500);
            connection.sendMessage(MessageFactory.createMessage(mObjectMapper.serialize(msg)),
                    channel, null);
            local.add(MessagingMetricsKeys.Result.Success, 1L);
        } catch (final ConnectionAcquisitionFailedException e) {
            Log.e("CloudMessaging", "Error acquiring TComm connection to " + SERVER_ENDPOINT, e);
            returnCode = "TComm.Error.Connection";
            local.add(MessagingMetricsKeys.Result.Failure, 1L);
            local.add("FailureReason", MessagingMetricsKeys.TCOMMFailure.ConnectionAcquisitionError);
        } catch (final MissingCredentialsException e) {
            Log.e("CloudMessaging", "Error acquiring TComm connection to " + SERVER_ENDPOINT, e);
            returnCode = "TComm.Error.Credentials";
            local.add(MessagingMetricsKeys.Result.Failure, 1L);
            local.add("FailureReason", MessagingMetricsKeys.TCOMMFailure.CredentialsMissing);
        } catch (final TransmissionFailedException e) {
            Log.e("CloudMessaging", "Error sending response", e);
            returnCode = "TComm.Error.Transmission";
            local.add(MessagingMetricsKeys.Result.Failure, 1L);
            local.add("FailureReason", MessagingMetricsKeys.TCOMMFailure.TransmissionFailed);
        } catch (final IllegalConnectionStateException e) {
            Log.e("CloudMessaging", "Error sending response", e);
            returnCode = "TComm.Error.Connection";
            local.add(MessagingMetricsKeys.Result.Failure, 1L);
            local.add("FailureReason", MessagingMetricsKeys.TCOMMFailure.ConnectionStateError);
        } finally {
            // Released only if acquisition succeeded; when acquisition threw, connection is still
            // null.
            if (connection != null) {
                connection.release();
            }
        }
        return returnCode;
    }

    /**
     * Swallows RemoteException so that a dead client cannot break the TComm callback or the
     * timeout task that is delivering to it.
     */
    private void messageDelivered(final String messageId, final String topic,
                                  final IMessageResponseCallback callback, final byte[] value, final String errorCode) {

        try {
            callback.responseReceived(messageId, topic, value, errorCode);
        } catch (final RemoteException e) {
            Log.e("CloudMessaging", messageId + ": Error in message delivery callback", e);
        }
    }

    /**
     * Only drops the stored endpoint URL and logs the timeout; no error response is sent to the
     * cloud side.
     */
    private class ReceivedMessageTimeoutTask implements Runnable {

        private final String mMessageId;

        ReceivedMessageTimeoutTask(final String messageId) {
            mMessageId = messageId;
        }

        public void run() {
            final String url = mEndpointUrls.remove(mMessageId);
            if (url != null) {
                final String errorMessage = mMessageId + ": Timed out processing message";
                Log.w("CloudMessaging", errorMessage);
            }
        }
    }

    /**
     * Enqueues the same completion work as a failed respondAsync, status 100 with retry, but with
     * a description that marks it as a timeout.
     */
    private class ReceivedAsyncMessageTimeoutTask implements Runnable {

        private final String mMessageId;

        ReceivedAsyncMessageTimeoutTask(final String messageId) {
            mMessageId = messageId;
        }

        public void run() {
            final AsyncMessageMetadata messageMetadata = mAsyncMessageMetadata.remove(mMessageId);
            if (messageMetadata == null) { //client already delivered the message with respondAsync
                return;
            }
            final String errorMessage = mMessageId + ": Timed out processing message";
            Log.w("CloudMessaging", errorMessage);
            final Intent finishMessageHandle = new Intent(mContext, BinderDispatcher.BinderDispatchJobService.class);
            finishMessageHandle.putExtra("messageId", mMessageId);
            finishMessageHandle.putExtra("accountId", messageMetadata.getAccountId());
            finishMessageHandle.putExtra("topic", messageMetadata.getTopic());
            finishMessageHandle.putExtra("retry", true);
            finishMessageHandle.putExtra("status", 100);
            finishMessageHandle.putExtra("description", "client's callback.messageReceived timed out");
            BinderDispatcher.BinderDispatchJobService.enqueueWork(mContext, finishMessageHandle);

        }
    }

    /**
     * Returns an empty array for null. An array-backed buffer returns its whole backing array
     * without copying, and any other buffer has its remaining bytes copied, which moves its
     * position to the limit.
     */
    private static byte[] toByteArray(final ByteBuffer buffer) {

        if (buffer == null) {
            return new byte[0];
        } else if (buffer.hasArray()) {
            return buffer.array();
        } else {
            final byte[] v = new byte[buffer.remaining()];
            buffer.get(v);
            return v;
        }
    }

}
