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
 * Result of a batch unsubscribe: two counts plus the failed entries. Only successCount is marked
 * required, and errors may be null.
 */
@Shape
@Wrapper({ WrapperType.INPUT, WrapperType.OUTPUT })
@XmlNamespace(value = "http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
@XmlName("BatchUnsubscribeFromTopicOutput")
public class BatchUnsubscribeFromTopicOutput implements Comparable<BatchUnsubscribeFromTopicOutput> {

    // Unset by default. A response without failures may leave this null rather than empty.
    private List<SubscriptionError> errors;

    private int failureCount;

    // As a primitive int, an unset count reads as 0, never null.
    private int successCount;

    /**
     * @return The list of registrations for which unsubscriptions failed and the reason they failed.
     */
    public List<SubscriptionError> getErrors() {
        return this.errors;
    }

    /**
     * @param errors The list of registrations for which unsubscriptions failed and the reason they failed.
     */
    public void setErrors(List<SubscriptionError> errors) {
        this.errors = errors;
    }

    /**
     * @return The number of registrations for which unsubscriptions failed.
     */
    public int getFailureCount() {
        return this.failureCount;
    }

    /**
     * @param failureCount The number of registrations for which unsubscriptions failed.
     */
    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    /**
     * @return The number of registrations for which unsubscriptions succeeded.
     */
    @Required
    public int getSuccessCount() {
        return this.successCount;
    }

    /**
     * @param successCount The number of registrations for which unsubscriptions succeeded.
     */
    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }


    /**
     * @return A new builder object for BatchUnsubscribeFromTopicOutput objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder utility class for command POJO.
     */
    public static class Builder {

        protected List<SubscriptionError> errors;
        protected int failureCount;
        /**
         * The int fields start at 0, so build() without a with-call yields zero counts.
         */
        protected int successCount;

        /**
         * 
         * - The list of registrations for which unsubscriptions failed and the reason they failed.
         *
         * @param errors The list of registrations for which unsubscriptions failed and the reason they failed.
         * @return Builder object.
         */
        public Builder withErrors(List<SubscriptionError> errors) {
            this.errors = errors;
            return this;
        }

        /**
         * 
         * - The number of registrations for which unsubscriptions failed.
         *
         * @param failureCount The number of registrations for which unsubscriptions failed.
         * @return Builder object.
         */
        public Builder withFailureCount(int failureCount) {
            this.failureCount = failureCount;
            return this;
        }

        /**
         * 
         * - The number of registrations for which unsubscriptions succeeded.
         *
         * @param successCount The number of registrations for which unsubscriptions succeeded.
         * @return Builder object.
         */
        public Builder withSuccessCount(int successCount) {
            this.successCount = successCount;
            return this;
        }

        protected void populate(BatchUnsubscribeFromTopicOutput value) {
            value.setErrors(errors);
            value.setFailureCount(failureCount);
            value.setSuccessCount(successCount);
        }

        /**
         * @return A new BatchUnsubscribeFromTopicOutput object.
         */
        public BatchUnsubscribeFromTopicOutput build() {
            BatchUnsubscribeFromTopicOutput value = new BatchUnsubscribeFromTopicOutput();
            populate(value);
            return value;
        }
    }

    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.BatchUnsubscribeFromTopicOutput");

    @Override
    public int hashCode() {
        // The int counts are boxed to Integer before Arrays.hashCode combines them.
        return internalHashCodeCompute(classNameHashCode, getErrors(), getFailureCount(), getSuccessCount());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BatchUnsubscribeFromTopicOutput)) {
            return false;
        }
        BatchUnsubscribeFromTopicOutput thatValue = (BatchUnsubscribeFromTopicOutput)obj;
        // The counts are boxed here, so == usually fails for them and Integer.equals compares them
        // by value.
        return internalEqualityCheck(this.getErrors(), thatValue.getErrors())
        && internalEqualityCheck(this.getFailureCount(), thatValue.getFailureCount())
        && internalEqualityCheck(this.getSuccessCount(), thatValue.getSuccessCount());
    }

    private static boolean internalEqualityCheck(Object lhs, Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    // Orders by errors, then failureCount, then successCount. A null argument sorts after this
    // object, and a null errors list sorts first.
    @Deprecated
    @Override
    public int compareTo(@Deprecated BatchUnsubscribeFromTopicOutput other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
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
                // Unequal error lists with equal hashes move on to the count comparisons.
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
        // Uses < and > rather than subtraction, so counts far apart cannot overflow the result.
        if (this.getFailureCount() < other.getFailureCount()) {
            return -1;
        } else if (this.getFailureCount() > other.getFailureCount()) {
            return 1;
        }
        if (this.getSuccessCount() < other.getSuccessCount()) {
            return -1;
        } else if (this.getSuccessCount() > other.getSuccessCount()) {
            return 1;
        }

        return 0;
    }


}
