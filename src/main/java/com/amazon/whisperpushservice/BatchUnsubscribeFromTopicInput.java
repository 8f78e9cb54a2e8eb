/*
 * Holds a request to remove a batch of registration ids from one topic: a mutable bean plus a
 * fluent Builder whose build() copies its fields into a fresh object. equals and hashCode read the
 * topic and the id list through the getters, and compareTo ranks by topic first, then by the list.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.ListMemberConstraint;
import com.amazon.coral.annotation.MaxLength;
import com.amazon.coral.annotation.MinLength;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Pattern;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;
import java.util.List;

/**
 * The input needed to unsubscribe a list of WhisperPush registrations from a topic.
 */
@Shape
@Wrapper({ WrapperType.INPUT, WrapperType.OUTPUT })
@XmlNamespace(value = "http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
@XmlName("BatchUnsubscribeFromTopicInput")
public class BatchUnsubscribeFromTopicInput implements Comparable<BatchUnsubscribeFromTopicInput> {

    // Null until set; the getter's annotations make it required, and its pattern accepts 1 to 100
    // characters from letters, digits and the listed symbols.
    private String topic;

    // The getter's annotations declare it required, with 1 to 1000 entries.
    private List<String> registrationIds;

    /**
     * @return The topic name to which you want to unsubscribe registrations.
     */
    @Pattern(value = "[a-zA-Z0-9-_.~%]{1,100}")
    @Required
    public String getTopic() {
        return this.topic;
    }

    /**
     * @param topic The topic name to which you want to unsubscribe registrations.
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * @return List of WhisperPush registration IDs you want to unsubscribe.
     */
    @ListMemberConstraint({ @NestedConstraints })
    @MaxLength(value = 1000)
    @MinLength(1)
    @Required
    public List<String> getRegistrationIds() {
        // Hands back the stored list, so a caller's edits to it change this object's equality and
        // hash code.
        return this.registrationIds;
    }

    /**
     * @param registrationIds List of WhisperPush registration IDs you want to unsubscribe.
     */
    public void setRegistrationIds(List<String> registrationIds) {
        this.registrationIds = registrationIds;
    }


    /**
     * @return A new builder object for BatchUnsubscribeFromTopicInput objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder utility class for command POJO.
     */
    public static class Builder {

        protected String topic;
        protected List<String> registrationIds;

        /**
         * 
         * - The topic name to which you want to unsubscribe registrations.
         *
         * @param topic The topic name to which you want to unsubscribe registrations.
         * @return Builder object.
         */
        public Builder withTopic(String topic) {
            this.topic = topic;
            return this;
        }

        /**
         * 
         * - List of WhisperPush registration IDs you want to unsubscribe.
         *
         * @param registrationIds List of WhisperPush registration IDs you want to unsubscribe.
         * @return Builder object.
         */
        public Builder withRegistrationIds(List<String> registrationIds) {
            this.registrationIds = registrationIds;
            return this;
        }

        /**
         * Copies references only, so the list passed to withRegistrationIds ends up shared by the
         * builder and every object it builds.
         */
        protected void populate(BatchUnsubscribeFromTopicInput value) {
            value.setTopic(topic);
            value.setRegistrationIds(registrationIds);
        }

        /**
         * @return A new BatchUnsubscribeFromTopicInput object.
         */
        public BatchUnsubscribeFromTopicInput build() {
            BatchUnsubscribeFromTopicInput value = new BatchUnsubscribeFromTopicInput();
            populate(value);
            return value;
        }
    }

    // Fixed per class: Arrays.hashCode over the one name string gives 31 + name.hashCode(), which
    // is mixed into every instance's hash.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.BatchUnsubscribeFromTopicInput");

    @Override
    public int hashCode() {
        // Element order matters: the topic is hashed before the list, giving ((31 + c) * 31 +
        // topicHash) * 31 + listHash, with null fields counting as 0.
        return internalHashCodeCompute(classNameHashCode, getTopic(), getRegistrationIds());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object obj) {

        // instanceof rejects null and any unrelated type, so no separate null check is needed.
        if (!(obj instanceof BatchUnsubscribeFromTopicInput)) {
            return false;
        }

        BatchUnsubscribeFromTopicInput thatValue = (BatchUnsubscribeFromTopicInput) obj;

        // Uses the same two fields as hashCode, so equal objects always get equal hash codes.
        return internalEqualityCheck(this.getTopic(), thatValue.getTopic())
                && internalEqualityCheck(this.getRegistrationIds(), thatValue.getRegistrationIds());
    }

    private static boolean internalEqualityCheck(Object lhs, Object rhs) {
        // Reference equality covers the both-null case; otherwise the left value's equals decides,
        // and a null left with a non-null right is unequal.
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    @Override
    @Deprecated
    public int compareTo(@Deprecated BatchUnsubscribeFromTopicInput other) {
        // A null argument ranks after any instance.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }

        // The topic is the primary key: the list is compared only when the topics are the same
        // reference or compare equal.
        String lhsTopic = this.getTopic();
        String rhsTopic = other.getTopic();
        // Two null topics are the same reference and fall through; a single null topic ranks
        // first.
        if (lhsTopic != rhsTopic) {
            if (lhsTopic == null) {
                return -1;
            }
            if (rhsTopic == null) {
                return 1;
            }

            // String is Comparable, so topics compare lexicographically, e.g. "news" before
            // "sports" with a negative result.
            if (lhsTopic instanceof Comparable) {
                int comparisonValue = ((Comparable<String>) lhsTopic).compareTo(rhsTopic);
                if (comparisonValue != 0) {
                    return comparisonValue;
                }
            } else {
                if (!lhsTopic.equals(rhsTopic)) {
                    int lhsHashCode = lhsTopic.hashCode();
                    int rhsHashCode = rhsTopic.hashCode();
                    if (lhsHashCode < rhsHashCode) {
                        return -1;
                    } else if (lhsHashCode > rhsHashCode) {
                        return 1;
                    }
                }
            }
        }

        List<String> lhsRegistrationIds = this.getRegistrationIds();
        List<String> rhsRegistrationIds = other.getRegistrationIds();
        if (lhsRegistrationIds != rhsRegistrationIds) {
            if (lhsRegistrationIds == null) {
                return -1;
            }
            if (rhsRegistrationIds == null) {
                return 1;
            }

            // Standard JDK lists such as ArrayList are not Comparable, so ordering normally falls
            // to the hash-code branch below.
            if (lhsRegistrationIds instanceof Comparable) {
                int comparisonValue = ((Comparable<List<String>>) lhsRegistrationIds).compareTo(rhsRegistrationIds);
                if (comparisonValue != 0) {
                    return comparisonValue;
                }
            } else {
                // Equal lists fall through; unequal lists rank by hash code, and matching hash
                // codes leave them tied.
                if (!lhsRegistrationIds.equals(rhsRegistrationIds)) {
                    int lhsHashCode = lhsRegistrationIds.hashCode();
                    int rhsHashCode = rhsRegistrationIds.hashCode();
                    if (lhsHashCode < rhsHashCode) {
                        return -1;
                    } else if (lhsHashCode > rhsHashCode) {
                        return 1;
                    }
                }
            }
        }

        // Reached when both fields tie, so the two objects rank equal.
        return 0;
    }


}
