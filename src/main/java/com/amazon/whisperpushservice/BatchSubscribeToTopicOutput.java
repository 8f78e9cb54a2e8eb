package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;
import java.util.List;

/**
 * Result of a batch subscribe: two counts plus the failed entries. Only successCount is marked
 * required, and errors may be null.
 */
@Shape
@Wrapper({ WrapperType.INPUT, WrapperType.OUTPUT })
@XmlNamespace(value = "http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
@XmlName("BatchSubscribeToTopicOutput")
public class BatchSubscribeToTopicOutput implements Comparable<BatchSubscribeToTopicOutput> {

    // As a primitive int, an unset count reads as 0, never null.
    private int successCount;

    private List<SubscriptionError> errors;

    private int failureCount;

    /**
     * @return The number of topic subscriptions that succeeded in the request
     */
    @Required
    public int getSuccessCount() {
        return this.successCount;
    }

    /**
     * @param successCount The number of topic subscriptions that succeeded in the request
     */
    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    /**
     * @return The list of subscriptions that failed and the reason they failed.
     */
    public List<SubscriptionError> getErrors() {
        return this.errors;
    }

    /**
     * @param errors The list of subscriptions that failed and the reason they failed.
     */
    public void setErrors(List<SubscriptionError> errors) {
        this.errors = errors;
    }

    /**
     * @return The number of topic subscriptions that failed in the request
     */
    public int getFailureCount() {
        return this.failureCount;
    }

    /**
     * @param failureCount The number of topic subscriptions that failed in the request
     */
    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }


    /**
     * @return A new builder object for BatchSubscribeToTopicOutput objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder utility class for command POJO.
     */
    public static class Builder {

        /**
         * The int fields start at 0, so build() without a with-call yields zero counts.
         */
        protected int successCount;
        protected List<SubscriptionError> errors;
        protected int failureCount;

        /**
         * 
         * - The number of topic subscriptions that succeeded in the request
         *
         * @param successCount The number of topic subscriptions that succeeded in the request
         * @return Builder object.
         */
        public Builder withSuccessCount(int successCount) {
            this.successCount = successCount;
            return this;
        }

        /**
         * 
         * - The list of subscriptions that failed and the reason they failed.
         *
         * @param errors The list of subscriptions that failed and the reason they failed.
         * @return Builder object.
         */
        public Builder withErrors(List<SubscriptionError> errors) {
            this.errors = errors;
            return this;
        }

        /**
         * 
         * - The number of topic subscriptions that failed in the request
         *
         * @param failureCount The number of topic subscriptions that failed in the request
         * @return Builder object.
         */
        public Builder withFailureCount(int failureCount) {
            this.failureCount = failureCount;
            return this;
        }

        protected void populate(BatchSubscribeToTopicOutput value) {
            value.setSuccessCount(successCount);
            value.setErrors(errors);
            value.setFailureCount(failureCount);
        }

        /**
         * @return A new BatchSubscribeToTopicOutput object.
         */
        public BatchSubscribeToTopicOutput build() {
            BatchSubscribeToTopicOutput value = new BatchSubscribeToTopicOutput();
            populate(value);
            return value;
        }
    }

    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.BatchSubscribeToTopicOutput");

    @Override
    public int hashCode() {
        // The int counts are boxed to Integer before Arrays.hashCode combines them.
        return internalHashCodeCompute(classNameHashCode, getSuccessCount(), getErrors(), getFailureCount());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BatchSubscribeToTopicOutput)) {
            return false;
        }
        BatchSubscribeToTopicOutput thatValue = (BatchSubscribeToTopicOutput)obj;
        // The counts are boxed here, so == usually fails for them and Integer.equals compares them
        // by value.
        return internalEqualityCheck(this.getSuccessCount(), thatValue.getSuccessCount())
        && internalEqualityCheck(this.getErrors(), thatValue.getErrors())
        && internalEqualityCheck(this.getFailureCount(), thatValue.getFailureCount());
    }

    private static boolean internalEqualityCheck(Object lhs, Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    // Orders by successCount, then errors, then failureCount. A null argument sorts after this
    // object, and a null errors list sorts first.
    @Override
    @Deprecated
    public int compareTo(@Deprecated BatchSubscribeToTopicOutput other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Uses < and > rather than subtraction, so counts far apart cannot overflow the result.
        if (this.getSuccessCount() < other.getSuccessCount()) {
            return -1;
        } else if (this.getSuccessCount() > other.getSuccessCount()) {
            return 1;
        }
        List<SubscriptionError> lhsErrors = this.getErrors();
        List<SubscriptionError> rhsErrors = other.getErrors();
        if (lhsErrors != rhsErrors) {
            if (lhsErrors == null) {
                return -1;
            }
            if (rhsErrors == null) {
                return 1;
            }

            // Standard List types are not Comparable, so error lists usually go to the hash
            // comparison below.
            if (lhsErrors instanceof Comparable) {
                int comparisonValue = ((Comparable<List<SubscriptionError>>) lhsErrors).compareTo(rhsErrors);
                if (comparisonValue != 0) {
                    return comparisonValue;
                }
            } else {
                // Unequal error lists with equal hashes move on to the failureCount comparison.
                if (!lhsErrors.equals(rhsErrors)) {
                    int lhsHashCode = lhsErrors.hashCode();
                    int rhsHashCode = rhsErrors.hashCode();
                    if (lhsHashCode < rhsHashCode) {
                        return -1;
                    } else if (lhsHashCode > rhsHashCode) {
                        return 1;
                    }
                }
            }
        }
        if (this.getFailureCount() < other.getFailureCount()) {
            return -1;
        } else if (this.getFailureCount() > other.getFailureCount()) {
            return 1;
        }

        return 0;
    }


}
