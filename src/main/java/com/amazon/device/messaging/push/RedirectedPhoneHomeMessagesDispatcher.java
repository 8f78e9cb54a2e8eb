/*
 * Turns a redirected phone-home message into a call to the phone-home listener. The nested
 * Receiver copies the incoming intent, retargets it at this service and starts it. onHandleIntent
 * then reads the byte payload extra, parses it as a JSON map to get its deviceType, resolves that
 * to a client and passes the client to the untagged onPhoneHomeFor. A missing payload, unreadable
 * JSON, an absent device type or an unknown client raises ProcessingException, which is logged
 * with the message id and ends handling of that intent.
 */
package com.amazon.device.messaging.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.MessagingIntentService;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.util.Map;

/**
 * Receives redirected phone home messages and asks {@link PhoneHomeListener} to dispatch
 * phone home to respective client application.
 */
public class RedirectedPhoneHomeMessagesDispatcher extends MessagingIntentService {
    /** Written by the generated Dagger injector. */
    PhoneHomeDispatcher mPhoneHomeDispatcher;

    @Inject
    private PhoneHomeListener mPhoneHomeListener;

    @Inject
    TPHClientsResolver mClientsResolver;
  
    @Inject
    DCPLog mLog;
    
    /**
     * Receiver used to receive broadcasted intents from system. The main responsibility is
     * to redirect an original intent to the service which will process it.
     */
    public static class Receiver extends BroadcastReceiver {
    
        @Override
        public void onReceive(Context context, Intent intent) {
            // The copy keeps the action and the extras, including the payload and message id read
            // later; only the component changes, so the explicit intent reaches this service.
            Intent serviceStartIntent = new Intent(intent);
            serviceStartIntent.setComponent(new ComponentName(context, RedirectedPhoneHomeMessagesDispatcher.class));
            context.startService(serviceStartIntent);
        }
    
    }
    
    /**
     * Constructs {@link RedirectedPhoneHomeMessagesDispatcher} instance. 
     */
    public RedirectedPhoneHomeMessagesDispatcher() {
        super(RedirectedPhoneHomeMessagesDispatcher.class.getSimpleName()); 
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onHandleIntent(Intent aIntent) {
        try {
            TPHClient sourceClient = getClient(aIntent);
            mPhoneHomeListener.onPhoneHomeFor(sourceClient);
            
            // Logged only when dispatch returned without an exception.
            mLog.i("Phone Home notification is sent for message %s", getMessageID(aIntent));
        }
        catch (ProcessingException ex) {
            mLog.e("Failed to process message %s. Reason: %s", getMessageID(aIntent), ex.getMessage());
        }
        catch (InterruptedException ex) {
            // OK, we are done already.
        }
    }

    private String getMessageID(Intent aIntent) {
        String messageID = aIntent.getStringExtra("com.amazon.dcp.messaging.MESSAGE_ID");
        
        // The id is used only in log text, so a missing id falls back to a placeholder instead of
        // failing.
        if (messageID == null) {
            messageID = "<unknown id>";
        }
        
        return messageID;
    }
    
    private TPHClient getClient(Intent aIntent) throws ProcessingException {
        String deviceType = getDeviceTypeFromIntent(aIntent);
        TPHClient sourceClient = mClientsResolver.findClientByDeviceType(deviceType);

        if (sourceClient == null) {
            throw new ProcessingException(String.format("No client is found for device type %s",
                                                        deviceType));
        }

        return sourceClient;
    }

    private String getDeviceTypeFromIntent(Intent aIntent) throws ProcessingException {
        String deviceType;
        byte[] messagePayload = getMessagePayload(aIntent);

        try {
            // This is the Jackson mapper. readValue into Map turns the JSON object into a map so
            // deviceType can be looked up by key; an absent key yields null and is rejected below.
            ObjectMapper mapper = new ObjectMapper();
            @SuppressWarnings("unchecked")
            Map<String, ?> payloadMapContent = mapper.readValue(messagePayload, Map.class);
            deviceType = (String) payloadMapContent.get("deviceType");

            if (deviceType == null) {
                throw new ProcessingException("Payload doesn't contain device type.");
            }
        }
        catch (IOException ex) {
            // Jackson's parse and mapping errors are IOExceptions, so malformed JSON, or a top
            // level that is not an object, ends here as a ProcessingException.
            throw new ProcessingException(String.format("Failed to obtain device type: %s", ex.getMessage()));
        }

        return deviceType;
    }

    private byte[] getMessagePayload(Intent aIntent) throws ProcessingException {
        byte[] payload =
            aIntent.getByteArrayExtra("com.amazon.dcp.messaging.MESSAGE_PAYLOAD");

        if (payload == null) {
            throw new ProcessingException("TPH Message has no payload");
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
        // The tags are pushed after super.onCreate. onDestroy pops them in reverse order before
        // super.onDestroy, which keeps the log tag stack balanced.
        mLog.pushTag("ADM");
        mLog.pushTag("Push");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        mLog.popTag("Push");
        mLog.popTag("ADM");
        super.onDestroy();
    }

    /**
     * A checked exception, so that every input problem from the helper methods reaches the single
     * catch in onHandleIntent.
     */
    private static class ProcessingException extends Exception {
        public ProcessingException(String aReason) {
            super(aReason);
        }
    }
}
