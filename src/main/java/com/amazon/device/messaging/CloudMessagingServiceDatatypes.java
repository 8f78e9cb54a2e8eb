/*
 * Immutable JSON-mapped carriers for the messaging exchange. Jackson builds the inbound message
 * and inbound response through their annotated constructors, and the outbound message and outbound
 * response expose annotated fields for serialization. An OutboundResponse can be derived from an
 * InboundMessage, so a reply keeps the original id and endpoint URL. Payloads travel as
 * ByteBuffers, and the outbound constructors wrap the caller's byte arrays rather than copying
 * them.
 */
package com.amazon.device.messaging;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * These classes provide the datatypes exchanged by the cloud messaging service.
 */
public class CloudMessagingServiceDatatypes {
    /**
     * Unknown JSON properties are skipped instead of failing deserialization, so extra fields from
     * the sender are tolerated.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class InboundMessage {
        private final String mMessageId;
        private final ByteBuffer mPayload;
        private final String mTopic;
        private final String mEndpointUrl;

        /**
         * Jackson calls this constructor with values matched by JSON key, and a key absent from
         * the input arrives as null.
         */
        @JsonCreator
        InboundMessage(@JsonProperty("id") String id, @JsonProperty("topic") String topic, @JsonProperty("payload") ByteBuffer payload, @JsonProperty("endpointUrl") String endpointUrl) {
            mMessageId = id;
            mTopic = topic;
            mPayload = payload;
            mEndpointUrl = endpointUrl;
        }

        /**
         * Builds a reply carrying this message's id and endpoint URL plus the given error code and
         * payload; the argument order here (error, payload) differs from the OutboundResponse
         * constructor it delegates to.
         */
        OutboundResponse error(String error, byte[] payload) {
            return new OutboundResponse(this, error, payload);
        }

        String getMessageId() { return mMessageId; }
        String getTopic() { return mTopic; }
        ByteBuffer getPayload() { return mPayload; }
        String getEndpointUrl() { return mEndpointUrl; }
    }

    static class OutboundMessage {
        @JsonProperty("id")
        private final String mMessageId;
        @JsonProperty("payload")
        private final ByteBuffer mPayload;
        @JsonProperty("topic")
        private final String mTopic;

        /**
         * Each outbound message gets a fresh random UUID as its id, so two messages with identical
         * topic and payload still have distinct ids; a null payload makes wrap throw
         * NullPointerException.
         */
        OutboundMessage(String topic, byte[] payload) {
            mMessageId = UUID.randomUUID().toString();
            mTopic = topic;
            mPayload = ByteBuffer.wrap(payload);
        }

        public String getMessageId() { return mMessageId; }
        public ByteBuffer getPayload() { return mPayload; }
        public String getTopic() { return mTopic; }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    static class InboundResponse {
        private final String mMessageId;
        private final ByteBuffer mPayload;
        private final String mErrorCode;

        @JsonCreator
        InboundResponse(@JsonProperty("id") String id, @JsonProperty("error") String error, @JsonProperty("payload") ByteBuffer payload) {
            mMessageId = id;
            mErrorCode = error;
            mPayload = payload;
        }

        String getMessageId() { return mMessageId; }
        String getErrorCode() { return mErrorCode; }
        ByteBuffer getPayload() { return mPayload; }
    }

    static class OutboundResponse {
        @JsonProperty("id")
        private final String mMessageId;
        @JsonProperty("payload")
        private final ByteBuffer mPayload;
        @JsonProperty("error")
        private final String mErrorCode;
        @JsonProperty("endpointUrl")
        private final String mEndpointUrl;

        /**
         * The payload is wrapped, not copied, so later changes to the caller's array show through
         * in the response.
         */
        OutboundResponse(String messageId, byte[] payload, String errorCode, String endpointUrl) {
            mMessageId = messageId;
            mPayload = ByteBuffer.wrap(payload);
            mErrorCode = errorCode;
            mEndpointUrl = endpointUrl;
        }

        /**
         * Copies the id and endpoint URL from the request so the reply can be matched to it and
         * sent back to the same endpoint.
         */
        OutboundResponse(InboundMessage message, String errorCode, byte[] payload) {
            this(message.getMessageId(), payload, errorCode, message.getEndpointUrl());
        }

        public String getMessageId() { return mMessageId; }
        public String getErrorCode() { return mErrorCode; }
        public ByteBuffer getPayload() { return mPayload; }
        public String getEndpointUrl() { return mEndpointUrl; }
    }
}
