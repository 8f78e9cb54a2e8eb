package com.amazon.device.messaging.util;

import android.content.Intent;

import com.amazon.device.messaging.ProcessingException;
import com.amazon.device.messaging.TCommMessageEnvelope;
import com.amazon.device.messaging.TodoV2ItemRemoveResponseHandler;
import com.amazon.device.messaging.push.IntermediateMessage;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public class JacksonHelper
{
    /**
     * Every instance method uses this mapper except getDeviceTypeFromIntent, which builds its own
     * mapper on each call.
     */
    private final ObjectMapper mObjectMapper = new ObjectMapper();
    
    /**
     * Get the device type specified in the pushed message.
     * @param intent The incoming {@link Intent}.
     * @return The device type in the pushed message, which is null if not present.
     * @throws IOException if the payload can't be parsed.
     * @throws ProcessingException if the pushed message has no payload.
     */
    public String getDeviceTypeFromIntent(Intent intent) throws IOException, ProcessingException
    {
        // A missing extra stops here with ProcessingException, so parsing only ever sees a
        // non-null byte array.
        final byte[] messagePayload = getMessagePayload(intent);
        final ObjectMapper objectMapper = new ObjectMapper();
        // The payload must be a JSON object. It is read as an untyped map, so a missing
        // "deviceType" key yields null rather than an error.
        @SuppressWarnings("unchecked")
        Map<String, Object> messagePayloadMap = objectMapper.readValue(messagePayload, Map.class);
        
        // A value that is present but not a string, such as a number, fails this cast with
        // ClassCastException.
        return (String)messagePayloadMap.get("deviceType");
    }
    
    /**
     * Turns a missing payload extra into a checked ProcessingException instead of returning null.
     */
    private byte[] getMessagePayload(Intent intent) throws ProcessingException
    {
        byte[] messagePayload = intent.getByteArrayExtra("com.amazon.dcp.messaging.MESSAGE_PAYLOAD");
        if (messagePayload != null)
        {
            return messagePayload;
        }
        throw new ProcessingException("TPH Message has no payload");
    }
    
    public String writeTCommMessageEnvelope(TCommMessageEnvelope tCommMessageEnvelope) throws Exception
    {
        return mObjectMapper.writeValueAsString(tCommMessageEnvelope);
    }
    
    public String writeValueAsString(Object obj) throws Exception
    {
        return mObjectMapper.writeValueAsString(obj);
    }
    
    public TCommMessageEnvelope readTCommMessageEnvelope(String json) throws Exception
    {
        return mObjectMapper.readValue(json, TCommMessageEnvelope.class);
    }
    
    /**
     * Uses the same untyped-map parse as the device type lookup, but on the held mapper. For
     * {"url":"x"} it returns "x", and it returns null when the key is absent.
     */
    public String getPullUrl(byte[] messagePayload) throws IOException
    {
        @SuppressWarnings("unchecked")
        Map<String, Object> returnedPayload = mObjectMapper.readValue(messagePayload, Map.class);
        
        return (String)returnedPayload.get("url");
    }
    
    public void writeValue(ByteArrayOutputStream outputStream,
                           TodoV2ItemRemoveResponseHandler.ResponseEnvelope responseEnvelope)
            throws IllegalStateException
    {
        // JsonProcessingException is a subclass of IOException, so it must be caught first. Both
        // become an unchecked IllegalStateException, so callers need no checked handling.
        try
        {
            mObjectMapper.writeValue(outputStream, responseEnvelope);
        }
        catch (JsonProcessingException e)
        {
            throw new IllegalStateException("Unexpected problem with TODO v2 response generation", e);
        }
        catch (IOException e)
        {
            // should never happen as the ByteArrayOutputStream is internal
            throw new IllegalStateException("Unexpected IO exception during writing into ByteArrayOutputStream", e);
        }
    }
    
    /**
     * Does not use the held mapper. The string is encoded as UTF-8 bytes and handed as a stream to
     * the given serializer, whose result is cast to IntermediateMessage.
     */
    public static IntermediateMessage deserializeToIntermediateMessage(amazon.communication.serialize.ObjectMapper messageObjectMapper,
                                                                       String json) throws IOException
    {
        return (IntermediateMessage) messageObjectMapper.deserialize(new ByteArrayInputStream(json.getBytes("UTF-8")),
                                                                     IntermediateMessage.class);
    }
}
