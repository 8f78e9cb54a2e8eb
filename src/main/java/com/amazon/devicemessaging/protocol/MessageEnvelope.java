/*
 * Wraps a single message and derives equality, hashing and ordering from it alone. equals is
 * compareTo returning 0, a null message sorts before a non-null one, and hashCode is 1 plus the
 * message's hash code, or 1 when it is null.
 */
package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;
import com.amazon.devicemessaging.types.Message;

@Documentation("A wrapper which contains a message and other data that may be specified\n  per message. Even if there is currently no other data, this allows\n  the ability to add other data in the future.")
@Shape
@Wrapper
@XmlName("MessageEnvelope")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class MessageEnvelope implements Comparable<MessageEnvelope> {

    /**
     * Stored by reference, so changing the message after the envelope is hashed or sorted changes
     * the envelope's hash code and position.
     */
    private Message message;

    @Documentation("A message is the data being sent from the producer to the consumer.\n  \n  Use of the crc, signature, and alg fields are now deprecated in favor of\n  com.amazon.devicemessaging.types#MessageMetadata. All new use cases should\n  use that instead.\n  \n  https://docs.example/index.php/Digital/Delivery/Messaging/Interface#Message")
    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Null adds 0, so an envelope with no message hashes to 1.
        result += (getMessage() == null) ? 0 : getMessage().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return result;
        }
        if (obj instanceof MessageEnvelope) {
            MessageEnvelope other = (MessageEnvelope) obj;
            // Equality delegates to compareTo, so two envelopes are equal exactly when their
            // messages tie under the rules below.
            result = compareTo(other) == 0;
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings({"all", "unchecked", "rawtypes"})
    @Override
    public int compareTo(MessageEnvelope that) {
        // Starts at -1, so compareTo(null) returns -1.
        int result = -1;
        if (that != null) {
            if (that == this) {
                result = 0;
            } else {
                {
                    Message thisMessage = getMessage();
                    Message thatMessage = that.getMessage();
                    // The same object, or null on both sides, counts as a tie without calling into
                    // the message.
                    if (thisMessage != thatMessage) {
                        if (thisMessage == null) {
                            return -1;
                        } else if (thatMessage == null) {
                            return 1;
                        } else if (thisMessage instanceof Comparable) {
                            // When the message type implements Comparable, its own order decides.
                            result = ((Comparable) thisMessage).compareTo(thatMessage);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code.
                            boolean equal = thisMessage.equals(thatMessage);
                            if (!equal) {
                                // Otherwise unequal messages are ordered by hash code alone.
                                int thisHash = thisMessage.hashCode();
                                int thatHash = thatMessage.hashCode();
                                if (thisHash < thatHash) {
                                    result = -1;
                                    return result;
                                } else if (thisHash > thatHash) {
                                    result = 1;
                                    return result;
                                }
                            }
                        }
                    }
                }
                // The message tied, so the envelopes compare equal.
                result = 0;
            }
        }
        return result;
    }
}
