/*
 * Carries a push message as JSON: a string-to-string data map with its md5 text, plus optional
 * registration ID, sender ID, consolidation key and two app-info maps. A payload is built with one
 * of the constructors, turned into UTF-8 JSON bytes by serialize, and rebuilt from a byte array or
 * a ByteBuffer by deserialize. Each call creates its own Jackson ObjectMapper, so no mapper state
 * is shared between calls or threads.
 */
package com.amazon.whisperpush.common.types;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Unknown JSON properties are skipped when reading, and null fields are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class WhisperPushPayload {
    private String registrationId;
    private String senderId;
    private String consolidationKey;
    private Map<String, String> data;
    private String md5;
    private Map<String, String> appInfo;
    private Map<String, String> appInstanceInfo;

    /**
     * The five routing and app-info fields stay null, so serialize writes at most the data and md5
     * properties.
     */
    public WhisperPushPayload(final Map<String, String> data, final String md5) {
        this(data, md5, null, null, null, null, null);
    }

    public WhisperPushPayload(final Map<String, String> data,
                              final String md5,
                              final String registrationId,
                              final String senderId,
                              final String consolidationKey,
                              final Map<String, String>appInfo,
                              final Map<String, String>appInstanceInfo) {
        this.registrationId = registrationId;
        this.senderId = senderId;
        this.consolidationKey = consolidationKey;
        this.data = data;
        this.md5 = md5;
        this.appInfo = appInfo;
        this.appInstanceInfo = appInstanceInfo;
    }

    // needed for de-serialization
    private WhisperPushPayload () {
    }

    public Map<String, String> getData() { return data; }
    public String getMd5() { return md5; }
    public String getRegistrationId() { return registrationId; }
    public String getSenderId() { return senderId; }
    public String getConsolidationKey() {return consolidationKey; }
    public Map<String, String> getAppInfo() { return appInfo; }
    public Map<String, String> getAppInstanceInfo() {return appInstanceInfo; }

    public static WhisperPushPayload deserialize (final byte[] json)
            throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(json, WhisperPushPayload.class);
    }

    public static WhisperPushPayload deserialize (final ByteBuffer bb)
            throws IOException {
        // Reads from index zero for the buffer's full capacity, whatever its current position.
        // Rewind resets the position but not the limit, so the limit must equal the capacity, or
        // get throws BufferUnderflowException.
        bb.rewind();
        byte[] json = new byte[bb.capacity()];
        bb.get(json);
        return deserialize(json);
    }

    public byte[] serialize () {
        try {
            ObjectMapper mapper = new ObjectMapper();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            mapper.writeValue(out, this);
            return out.toByteArray();
        } catch (IOException e) {
            // Any IOException, including a Jackson mapping failure, is wrapped unchecked so
            // serialize declares no checked exception.
            throw new RuntimeException(e);
        }
    }

}
