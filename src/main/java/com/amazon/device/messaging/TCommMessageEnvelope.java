/*
 * Extends a MessageEnvelope with a receipt handle, a timestamp and a string map of custom
 * metadata. Jackson builds it through the annotated constructor from the customMetadata property
 * and writes the map back through the annotated getter. createReceipt derives a receipt envelope
 * from a received one. equals and hashCode compare the base envelope plus the receipt handle and
 * timestamp, and the metadata map takes part in neither.
 */
package com.amazon.device.messaging;

import com.amazon.devicemessaging.protocol.MessageEnvelope;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class TCommMessageEnvelope extends MessageEnvelope {
    private String mReceiptHandle;
    private long mTimestamp;
    private final Map<String, String> mCustomMetadata;

    @JsonCreator
    public TCommMessageEnvelope(@JsonProperty("customMetadata") final Map<String,String>
                                            customMetadata) {
        // A missing or null property gives an empty map, so putCustomMetadata and
        // getCustomMetadata never meet a null map.
        mCustomMetadata = customMetadata == null ? new HashMap<String,String>() : customMetadata;
    }

    public static TCommMessageEnvelope createReceipt(final TCommMessageEnvelope messageEnvelope) {
        // The receipt holds the same map object as the source, so metadata put on either one
        // afterwards shows on both. Nothing on the MessageEnvelope part is set here.
        TCommMessageEnvelope receipt = new TCommMessageEnvelope(messageEnvelope.mCustomMetadata);
        receipt.setReceiptHandle(messageEnvelope.mReceiptHandle);
        receipt.setTimestamp(messageEnvelope.mTimestamp);
        return receipt;
    }

    public void setReceiptHandle(final String receiptHandle) {
        mReceiptHandle = receiptHandle;
    }

    public String getReceiptHandle() {
        return mReceiptHandle;
    }

    public void setTimestamp(final long timestamp) {
        mTimestamp = timestamp;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Package-private, so outside code reads single values through getCustomMetadata(String),
     * while Jackson still serializes the whole map through this annotated getter.
     */
    @JsonProperty("customMetadata")
    Map<String,String> getCustomMetadata() {
        return mCustomMetadata;
    }

    public void putCustomMetadata(final String k, final String v) {
        mCustomMetadata.put(k, v);
    }

    public String getCustomMetadata(final String k) {
        return mCustomMetadata.get(k);
    }

    @Override
    public String toString() {
        return String.format("TCommMessageEnvelope; messageId: %s, mReceiptHandle: %s, mTimestamp: %d",
                             getMessage() == null ? "null" : getMessage().getId(),
                             mReceiptHandle,
                             mTimestamp);
    }

    @Override
    public int hashCode() {
        final int prime = 19;
        /*
         * WARNING: this is NOT a perfect hashing function, please do not use it in situations where
         * proper hashing is required
         */
        int result = super.hashCode() + prime;
        result = prime * result + (mReceiptHandle == null ? 0 : mReceiptHandle.hashCode());
        // Folds the 64-bit timestamp into 32 bits by XOR of its halves: 4,294,967,301 (2^32 + 5)
        // XOR 1 gives 4,294,967,300, which casts to 4.
        result = prime * result + (int) (mTimestamp ^ (mTimestamp >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object otherObject) {
        boolean isEqual = false;

        if (otherObject != null && this == otherObject) {
            isEqual = true;  // they are the same object.
        } else if (otherObject != null && otherObject instanceof TCommMessageEnvelope) {
            TCommMessageEnvelope other = (TCommMessageEnvelope)otherObject;

            if (super.equals(other) && (mReceiptHandle == null
                                        ? other.mReceiptHandle == null
                                        : mReceiptHandle.equals(other.mReceiptHandle))
                    && mTimestamp == other.mTimestamp) {

                isEqual = true;
            }
        }

        return isEqual;
    }


}
