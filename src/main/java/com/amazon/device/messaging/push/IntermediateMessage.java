/*
 * Holds one message as it arrives in JSON text, before it becomes a typed message.
 * TCommMessageListenerService deserializes the envelope's "message" object into it through these
 * setters, then copies every field across to a Message, Base64-decoding the payload and signature
 * strings into byte buffers when they are not null.
 */
package com.amazon.device.messaging.push;

/**
 * Message in the format suitable for deserialization using Jackson JSON library.
 */
public class IntermediateMessage {
    /**
     * Each string field stays null unless its setter is called, so a member missing from the JSON
     * reaches the caller as null.
     */
    private String mAlgorithm;
    private String mPayload;
    private String mSignature;
    private String mId;
    private String mTopic;
    private String mDirectedCustomerId;
    /**
     * Stays 0 when no crc is set.
     */
    private long mCrc;

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String aSignature) {
        mSignature = aSignature;
    }
    
    public String getId() {
        return mId;
    }

    public void setId(String aId) {
        mId = aId;
    }
    
    public String getAlgorithm() {
        return mAlgorithm;
    }

    public void setAlgorithm(String algorithm) {
        mAlgorithm = algorithm;
    }

    /**
     * Base64 text; the caller decodes it only when it is not null.
     */
    public String getPayload() {
        return mPayload;
    }

    public void setPayload(String payload) {
        mPayload = payload;
    }
    
    public String getDirectedCustomerId() {
        return mDirectedCustomerId;
    }

    public void setDirectedCustomerId(String directedCustomerId) {
        mDirectedCustomerId = directedCustomerId;
    }

    public String getTopic() {
        return mTopic;
    }

    public void setTopic(String topic) {
        mTopic = topic;
    }
    
    public long getCrc() {
        return mCrc;
    }

    public void setCrc(long aCrc) {
        mCrc = aCrc;
    }
    
}
