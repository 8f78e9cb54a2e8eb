/*
 * Result object holding a single message-id string that is declared required, with a Builder,
 * equality, hashing and a deprecated ordering that all depend on that one string.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
@XmlName("SendMessageToTopicOutput")
public class SendMessageToTopicOutput implements Comparable<SendMessageToTopicOutput> {
    private String messageId;

    public static Builder builder() {
        return new Builder();
    }

    // The annotation declares the field required, but neither the setter nor the builder rejects
    // null.
    @Required
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    // Computed once from the class name and mixed into hashCode so that other shapes with the same
    // id tend to hash apart.
    private static final int classNameHashCode = internalHashCodeCompute(
            "com.amazon.whisperpushservice.SendMessageToTopicOutput");

    @Override
    public int hashCode() {
        // Arrays.hashCode over the class-name hash and the id; a null id counts as 0.
        return internalHashCodeCompute(classNameHashCode, getMessageId());
    }

    private static int internalHashCodeCompute(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SendMessageToTopicOutput)) {
            return false;
        }
        SendMessageToTopicOutput other = (SendMessageToTopicOutput) obj;
        // Two null ids are equal; otherwise String.equals decides.
        return internalEqualityCheck(getMessageId(), other.getMessageId());
    }

    private static boolean internalEqualityCheck(Object lhs, Object rhs) {
        if (lhs == rhs) {
            return true;
        } else if (lhs == null) {
            return false;
        }
        return lhs.equals(rhs);
    }

    // A null argument makes this object sort first. A null id sorts before a non-null one.
    // Otherwise String.compareTo decides, so ids m1 and m2 give -1.
    @Override
    @Deprecated
    public int compareTo(@Deprecated SendMessageToTopicOutput other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        String thisMessageId = this.getMessageId();
        String otherMessageId = other.getMessageId();
        if (thisMessageId != otherMessageId) {
            if (thisMessageId == null) {
                return -1;
            } else if (otherMessageId == null) {
                return 1;
            } else if (thisMessageId instanceof Comparable) {
                int comparisonResult = ((Comparable<String>) thisMessageId).compareTo(otherMessageId);
                if (comparisonResult != 0) {
                    return comparisonResult;
                }
            } else if (!thisMessageId.equals(otherMessageId)) {
                int thisHashCode = thisMessageId.hashCode();
                int otherHashCode = otherMessageId.hashCode();
                if (thisHashCode < otherHashCode) {
                    return -1;
                } else if (thisHashCode > otherHashCode) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public static class Builder {

        protected String messageId;

        public Builder withMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        protected void populate(SendMessageToTopicOutput _o) {
            _o.setMessageId(this.messageId);
        }

        /**
         * Each call makes a new instance holding the builder's current id, which is null if
         * withMessageId was never called.
         */
        public SendMessageToTopicOutput build() {
            SendMessageToTopicOutput _o = new SendMessageToTopicOutput();
            this.populate(_o);
            return _o;
        }

    }

}
