/*
 * Wraps a list of message batches, read and written through plain accessors, and derives hashCode,
 * equals and compareTo from that single list. A null list sorts before a non-null one, equals is
 * compareTo returning 0, and hashCode is 1 plus the list's hash code.
 */
package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.List;

@Documentation("Input containing a set of messages that need to be posted to the server.")
@Shape
@Wrapper
@XmlName("PostMessagesInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class PostMessagesInput implements Comparable<PostMessagesInput> {

    /**
     * Stored and returned by reference, so changing the list after hashing or sorting changes this
     * input's hash code and order.
     */
    private List<MessageBatch> messageBatches;

    @Documentation("A list of Message Batch objects.")
    public List<MessageBatch> getMessageBatches() {
        return messageBatches;
    }

    public void setMessageBatches(List<MessageBatch> messageBatches) {
        this.messageBatches = messageBatches;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // An empty list hashes to 1, so an input with an empty list hashes to 2 and one with a
        // null list hashes to 1.
        result += (getMessageBatches() == null) ? 0 : getMessageBatches().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return result;
        }
        if (obj instanceof PostMessagesInput) {
            PostMessagesInput other = (PostMessagesInput) obj;
            result = compareTo(other) == 0;
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings({"all", "unchecked", "rawtypes"})
    @Override
    public int compareTo(PostMessagesInput that) {
        // Starts at -1, the result for a null argument.
        int result = -1;
        if (that != null) {
            if (that == this) {
                result = 0;
            } else {
                {
                    List<MessageBatch> thisMessageBatches = getMessageBatches();
                    List<MessageBatch> thatMessageBatches = that.getMessageBatches();
                    if (thisMessageBatches != thatMessageBatches) {
                        if (thisMessageBatches == null) {
                            return -1;
                        } else if (thatMessageBatches == null) {
                            return 1;
                        } else if (thisMessageBatches instanceof Comparable) {
                            // A list class that implements Comparable supplies the order directly.
                            result = ((Comparable) thisMessageBatches).compareTo(thatMessageBatches);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code.
                            boolean equal = thisMessageBatches.equals(thatMessageBatches);
                            if (!equal) {
                                // Otherwise unequal lists are ordered by List.hashCode, built in
                                // sequence from each MessageBatch's hash, which is 1 plus its
                                // messages' hash plus its token's hash.
                                int thisHash = thisMessageBatches.hashCode();
                                int thatHash = thatMessageBatches.hashCode();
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
                // The lists tied, so the inputs compare equal.
                result = 0;
            }
        }
        return result;
    }
}
