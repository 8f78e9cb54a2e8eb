/*
 * Describes a failed subscription as a registration id paired with an error message, both nullable
 * Strings. It appears as the error field of the subscription output. Callers fill it through the
 * setters or through the nested Builder, whose build copies the staged strings into a new object.
 * equals and hashCode cover both strings plus a per-class seed. compareTo ranks by registrationId
 * and then errorMessage, with null before any value.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;

@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("SubscriptionError")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class SubscriptionError implements Comparable<SubscriptionError> {
    // Class-name seed mixed into hashCode. It keeps this shape and the request shapes, which also
    // hold two strings, from generally hashing alike for the same values.
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.whisperpushservice.SubscriptionError");
    private String registrationId;
    private String errorMessage;

    public static SubscriptionError.Builder builder() {
        return new SubscriptionError.Builder();
    }

    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    public String getRegistrationId() {
        return this.registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    // Arrays.hashCode over the seed, registrationId and errorMessage, where a null message adds 0.
    // SubscribeToTopicOutput.hashCode includes this value, so changing this field list changes
    // output hashes too.
    public int hashCode() {
        return internalHashCodeCompute(classNameHashCode, this.getRegistrationId(), this.getErrorMessage());
    }

    private static int internalHashCodeCompute(Object... values) {
        return Arrays.hashCode(values);
    }

    // Returns false for null or any non-SubscriptionError argument. Both strings must match, with
    // two nulls treated as equal by internalEqualityCheck.
    public boolean equals(Object o2) {
        boolean result = false;
        if (!(o2 instanceof SubscriptionError)) {
            return result;
        } else {
            SubscriptionError object1 = (SubscriptionError)o2;
            return internalEqualityCheck(this.getRegistrationId(), object1.getRegistrationId()) && internalEqualityCheck(this.getErrorMessage(), object1.getErrorMessage());
        }
    }

    private static boolean internalEqualityCheck(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    // SubscribeToTopicOutput.compareTo delegates here, so this ordering also ranks outputs that
    // differ in their error.
    @Deprecated
    public int compareTo(@Deprecated SubscriptionError o2) {
        int compareToResult;
        if (o2 == null) {
            return -1;
        } else if (o2 == this) {
            return 0;
        } else {
            String s1;
            String s2;
            label64: {
                s1 = this.getRegistrationId();
                s2 = o2.getRegistrationId();
                // The same reference, or both ids null, skips to the message step. A lone null
                // sorts first, so an error with no id ranks below one with an id.
                if (s1 != s2) {
                    if (s1 == null) {
                        return -1;
                    }

                    if (s2 == null) {
                        return 1;
                    }

                    // Lexicographic comparison decides: "abc" against "abd" compares 'c' with 'd'
                    // and returns a negative value, ending before the message is read.
                    if (s1 instanceof Comparable) {
                        compareToResult = s1.compareTo(s2);
                        if (compareToResult != 0) {
                            return compareToResult;
                        }
                    } else if (!s1.equals(s2)) {
                        // Hash fallback for a value that is not Comparable. The lower hash ranks
                        // first, and equal hashes break out to the message step.
                        compareToResult = s1.hashCode();
                        int hashCode2 = s2.hashCode();
                        if (compareToResult >= hashCode2) {
                            if (compareToResult > hashCode2) {
                                return 1;
                            }
                            break label64;
                        }

                        return -1;
                    }
                }
            }

            String s12;
            label55: {
                // Message step, reached only when the ids tie. A null message on this side returns
                // -1.
                s1 = this.getErrorMessage();
                s12 = o2.getErrorMessage();
                if (s1 != s12) {
                    if (s1 == null) {
                        return -1;
                    }

                    if (s12 == null) {
                        return 1;
                    }

                    if (s1 instanceof Comparable) {
                        compareToResult = s1.compareTo(s12);
                        if (compareToResult != 0) {
                            return compareToResult;
                        }
                    } else if (!s1.equals(s12)) {
                        compareToResult = s1.hashCode();
                        int hashCode2 = s12.hashCode();
                        if (compareToResult >= hashCode2) {
                            if (compareToResult > hashCode2) {
                                return 1;
                            }
                            break label55;
                        }

                        return -1;
                    }
                }
            }

            // Both ids and both messages tie, matching the cases where equals returns true.
            return 0;
        }
    }

    // Stages id and message separately. Either may be left unset, and it then stays null in the
    // built error.
    public static class Builder {
        protected String registrationId;
        protected String errorMessage;

        public Builder() {
        }

        public SubscriptionError.Builder withRegistrationId(String registrationId) {
            this.registrationId = registrationId;
            return this;
        }

        public SubscriptionError.Builder withErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        protected void populate(SubscriptionError value) {
            value.setRegistrationId(this.registrationId);
            value.setErrorMessage(this.errorMessage);
        }

        /**
         * Creates a new error per call, so a builder can be reused. Each call copies only the two
         * String references.
         */
        public SubscriptionError build() {
            SubscriptionError value = new SubscriptionError();
            this.populate(value);
            return value;
        }
    }
}
