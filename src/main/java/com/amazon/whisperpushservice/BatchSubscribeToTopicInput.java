/*
 * Carries a request to subscribe a batch of registration ids to one topic, as a mutable bean with
 * a fluent Builder whose build() copies both fields into a fresh instance. equals and hashCode
 * read the list and the topic through the getters, so instances with equal contents match and hash
 * alike. compareTo ranks by the id list first and then by the topic.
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

@Shape
@Wrapper({ WrapperType.INPUT, WrapperType.OUTPUT })
@XmlNamespace(value = "http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
@XmlName("BatchSubscribeToTopicInput")
public class BatchSubscribeToTopicInput implements Comparable<BatchSubscribeToTopicInput> {

    // Null until set; the getter's annotations declare it required, with between 1 and 1000
    // entries.
    private List<String> registrationIds;

    // Also required; the getter's pattern allows 1 to 100 characters drawn from letters, digits
    // and the listed symbols.
    private String topic;

    /**
     * @return A list of WhisperPush registrationIds.
     */
    @ListMemberConstraint({ @NestedConstraints })
    @MaxLength(value = 1000)
    @MinLength(1)
    @Required
    public List<String> getRegistrationIds() {
        // Returns the stored list itself, not a copy, so a caller's changes to it show up in this
        // object's equality and hash code.
        return this.registrationIds;
    }

    /**
     * @param registrationIds A list of WhisperPush registrationIds.
     */
    public void setRegistrationIds(List<String> registrationIds) {
        this.registrationIds = registrationIds;
    }

    /**
     * @return The topic to which the registrationIds should be subscribed.
     */
    @Pattern(value = "[a-zA-Z0-9-_.~%]{1,100}")
    @Required
    public String getTopic() {
        return this.topic;
    }

    /**
     * @param topic The topic to which the registrationIds should be subscribed.
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }


    /**
     * @return A new builder object for BatchSubscribeToTopicInput objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder utility class for command POJO.
     */
    public static class Builder {

        protected List<String> registrationIds;
        protected String topic;

        /**
         * 
         * - A list of WhisperPush registrationIds.
         *
         * @param registrationIds A list of WhisperPush registrationIds.
         * @return Builder object.
         */
        public Builder withRegistrationIds(List<String> registrationIds) {
            this.registrationIds = registrationIds;
            return this;
        }

        /**
         * 
         * - The topic to which the registrationIds should be subscribed.
         *
         * @param topic The topic to which the registrationIds should be subscribed.
         * @return Builder object.
         */
        public Builder withTopic(String topic) {
            this.topic = topic;
            return this;
        }

        /**
         * Assigns the list reference as is, so the built object and the builder share one list; a
         * field never set is copied as null.
         */
        protected void populate(BatchSubscribeToTopicInput value) {
            value.setRegistrationIds(registrationIds);
            value.setTopic(topic);
        }

        /**
         * @return A new BatchSubscribeToTopicInput object.
         */
        public BatchSubscribeToTopicInput build() {
            BatchSubscribeToTopicInput value = new BatchSubscribeToTopicInput();
            populate(value);
            return value;
        }
    }

    // Computed once as Arrays.hashCode over the single name string, which works out to 31 plus the
    // string's own hash code, a constant shared by every instance.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.BatchSubscribeToTopicInput");

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the values in 31-based steps, ((31 + c) * 31 + listHash) * 31 +
        // topicHash, with a null field counting as 0.
        return internalHashCodeCompute(classNameHashCode, getRegistrationIds(), getTopic());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof and yields false, while a subclass instance passes the
        // check.
        if (!(obj instanceof BatchSubscribeToTopicInput)) {
            return false;
        }
        BatchSubscribeToTopicInput thatValue = (BatchSubscribeToTopicInput)obj;
        return internalEqualityCheck(this.getRegistrationIds(), thatValue.getRegistrationIds())
        && internalEqualityCheck(this.getTopic(), thatValue.getTopic());
    }

    private static boolean internalEqualityCheck(Object lhs, Object rhs) {
        // Two nulls count as equal, and a null left side never equals a non-null right side.
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    @Override
    @Deprecated
    public int compareTo(@Deprecated BatchSubscribeToTopicInput other) {
        // A null argument ranks after this object.
        if (other == null) {
            return -1;
        }
        // The same instance ranks equal without any field comparison.
        if (other == this) {
            return 0;
        }
        List<String> lhsRegistrationIds = this.getRegistrationIds();
        List<String> rhsRegistrationIds = other.getRegistrationIds();
        // Identical references, including both null, skip to the topic; otherwise a null list
        // ranks first.
        if (lhsRegistrationIds != rhsRegistrationIds) {
            if (lhsRegistrationIds == null) {
                return -1;
            }
            if (rhsRegistrationIds == null) {
                return 1;
            }

            // ArrayList and the other standard JDK lists do not implement Comparable, so they take
            // the hash-code branch.
            if (lhsRegistrationIds instanceof Comparable) {
                int comparisonValue = ((Comparable<List<String>>) lhsRegistrationIds).compareTo(rhsRegistrationIds);
                if (comparisonValue != 0) {
                    return comparisonValue;
                }
            } else {
                // Unequal lists rank by hash code; if their hash codes match they count as tied
                // and the topic decides.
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
        String lhsTopic = this.getTopic();
        String rhsTopic = other.getTopic();
        if (lhsTopic != rhsTopic) {
            if (lhsTopic == null) {
                return -1;
            }
            if (rhsTopic == null) {
                return 1;
            }

            // String compareTo is lexicographic by char value, so topic "abc" ranks before "abd"
            // with a negative result.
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

        // Both fields matched or tied, so the two objects rank equal.
        return 0;
    }


}
