/*
 * Carries the result of a topic subscription call: a subscribed flag and a SubscriptionError that
 * may be null. Callers fill it through the setters or through the nested Builder, whose build
 * copies both staged values into a new instance. equals and hashCode cover the error and the flag.
 * compareTo ranks by the error first, delegating to SubscriptionError.compareTo, and then by the
 * flag, with false before true.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

/**
 * subscribed is a primitive and defaults to false, so an output built without withSubscribed reads
 * as not subscribed. error may stay null.
 */
@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("SubscribeToTopicOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class SubscribeToTopicOutput implements Comparable<SubscribeToTopicOutput> {
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.SubscribeToTopicOutput");
    private SubscriptionError error;
    private boolean subscribed;

    public static SubscribeToTopicOutput.Builder builder() {
        return new SubscribeToTopicOutput.Builder();
    }

    public SubscriptionError getError() {
        return this.error;
    }

    public void setError(SubscriptionError error) {
        this.error = error;
    }

    @Required
    public boolean isSubscribed() {
        return this.subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    // The flag is boxed to Boolean for Arrays.hashCode, contributing 1231 for true and 1237 for
    // false. The error contributes its own hashCode, which in turn covers its two strings.
    public int hashCode() {
        return internalHashCodeCompute(classNameHashCode, this.getError(), this.isSubscribed());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    // The flag is compared through boxed Boolean.equals, which matches primitive equality. The
    // error is compared with SubscriptionError.equals, so two distinct error objects with the same
    // id and message count as equal.
    public boolean equals(Object o2) {
        boolean result = false;
        if (!(o2 instanceof SubscribeToTopicOutput)) {
            return result;
        } else {
            SubscribeToTopicOutput object1 = (SubscribeToTopicOutput)o2;
            return internalEqualityCheck(this.getError(), object1.getError()) && internalEqualityCheck(this.isSubscribed(), object1.isSubscribed());
        }
    }

    private static boolean internalEqualityCheck(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    // Errors are ranked before the flag, and a null error sorts before any non-null one. A null
    // argument returns -1.
    @Deprecated
    public int compareTo(@Deprecated SubscribeToTopicOutput o2) {
        int compareToResult;
        if (o2 == null) {
            return -1;
        } else if (o2 == this) {
            return 0;
        } else {
            SubscriptionError e1;
            SubscriptionError e2;
            label66: {
                e1 = this.getError();
                e2 = o2.getError();
                if (e1 != e2) {
                    if (e1 == null) {
                        return -1;
                    }

                    if (e2 == null) {
                        return 1;
                    }

                    // SubscriptionError implements Comparable, so this call ranks errors by
                    // registrationId and then errorMessage. Only a tie reaches the flag.
                    if (e1 instanceof Comparable) {
                        compareToResult = e1.compareTo(e2);
                        if (compareToResult != 0) {
                            return compareToResult;
                        }
                    } else if (!e1.equals(e2)) {
                        compareToResult = e1.hashCode();
                        int hashCode2 = e2.hashCode();
                        if (compareToResult >= hashCode2) {
                            if (compareToResult > hashCode2) {
                                return 1;
                            }
                            break label66;
                        }

                        return -1;
                    }
                }
            }

            // Flag step: false ranks below true. For example, an unsubscribed result with an equal
            // error returns -1 against a subscribed one.
            if (!this.isSubscribed() && o2.isSubscribed()) {
                return -1;
            } else if (this.isSubscribed() && !o2.isSubscribed()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    // withSubscribed is the only builder path to a true flag. Without it, the primitive field
    // stays false.
    public static class Builder {
        protected SubscriptionError error;
        protected boolean subscribed;

        public Builder() {
        }

        public SubscribeToTopicOutput.Builder withError(SubscriptionError error) {
            this.error = error;
            return this;
        }

        public SubscribeToTopicOutput.Builder withSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
            return this;
        }

        protected void populate(SubscribeToTopicOutput value) {
            value.setError(this.error);
            value.setSubscribed(this.subscribed);
        }

        /**
         * Each call yields a new output. The SubscriptionError reference is shared with the
         * builder and any earlier builds, so changing that error through its setters shows in all
         * of them.
         */
        public SubscribeToTopicOutput build() {
            SubscribeToTopicOutput value = new SubscribeToTopicOutput();
            this.populate(value);
            return value;
        }
    }
}
